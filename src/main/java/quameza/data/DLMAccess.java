/*
 * Acts as one shared access point between the client and its action classes. Each public fetch or
 * command builds one action object, calls it, stores the returned status string in RTNcode, traces
 * the call and its return through RASMgr, and reports known failure codes by message ID. The path
 * and info fetches clear their cached array before the call and return the field afterwards, so
 * the result is whatever was stored into this instance while the action ran, for example through
 * SetPathInfo or SetDLMInfoContents. Raw path rows are rewritten by transPathInfo using the
 * product table built by initProperty and the overrides in m_sysProp, so initProperty should run
 * before the first full path fetch. Counters make some failures fatal on the very first fetch:
 * SingleSignOn logout and FinalizeAction run, then the JVM exits, while the same codes later only
 * produce a message.
 */
package quameza.data;

import quameza.client.action.ClearAction;
import quameza.client.action.FinalizeAction;
import quameza.client.action.GetClusterServiceAction;
import quameza.client.action.GetDLMADriverStatusAction;
import quameza.client.action.GetDLMDriverStatusAction;
import quameza.client.action.GetDLMInfoAction;
import quameza.client.action.GetDLMManagerStatusAction;
import quameza.client.action.GetDLMPathInfoAction;
import quameza.client.action.GetDLMPropertyAction;
import quameza.client.action.GetHDLMPatchVersionAction;
import quameza.client.action.GetHDLMVersionAction;
import quameza.client.action.GetHostAction;
import quameza.client.action.OfflineAction;
import quameza.client.action.OnlineAction;
import quameza.client.action.SetDLMInfoAction;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds connection settings, the cached path rows, the info and status arrays, and the latest
 * return code in one instance that is normally reached through Get(). Each action call overwrites
 * RTNcode, so a caller should read getRTNcode right after the call it cares about, before any
 * other method here runs an action.
 */
public class DLMAccess{
	 /**
	  * Set by init(), which always replaces it, or lazily by Get(); replacing it drops every
	  * cached array, counter and setting held by the old instance.
	  */
	 private static DLMAccess singleInstance = null;
	/*	The Measure to DLM Library API Exception	*/
	private static final String HSP_NORMAL	= "HSP_NORMAL";
	/**
	 * The HSP_ constants are compared with equals against the status strings the actions return; a
	 * code that matches none of them gets no message in any method below.
	 */
	private static final String HSP_BADPARM	= "HSP_BADPARM";
	/**
	 * The name is HSP_ERR but the value is HSP_ERROR, and HSP_ERROR2 is a separate code that the
	 * methods compare as a literal, so the two are handled in different branches.
	 */
	private static final String HSP_ERR		= "HSP_ERROR";
	private static final String HSP_ENOPATH	= "HSP_ENOPATH";
	private static final String HSP_ENOSPC	= "HSP_ENOSPC";
	private static final String HSP_HOST_ERROR	= "HSP_HOST_ERROR";
	private static final String HSP_ECLCONF	= "HSP_ECLCONF";
	private static final String HSP_ENOPGR	= "HSP_ENOPGR";
	private static final String HSP_EPATHCONF	= "HSP_EPATHCONF";
	private static final String HSP_EIEMCONF = "HSP_EIEMCONF";
	private static final String HSP_ETRCHG	= "HSP_ETRCHG";
    /**
     * SetDLMInfo converts this code into HSP_NORMAL, so the cached log and trace levels are still
     * updated when it comes back.
     */
    private static final String HSP_W_NO_LB_SUPPORT_STORAGE	= "HSP_W_NO_LB_SUPPORT_STORAGE";

	/**
	 * Every row that transPathInfo produces, and every empty array substituted for missing paths,
	 * has this many columns; an input row with fewer columns makes transPathInfo throw
	 * ArrayIndexOutOfBoundsException, because it reads each index up to 17.
	 */
	public static final int NUM_PATHINFO = 18; //Number of PathInfo values

    // Storage product name -> disk type key
    private static final String[][] m_aaProduct = {	{"DF350","D350"},
                                                    {"DF400","D400"},
                                                    {"DF500","D500"},
                                                    {"DF600","D600"},
                                                    {"DF600H","D600"},
                                                    {"DF700","D700"},
                                                    {"DF700H","D700"},
                                                    {"DF800","D800"},
                                                    {"RAID300MC","R300"},
                                                    {"RAID300SC","R300"},
                                                    {"RAID400MC","R400"},
                                                    {"RAID400SC","R400"},
                                                    {"RAID450MC","R450"},
                                                    {"RAID450SC","R450"},
                                                    {"RAID500MC","R500"},
                                                    {"RAID500RM","R500"},
                                                    {"RAID500NS","R500"},
                                                    {"RAID600FC","R600"},
                                                    {"RAID600NS","R600"},
                                                    {"RAID600SV","R600"},
                                                    };
    /**
     * Suffixes of property keys looked up in m_sysProp; a full key has the form trimmed serial
     * column, dot, disk type key from m_aaProduct, then this suffix, e.g. "S1.D600.vendor".
     */
    private static final String SFX_VENDER = ".vendor";
    private static final String SFX_PID = ".pid";
    /**
     * Column indexes into one raw path row: 2 is the vendor column that is rewritten, 3 is
     * trimmed, 11 is the product name used as the key into m_hshDiskType, and 12 and 13 are
     * appended to the vendor.
     */
    private static final int NUM_VENDER = 2;
    private static final int NUM_LUN = 3;
    /**
     * The value in this column must match a first entry of m_aaProduct exactly, including case and
     * spacing, or no property overrides are applied to that row.
     */
    private static final int NUM_DISKTYPE = 11; //Column No. for Disk Type
    private static final int NUM_PID = 12;
    private static final int NUM_DISKSNO = 13;

	/** Variables for DLM information and status. **/
	private String DLMInfo[] = null;
	/**
	 * The three status arrays start as empty arrays in the constructor, while DLMInfo starts as
	 * null; the column-count getters return 0 in both cases.
	 */
	private String DLMMgrStatus[] = null;
	private String DLMDrvStatus[] = null;
	private String DLMADrvStatus[] = null;

	/**
	 * Cleared to null at the start of each path fetch, grown one row at a time by SetPathInfo, and
	 * replaced by the translated String rows when a fetch is made with all equal to 1.
	 */
	private Object[][] PathInfo = null;
	private String LogMsg;
	private String OSPermission;
	/**
	 * A value of 0 after a successful full fetch makes GetPathInfo and GetPathInfoRefresh discard
	 * the stored rows and return an empty array; it is changed only through SetTotalPathNum and by
	 * those reset branches.
	 */
	private int TotalPathNum;		//Number of all path counts for the latest GetPathInfo by ALL

	/**
	 * Taken from RASMgr.Get() in the constructor; some branches refresh it before use and others
	 * use the cached reference, so replacing the RASMgr instance affects only the refreshed
	 * branches.
	 */
	private RASMgr InstRASMgr;
	/** Information for connection **/
	private String osName;
	/**
	 * Connection values are only stored and returned here; the string fields default to empty
	 * strings, and serverPort, like daemonPort, starts at 0.
	 */
	private String hostName="";
	private String protocol="";
	private String serverName="";
	private int serverPort;
	private int daemonPort=0;
	private String urlString="";
	//A count getting pathInfo and DLMInfo from server, if 2 then stop
	private int getpathCount = 0;
	private int getdlmInfoCount = 0;
	/**
	 * The status of the latest action run by any method here; a later call overwrites it, and
	 * getRTNcode returns it.
	 */
	private String RTNcode = "";
	private String exceptionString	= "";
	private String HDLMVersion = "";
	private String patchVersion = "";
	/**
	 * Set to "FE" by getHDLMVer and getHDLMPatchVer for some codes; nothing here resets it, so it
	 * keeps that value after a later success.
	 */
	private String subCode = "";

    /**
     * Starts as an empty Properties, so lookups return null and raw values are kept;
     * setGUIProperty replaces the reference, and a null there sends transPathInfo down its branch
     * without overrides.
     */
    private Properties m_sysProp = new Properties();
    /**
     * Stays null until initProperty runs; while it is null, transPathInfo joins the vendor column
     * from raw values only and leaves the LUN column untrimmed.
     */
    private Hashtable m_hshDiskType = null;

    //set Protocol property
	public void setProtocol(String pro){;
		protocol = pro;
	}

    //Get Protocol property
	public String getProtocol(){
		return protocol;
	}

	/**
	 * Unlike Get(), this always builds a new instance, even when one already exists.
	 */
	public static void init(){
		singleInstance = new DLMAccess();
	}
    //Get DLMAccess instance as singleton
	public static DLMAccess Get(){
		// The instance is created on first use, so its constructor takes RASMgr.Get() at that
		// moment.
		if(singleInstance == null ){
            singleInstance = new DLMAccess();
        }
		return singleInstance;
	}

	/**
	 * Takes the RASMgr instance once; the empty status arrays make the status column counts start
	 * at 0 instead of needing null checks.
	 */
	public DLMAccess(){
		InstRASMgr = RASMgr.Get();
		DLMMgrStatus 	= new String[0];
		DLMDrvStatus 	= new String[0];
		DLMADrvStatus 	= new String[0];
	}

	/*Set server name property*/
	public void setServerName(String name) {
		serverName = name;
	}

	public String getServerName(){
		return serverName;
	}

	/*Set server port number*/
	public void setServerPort(int port) {
		serverPort = port;
	}

	public int getServerPort(){
		return serverPort;
	}

	/*Set daemon port number*/
	public void setDaemonPort(int port) {
		daemonPort = port;
	}

	public int getDaemonPort(){
		return daemonPort;
	}


	/*Set URL string property*/
	public void setURLString(String url) {
		urlString = url;
	}

	public String getURLString(){
		return urlString;
	}

    /**
     * Fills the product-to-disk-type map from m_aaProduct; several products share one key, e.g.
     * "DF600" and "DF600H" both map to "D600", so they look up the same property keys. It then
     * runs getGUIProperty. Calling it again rebuilds the map from scratch.
     */
    public void initProperty(){
		m_hshDiskType = new java.util.Hashtable();
        for (int i=0; i<m_aaProduct.length; i++){
            m_hshDiskType.put(m_aaProduct[i][0],m_aaProduct[i][1]);
        }
        getGUIProperty();
    }

    /**
     * Builds new String rows with NUM_PATHINFO columns. Example with the map set: column 11
     * "DF600" maps to "D600", and serial column 13 "S1" gives keys "S1.D600.vendor" and
     * "S1.D600.pid". With no such properties, vendor "AB " and pid "P9" yield "AB.P9.S1" in column
     * 2. A null input returns null, an empty one returns an empty array, and a non-String cell
     * throws ClassCastException.
     */
    private Object[][] transPathInfo(Object[][] a_aaPathInfo){
        if (a_aaPathInfo==null){
            return null;
        }
        // The output width is fixed at NUM_PATHINFO, whatever the width of the input rows.
        String[][] aaPathInfoAfter = new String[a_aaPathInfo.length][NUM_PATHINFO];
        // The override branch runs only when both the properties and the product map exist;
        // otherwise the plain branch below is used.
        if (m_sysProp!=null && m_hshDiskType!=null){
            for (int i=0; i<a_aaPathInfo.length; i++){
                for (int j=0; j<NUM_PATHINFO; j++){
                    if (NUM_VENDER==j){
                        // Hashtable.get throws NullPointerException for a null key, so column 11
                        // must not be null in this branch.
                        String strValueProduct = (String)m_hshDiskType.get(a_aaPathInfo[i][NUM_DISKTYPE]);
                        // A product that is not in the map gets no property lookup; the raw vendor
                        // is trimmed and joined with the pid and serial columns.
                        if (strValueProduct==null){
                            // "vendor.pid.diskno"
                            aaPathInfoAfter[i][j] = ((String)a_aaPathInfo[i][NUM_VENDER]).trim() + '.'
                                +(String)a_aaPathInfo[i][NUM_PID] + '.'
                                +(String)a_aaPathInfo[i][NUM_DISKSNO];
                        }
                        else{
                            // "vendor"
                            String strKeyNameVendor = ((String)a_aaPathInfo[i][NUM_DISKSNO]).trim() + '.'
                                +strValueProduct + SFX_VENDER;
                            // Each override is looked up on its own, so a row may take its vendor
                            // from a property and its pid from the raw column, or the other way
                            // round.
                            String strValueVendor = m_sysProp.getProperty(strKeyNameVendor);
                            if (strValueVendor==null){
                                strValueVendor = (String)a_aaPathInfo[i][NUM_VENDER];
                            }
                            // "pid"
                            strKeyNameVendor = ((String)a_aaPathInfo[i][NUM_DISKSNO]).trim() + '.'
                                +strValueProduct + SFX_PID;
                            String strValuePid = m_sysProp.getProperty(strKeyNameVendor);
                            if (strValuePid==null){
                                strValuePid = (String)a_aaPathInfo[i][NUM_PID];
                            }
                            // "vendor.pid.diskno"
                            aaPathInfoAfter[i][j] =
                                strValueVendor.trim() + '.' + strValuePid + '.' + (String)a_aaPathInfo[i][NUM_DISKSNO];
                        }
                    }
                    else if (NUM_LUN==j){
                        // The LUN column is trimmed only in this branch; the plain branch below
                        // copies it unchanged.
                        aaPathInfoAfter[i][j] = ((String)a_aaPathInfo[i][j]).trim();
                    }
                    else{
                        aaPathInfoAfter[i][j] = (String)a_aaPathInfo[i][j];
                    }
                }
            }
        }
        else{
            // Used when the properties or the product map are missing: column 2 is joined as
            // vendor.pid.serial from raw values, and every other column is copied as it is.
            for (int i=0; i<a_aaPathInfo.length; i++){
                for (int j=0; j<NUM_PATHINFO; j++){
                    if (NUM_VENDER==j){
                        // "vendor.pid.diskno"
                        aaPathInfoAfter[i][j] = ((String)a_aaPathInfo[i][NUM_VENDER]).trim() + '.'
                            +(String)a_aaPathInfo[i][NUM_PID] + '.'
                            +(String)a_aaPathInfo[i][NUM_DISKSNO];
                    }
                    else{
                        aaPathInfoAfter[i][j] = (String)a_aaPathInfo[i][j];
                    }
                }
            }
        }
        return aaPathInfoAfter;
    }

    /**
     * Runs the property action and stores its status in RTNcode without checking it, so a failure
     * is visible only through getRTNcode or the trace message.
     */
    public void getGUIProperty () {
        // ID_KAPL02200 log output	**Call
        RASMgr.Get().OutputMsg("KAPL02200-I",
                               "s",
                               "HDLM DLMAccess:getGUIProperty Call GetDLMPathInfoAction:getProperty()",
                               "",
                               "",
                               "",
                               "");

        GetDLMPropertyAction ac = new GetDLMPropertyAction();
        RTNcode = ac.getProperty();
        // ID_KAPL02200 log output	**Return
        RASMgr.Get().OutputMsg("KAPL02200-I",
                               "s",
                               "HDLM DLMAccess:getGUIProperty:GetGUIPropertyAction RTNcode = " + RTNcode,
                               "",
                               "",
                               "",
                               "");
        // ID_KAPL02200 log output	**Return
        RASMgr.Get().OutputMsg("KAPL02200-I",
                               "s",
                               "HDLM DLMAccess:getGUIProperty return GetGUIPropertyAction:getPropertynfo()",
                               "",
                               "",
                               "",
                               "");
    }

    /**
     * Stores the given reference rather than a copy, so later changes to that Properties object
     * change the overrides transPathInfo applies; null switches to the plain branch.
     */
    public void setGUIProperty (Properties a_GUIProperty) {
        m_sysProp = a_GUIProperty;
    }

	/**
	 * Formats the message text through LabelMgr and also keeps it in LogMsg, replacing any text
	 * set through SetLogMsg.
	 */
	public String GetLogMsg(String MsgID,String op0,String op1,String op2) throws Exception{
		LogMsg = LabelMgr.getMsgString(MsgID,op0,op1,op2);
		return LogMsg;
	}

	public void SetLogMsg(String str){
		LogMsg = str;
	}

	public String getHostName(){
		return hostName;
	}
	public void SetHostName(String str){
		hostName = str;
	}

	/* PathInfo manage 	*/
	public int GetPathInfoRowCount(){
		// Returns 0 both before any fetch and after a fetch that stored nothing, because PathInfo
		// is null in both cases.
		if (PathInfo == null){
			return 0;
		}
		return PathInfo.length;
	}

	public Object[][] GetPathInfo() throws Exception {
		// Uses path ID "0000" with all equal to 1, so this form gets the translation, the
		// empty-result handling and the first-call exit handling.
		return GetPathInfo("0000",1);
	}

	/**
	 * Clears the rows, runs the path action, counts the call, then branches on the code. With all
	 * equal to 1, HOST_ERROR, ENOSPC, HSP_ERROR and HSP_ERROR2 on the first call log out, finalize
	 * and exit; on later calls they only show a message. NORMAL with TotalPathNum 0, ENOPATH and
	 * EPATHCONF return an empty array. With any other value of all, no message is shown and the
	 * rows come back untranslated.
	 */
	public Object[][] GetPathInfo(String pathId, int all) throws Exception{
		// Clearing first means a failed action leaves the result null, unless a branch below
		// substitutes an empty array.
		PathInfo = null;
		SingleSignOn sso	= SingleSignOn.get();

		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetPathInfo Call GetDLMPathInfoAction:getInfo(" + pathId + "," + all + ")",
		                       "",
		                       "",
		                       "",
		                       "");

		GetDLMPathInfoAction ac = new GetDLMPathInfoAction(null);
		RTNcode = ac.getInfo(pathId,all);

		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetPathInfo:GetDLMPathInfoAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetPathInfo return GetDLMPathInfoAction:getInfo(" + pathId + "," + all + ")",
		                       "",
		                       "",
		                       "",
		                       "");

		// Saturates at 2, so the getpathCount == 1 checks below hold only for the first path fetch
		// of this instance.
		if(getpathCount < 2){
			getpathCount++;
		}

		if (RTNcode.equals(HSP_NORMAL)){
			if (all == 1){
				// A success that reports zero paths replaces any stored rows with an empty array;
				// the first call shows ID_KAPL02006 and later ones ID_KAPL02026.
				if (TotalPathNum == 0){
					InstRASMgr =RASMgr.Get();
					if (getpathCount == 1){
						InstRASMgr.OutputMsg("ID_KAPL02006","","","","","","");
					} else {
						InstRASMgr.OutputMsg("ID_KAPL02026","s",LabelMgr.getString("PATHINFO_GET"),"","","","");
					}
					PathInfo = new Object[0][NUM_PATHINFO];
					TotalPathNum= 0;
				}
			}
		}else if (RTNcode.equals(HSP_HOST_ERROR)){
			if (all == 1){
				// This message is shown on every full fetch with this code; only the first one
				// also logs out and exits.
				InstRASMgr.OutputMsg("ID_KAPL02039","","","","","","");
				if (getpathCount == 1){
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked Call SingleSignOn:logoutHDVM()",
					                       "",
					                       "",
					                       "",
					                       "");
					// The logout runs before FinalizeAction so that both are done before
					// System.exit.
					sso.logoutHDVM();
					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked SingleSignOn:logoutHDVM()",
		                                   "",
		                                   "",
		                                   "",
		                                   "");

					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetPathInfo Call FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					FinalizeAction fa = new FinalizeAction();
					fa.finalizeac();

					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetPathInfo return FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					// Ends the JVM with status 0, so nothing after this line runs and no value is
					// returned to the caller.
					System.exit(0);
				}
			}
		}else if (RTNcode.equals(HSP_ENOPATH)){
			// No paths is not fatal: it shows the same first-call and later messages as an empty
			// success, then returns an empty array.
			InstRASMgr =RASMgr.Get();
			if (all == 1){
				if (getpathCount == 1){
					InstRASMgr.OutputMsg("ID_KAPL02006","","","","","","");
				} else {
					InstRASMgr.OutputMsg("ID_KAPL02026","s",LabelMgr.getString("PATHINFO_GET"),"","","","");
				}
				PathInfo = new Object[0][NUM_PATHINFO];
				TotalPathNum= 0;
			}
		}else if (RTNcode.equals(HSP_ENOSPC)){
			InstRASMgr =RASMgr.Get();
			// Out of space is fatal only on the first full fetch; later calls show ID_KAPL02032
			// and return whatever rows were stored.
			if (all == 1){
				if (getpathCount == 1){
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked Call SingleSignOn:logoutHDVM()",
					                       "",
					                       "",
					                       "",
					                       "");
					sso.logoutHDVM();
					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked SingleSignOn:logoutHDVM()",
		                                   "",
		                                   "",
		                                   "",
		                                   "");

					InstRASMgr.OutputMsg("ID_KAPL02005","","","","","","");
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetPathInfo Call FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					FinalizeAction fa = new FinalizeAction();
					fa.finalizeac();

					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetPathInfo return FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					System.exit(0);
				}else{
					InstRASMgr.OutputMsg("ID_KAPL02032","s",LabelMgr.getString("PATHINFO_GET"),"","","","");
				}
			}
		}else if (RTNcode.equals(HSP_EPATHCONF)){
			InstRASMgr =RASMgr.Get();
			// The first call shows ID_KAPL02061; later calls return the empty array without any
			// message.
			if (all == 1){
				if (getpathCount == 1){
					InstRASMgr.OutputMsg("ID_KAPL02061","","","","","","");
				}
				PathInfo = new Object[0][NUM_PATHINFO];
				TotalPathNum= 0;
			}
		}else if (RTNcode.equals(HSP_ERR)){
			// On the first call the error names JHSPGetPathBy and exits; later calls show
			// ID_KAPL02029 with the same function name.
			if (all == 1){
				InstRASMgr =RASMgr.Get();
				if (getpathCount == 1){
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked Call SingleSignOn:logoutHDVM()",
					                       "",
					                       "",
					                       "",
					                       "");
					sso.logoutHDVM();
					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked SingleSignOn:logoutHDVM()",
		                                   "",
		                                   "",
		                                   "",
		                                   "");

					InstRASMgr.OutputMsg("ID_KAPL02004","s","JHSPGetPathBy","","","","");
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetPathInfo Call FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					FinalizeAction fa = new FinalizeAction();
					fa.finalizeac();

					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetPathInfo return FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					System.exit(0);

				}else{
					InstRASMgr.OutputMsg("ID_KAPL02029","s",LabelMgr.getString("PATHINFO_GET"),"s","JHSPGetPathBy","","");
				}
			}
		}else if (RTNcode.equals("HSP_ERROR2")){
			// This code is matched as a literal; its messages append the text last stored with
			// setExceptionString.
			if (all == 1){
				InstRASMgr =RASMgr.Get();

				if (getpathCount == 1){
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked Call SingleSignOn:logoutHDVM()",
					                       "",
					                       "",
					                       "",
					                       "");
					sso.logoutHDVM();
					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked SingleSignOn:logoutHDVM()",
		                                   "",
		                                   "",
		                                   "",
		                                   "");

					InstRASMgr.OutputMsg("ID_KAPL02042","","","","","","");

					InstRASMgr.OutputExceptionMsg("ID_KAPL02042","s","HDLM DLMAccess:GetPathInfo() " + getExceptionString(), "", "", "", "");
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetPathInfo Call FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");
					FinalizeAction fa = new FinalizeAction();
					fa.finalizeac();

					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetPathInfo return FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					System.exit(0);

				}else{
					InstRASMgr.OutputMsg("ID_KAPL02033","s",LabelMgr.getString("PATHINFO_GET"),"","","","");
					InstRASMgr.OutputExceptionMsg("ID_KAPL02033","s","HDLM DLMAccess:GetPathInfo() " + getExceptionString(), "", "", "", "");
				}

			}
		}

		setRTNcode(RTNcode);
		// Only full fetches are translated; for a single-path fetch the stored rows are returned
		// as they are.
		if(all == 1){
           	PathInfo=transPathInfo(PathInfo);
        }

		// The trace writes columns 0, 1, 2, 14, 3 to 8 and 15 of each row in that order; a null
		// cell in any of them throws NullPointerException from toString before the rows are
		// returned.
		if (PathInfo == null){
			InstRASMgr.OutputMsg("KAPL02200-I","s","PathInfo = null","","","","");
		}else if(PathInfo.length == 0){
			InstRASMgr.OutputMsg("KAPL02200-I","s","PathInfo = NoPathInfo","","","","");
		}else{
			for(int i=0; i<PathInfo.length; i++){
				// ID_KAPL02200 log output	**PathInfo
				String pathinfotrc = (PathInfo[i][0]).toString() + ",";
				pathinfotrc = pathinfotrc + ((PathInfo[i][1]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][2]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][14]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][3]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][4]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][5]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][6]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][7]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][8]).toString() + ",");
				pathinfotrc = pathinfotrc + (PathInfo[i][15]).toString();
				InstRASMgr.OutputMsg("KAPL02200-I",
				                       "s",
				                       "PathInfo = " + pathinfotrc,
				                       "",
				                       "",
				                       "",
				                       "");

			}
		}
		return PathInfo;
	}

	/**
	 * Does the same fetch and translation as GetPathInfo, but never logs out or exits, and shows a
	 * message for each failure code whatever the value of all. Messages name the operation through
	 * the label for a_strOpType, and "AUTO_REFRESH" passes an extra false to OutputMsg. Only
	 * NORMAL with TotalPathNum 0, ENOPATH and EPATHCONF replace the rows with an empty array, and
	 * only when all equals 1.
	 */
	public Object[][] GetPathInfoRefresh(String pathId, int all, String a_strOpType) throws Exception{
		// The label is looked up once, before the action runs, and its text, not the key, is
		// passed to every message below.
		String strLabelOpType = LabelMgr.getString(a_strOpType);
		PathInfo = null;

		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetPathInfoRefresh Call GetDLMPathInfoAction:getInfo(" + pathId + "," + all + ")",
		                       "",
		                       "",
		                       "",
		                       "");

		GetDLMPathInfoAction ac = new GetDLMPathInfoAction(null);
		RTNcode = ac.getInfo(pathId,all);

		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetPathInfoRefresh:GetDLMPathInfoAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetPathInfoRefresh return GetDLMPathInfoAction:getInfo(" + pathId + "," + all + ")",
		                       "",
		                       "",
		                       "",
		                       "");

		// Counts into the same counter as GetPathInfo, so a refresh made first stops a later
		// GetPathInfo from taking its first-call exit path.
		if(getpathCount < 2){
			getpathCount++;
		}

		if (RTNcode.equals(HSP_NORMAL)){
			if (all == 1){
				if (TotalPathNum == 0){
				    InstRASMgr =RASMgr.Get();
					InstRASMgr.OutputMsg("ID_KAPL02026","s",strLabelOpType,"","","","");
					PathInfo = new Object[0][NUM_PATHINFO];
					TotalPathNum= 0;
				}
			}
		}else if (RTNcode.equals(HSP_HOST_ERROR)){
			// Uses the cached RASMgr reference, and unlike GetPathInfo it is not gated on all
			// equal to 1.
			InstRASMgr.OutputMsg("ID_KAPL02039","s",strLabelOpType,"","","","");
		}else if (RTNcode.equals(HSP_ENOPATH)){
			InstRASMgr =RASMgr.Get();
			// The comparison is exact and case-sensitive; any other operation type takes the plain
			// call without the extra argument.
			if (a_strOpType.equals("AUTO_REFRESH")){
                InstRASMgr.OutputMsg("ID_KAPL02026","s",strLabelOpType,"","","","",false);
            }else{
                InstRASMgr.OutputMsg("ID_KAPL02026","s",strLabelOpType,"","","","");
            }

			if (all == 1){
				PathInfo = new Object[0][NUM_PATHINFO];
				TotalPathNum= 0;
			}
		}else if (RTNcode.equals(HSP_ENOSPC)){
			InstRASMgr =RASMgr.Get();
    		if (a_strOpType.equals("AUTO_REFRESH")){
                InstRASMgr.OutputMsg("ID_KAPL02032","s",strLabelOpType,"","","","",false);
            }else{
                InstRASMgr.OutputMsg("ID_KAPL02032","s",strLabelOpType,"","","","");
            }
		}else if (RTNcode.equals(HSP_EPATHCONF)){
			InstRASMgr =RASMgr.Get();
			if (a_strOpType.equals("AUTO_REFRESH")){
                // ID_KAPL02062 receives the operation label in both of its argument slots.
                InstRASMgr.OutputMsg("ID_KAPL02062","s",strLabelOpType,"s",strLabelOpType,"","",false);
            }else{
                InstRASMgr.OutputMsg("ID_KAPL02062","s",strLabelOpType,"s",strLabelOpType,"","");
            }

			if (all == 1){
				PathInfo = new Object[0][NUM_PATHINFO];
				TotalPathNum= 0;
			}
		}else if (RTNcode.equals(HSP_ERR)){
		    InstRASMgr =RASMgr.Get();
			InstRASMgr.OutputMsg("ID_KAPL02029","s",strLabelOpType,"s","JHSPGetPathBy","","");
		}else if (RTNcode.equals("HSP_ERROR2")){
			InstRASMgr.OutputMsg("ID_KAPL02033","s",strLabelOpType,"","","","");
			InstRASMgr.OutputExceptionMsg("ID_KAPL02033","s","HDLM DLMAccess:GetPathInfoRefresh() " +getExceptionString(), "", "", "", "");
		}

		setRTNcode(RTNcode);
		if(all == 1){
            PathInfo = transPathInfo(PathInfo);
        }

		if (PathInfo == null){
			InstRASMgr.OutputMsg("KAPL02200-I","s","PathInfo = null","","","","");
		}else if(PathInfo.length == 0){
			InstRASMgr.OutputMsg("KAPL02200-I","s","PathInfo = NoPathInfo","","","","");
		}else{
			for(int i=0; i<PathInfo.length; i++){
				// ID_KAPL02200 log output	**PathInfo
				String pathinfotrc = (PathInfo[i][0]).toString() + ",";
				pathinfotrc = pathinfotrc + ((PathInfo[i][1]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][2]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][14]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][3]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][4]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][5]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][6]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][7]).toString() + ",");
				pathinfotrc = pathinfotrc + ((PathInfo[i][8]).toString() + ",");
				pathinfotrc = pathinfotrc + (PathInfo[i][15]).toString();
				InstRASMgr.OutputMsg("KAPL02200-I",
				                       "s",
				                       "PathInfo = " + pathinfotrc,
				                       "",
				                       "",
				                       "",
				                       "");

			}
		}
		return PathInfo;
	}

	/**
	 * Appends one row by building an array one longer and copying the old row references into it,
	 * e.g. 2 stored rows give a 3-row array with obj at index 2. The row is neither copied nor
	 * checked for length, and n appends copy O(n squared) references. The local name hides the
	 * field, so this.PathInfo still reads the old rows.
	 */
	public void SetPathInfo(Object[] obj){
		Object[][] PathInfo = null;
		int row = GetPathInfoRowCount();
		PathInfo = new Object[row+1][NUM_PATHINFO];
		for(int lp=0; lp<row; lp++){
			PathInfo[lp] = this.PathInfo[lp];
		}
		PathInfo[row] = obj;
		this.PathInfo = PathInfo;
	}

	/**
	 * Pads the ID to six digits and keeps the last six: "12" becomes "000012", and "1234567"
	 * becomes "234567". A null ID is appended as "null" by StringBuffer, giving "00null". The
	 * action's status is returned and stored in RTNcode; no failure message is shown here.
	 */
	public String ExeOnline(String PathID){

		// Pad the path ID to six digits with leading zeros
		StringBuffer value = new StringBuffer("000000");
		value.append(PathID);
		String pathid = value.substring(value.length()-6);
		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeOnline Call OnlineAction:exeOnline(" + pathid + ")",
		                       "",
		                       "",
		                       "",
		                       "");

		OnlineAction ac = new OnlineAction(null);
		RTNcode = ac.exeOnline(pathid);

		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeOnline:OnlineAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeOnline return OnlineAction:exeOnline(" + pathid + ")",
		                       "",
		                       "",
		                       "",
		                       "");


		return RTNcode;

	}

	/**
	 * Uses the same six-digit padding as ExeOnline and, like it, leaves failure messages to the
	 * caller.
	 */
	public String ExeOffline(String PathID){
		// Pad the path ID to six digits with leading zeros
		StringBuffer value = new StringBuffer("000000");
		value.append(PathID);
		String pathid = value.substring(value.length()-6);
		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeOffline Call OfflineAction:exeOffline(" + pathid + ")",
		                       "",
		                       "",
		                       "",
		                       "");


		OfflineAction ac = new OfflineAction(null);
		RTNcode = ac.exeOffline(pathid);
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeOffline:OfflineAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");

		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeOffline Call OfflineAction:exeOffline(" + pathid + ")",
		                       "",
		                       "",
		                       "",
		                       "");


		return RTNcode;

	}
	/**
	 * Shows a message for HOST_ERROR, ENOSPC, HSP_ERROR and HSP_ERROR2 and returns the code in
	 * every case; any other non-normal code passes back silently.
	 */
	public String ExeClearIO(){
		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeClearIO Call ClearAction:clear()",
		                       "",
		                       "",
		                       "",
		                       "");
		ClearAction ac = new ClearAction();
		RTNcode = ac.clear();
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeClearIO:ClearAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:ExeClearIO return ClearAction:clear()",
		                       "",
		                       "",
		                       "",
		                       "");

		if (!RTNcode.equals(HSP_NORMAL)){
			if (RTNcode.equals(HSP_HOST_ERROR)){
				InstRASMgr.OutputMsg("ID_KAPL02039","","","","","","");
			}else if (RTNcode.equals(HSP_ENOSPC)){
			    InstRASMgr =RASMgr.Get();
			    InstRASMgr.OutputMsg("ID_KAPL02032","s",LabelMgr.getString("DATA_CLEAR"),"","","","");
			}else if (RTNcode.equals(HSP_ERR)){
			    InstRASMgr =RASMgr.Get();
			    InstRASMgr.OutputMsg("ID_KAPL02029","s",LabelMgr.getString("DATA_CLEAR"),"s","JHSPClearStatistics","","");
			}else if (RTNcode.equals("HSP_ERROR2")){
			    InstRASMgr.OutputMsg("ID_KAPL02033","s",LabelMgr.getString("DATA_CLEAR"),"","","","");
				InstRASMgr.OutputExceptionMsg("ID_KAPL02033","s","HDLM DLMAccess:ExeClearIO() " + getExceptionString(), "", "", "", "");
			}
		}

		return RTNcode;
	}

	/**
	 * Returns 0 before any info is stored and 3 when fewer than 6 entries exist, e.g. 5 entries
	 * give 3; otherwise it parses entry 5, and a non-numeric entry throws NumberFormatException.
	 */
	public int GetLogLV(){
		if( DLMInfo == null )
				return 0;
		if( DLMInfo.length < 6 )
				return 3;
		return Integer.parseInt(DLMInfo[5]);
	}
	/**
	 * Same pattern as GetLogLV: 0 when empty, 4 when fewer than 7 entries exist, otherwise the
	 * parsed entry 6.
	 */
	public int GetTraceLV(){
		if( DLMInfo == null )
				return 0;
		if( DLMInfo.length < 7 )
				return 4;
		return Integer.parseInt(DLMInfo[6]);
	}

	/** DLMInfo manage	*/
	public int GetDLMInfoColmnCount(){
		// Gives the same result as GetDLMColmnCount.
		if( DLMInfo == null )
				return 0;
		return DLMInfo.length;
	}
	/**
	 * Appends one string with the same copy-and-grow pattern as SetPathInfo; after GetDLMInfo
	 * clears the array, the first append starts a new one-element array.
	 */
	public void SetDLMInfoContents(String str){
		String DLMInfo[] = null;
		int colmn = GetDLMColmnCount();
		DLMInfo = new String[colmn+1];
		for ( int lp=0 ; lp<colmn ; lp++ )
			DLMInfo[lp] = this.DLMInfo[lp];
		DLMInfo[colmn] = str;
		this.DLMInfo = DLMInfo;
	}

	public int GetDLMColmnCount(){
		if( DLMInfo == null )
				return 0;
		return DLMInfo.length;
	}

	/**
	 * Clears DLMInfo, runs the info action and counts the call. ENOSPC, BADPARM and HSP_ERROR2 are
	 * fatal on the first call and only shown later; HOST_ERROR is shown on every call. The field
	 * is returned afterwards, null if nothing was stored during the action.
	 */
	public String[] GetDLMInfo() throws Exception{
		DLMInfo = null;
		SingleSignOn sso	= SingleSignOn.get();
		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMInfo Call GetDLMInfoAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");

		GetDLMInfoAction ac = new GetDLMInfoAction(null);
		RTNcode = ac.getInfo();
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMInfo:GetDLMInfo RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMInfo return GetDLMInfoAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");

		// This counter is separate from getpathCount, so the first info fetch and the first path
		// fetch each get their own first-call handling.
		if(getdlmInfoCount < 2){
			getdlmInfoCount++;
		}

		if (!RTNcode.equals(HSP_NORMAL)){
			if (RTNcode.equals(HSP_HOST_ERROR)){
				InstRASMgr.OutputMsg("ID_KAPL02039","","","","","","");

			}else if (RTNcode.equals(HSP_ENOSPC)){
				InstRASMgr =RASMgr.Get();
				if (getdlmInfoCount == 1){
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked Call SingleSignOn:logoutHDVM()",
					                       "",
					                       "",
					                       "",
					                       "");
					sso.logoutHDVM();
					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked SingleSignOn:logoutHDVM()",
		                                   "",
		                                   "",
		                                   "",
		                                   "");

					InstRASMgr.OutputMsg("ID_KAPL02005","","","","","","");
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetDLMInfo Call FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					FinalizeAction fa = new FinalizeAction();
					fa.finalizeac();

					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetDLMInfo return FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");

					System.exit(0);
				}else{
					InstRASMgr.OutputMsg("ID_KAPL02032","s",LabelMgr.getString("DLMINFO_GET"),"","","","");
				}

			}else if (RTNcode.equals(HSP_BADPARM)){
				InstRASMgr =RASMgr.Get();
				// Unlike the other fatal branches, this one finalizes and exits without a
				// SingleSignOn logout first.
				if (getdlmInfoCount == 1){
					InstRASMgr.OutputMsg("ID_KAPL02004","s","JHSPGetOption","","","","");
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetDLMInfo Call FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");
					FinalizeAction fa = new FinalizeAction();
					fa.finalizeac();

					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetDLMInfo return FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");
					System.exit(0);

				} else{
					InstRASMgr.OutputMsg("ID_KAPL02029","s",LabelMgr.getString("DLMINFO_GET"),"s","JHSPGetOption","","");
				}
			}else if (RTNcode.equals(HSP_ERR)){
			}else if (RTNcode.equals("HSP_ERROR2")){
				// On the first call the exception text is written before FinalizeAction runs, so
				// it reaches the log before the exit.
				if (getdlmInfoCount ==1){
					// ID_KAPL02200 log output	**Call
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked Call SingleSignOn:logoutHDVM()",
					                       "",
					                       "",
					                       "",
					                       "");
					sso.logoutHDVM();
					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM ExitButton:clicked SingleSignOn:logoutHDVM()",
		                                   "",
		                                   "",
		                                   "",
		                                   "");

					InstRASMgr.OutputMsg("ID_KAPL02042","","","","","","");

					InstRASMgr.OutputExceptionMsg("ID_KAPL02042","s","HDLM DLMAccess:GetDLMInfo() " + getExceptionString(), "", "", "", "");
					FinalizeAction fa = new FinalizeAction();
					fa.finalizeac();

					// ID_KAPL02200 log output	**Return
					RASMgr.Get().OutputMsg("KAPL02200-I",
					                       "s",
					                       "HDLM DLMAccess:GetDLMInfo return FinalizeAction:finalizeac()",
					                       "",
					                       "",
					                       "",
					                       "");
					System.exit(0);
				}else{
			        InstRASMgr.OutputMsg("ID_KAPL02033","s",LabelMgr.getString("DLMINFO_GET"),"","","","");
					InstRASMgr.OutputExceptionMsg("ID_KAPL02033","s","HDLM DLMAccess:GetDLMInfo() " + getExceptionString(), "", "", "", "");
				}
			}
		}
		setRTNcode(RTNcode);

		return DLMInfo;
	}

	/**
	 * Runs the setter action and shows a message for the known failure codes. On success, or on
	 * the no-load-balancing warning, it copies OptVal[5] and OptVal[6] into DLMInfo so that
	 * GetLogLV and GetTraceLV return the new levels; this needs DLMInfo and OptVal to have at
	 * least 7 entries. The real outcome is left in RTNcode, because every return here gives
	 * HSP_NORMAL.
	 */
	public String SetDLMInfo(int[] OptVal,boolean check) throws Exception{
		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:SetDLMInfo Call SetDLMInfoAction:setInfo(" + OptVal + ")",
		                       "",
		                       "",
		                       "",
		                       "");

		SetDLMInfoAction ac = new SetDLMInfoAction(null,null);
		RTNcode = ac.setInfo(OptVal,check);
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:SetDLMInfo:SetDLMInfoAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:SetDLMInfo return SetDLMInfoAction:setInfo(" + OptVal + check +")",
		                       "",
		                       "",
		                       "",
		                       "");

		String result = "";

		if (!RTNcode.equals(HSP_NORMAL) && !RTNcode.equals(HSP_HOST_ERROR)){
			result = RTNcode;
		}else{
			result = RTNcode;
		}

		if (!result.equals(HSP_NORMAL)){
			if (result.equals(HSP_ECLCONF)){
				InstRASMgr =RASMgr.Get();
				InstRASMgr.OutputMsg("ID_KAPL02041","","","","","","");
			}else if (result.equals(HSP_ENOPGR)){
			    InstRASMgr =RASMgr.Get();
				InstRASMgr.OutputMsg("ID_KAPL02058","","","","","","");
			}else if (result.equals(HSP_HOST_ERROR)){
				InstRASMgr.OutputMsg("ID_KAPL02039","","","","","","");
			}else if (result.equals(HSP_ENOSPC)){
			    InstRASMgr =RASMgr.Get();
			    InstRASMgr.OutputMsg("ID_KAPL02032","s",LabelMgr.getString("DLMINFO_SET"),"","","","");
			}else if (RTNcode.equals(HSP_EIEMCONF)){
			    InstRASMgr =RASMgr.Get();
				InstRASMgr.OutputMsg("ID_KAPL02064","s","","","","","");
			}else if (RTNcode.equals(HSP_W_NO_LB_SUPPORT_STORAGE)){
				// Treating the warning as success lets the cache update below run for it.
				result = HSP_NORMAL;
			}else if (result.equals(HSP_ERR)){
			}else if (result.equals("HSP_ERROR2")){
			    InstRASMgr.OutputMsg("ID_KAPL02033","s",LabelMgr.getString("DLMINFO_SET"),"","","","");
				InstRASMgr.OutputExceptionMsg("ID_KAPL02033","s","HDLM DLMAccess:SetDLMInfo() " + getExceptionString(), "", "", "", "");
			}else if (RTNcode.equals(HSP_BADPARM)){
			    InstRASMgr =RASMgr.Get();
			    InstRASMgr.OutputMsg("ID_KAPL02029","s",LabelMgr.getString("DLMINFO_SET"),"s","JHSPSetOption","","");
			}

		}

		// Only index 5 and index 6 of the cache are updated; the other cached entries keep their
		// fetched values.
		if (result.equals(HSP_NORMAL)){
			DLMInfo[5] = Integer.toString(OptVal[5]);
			DLMInfo[6] = Integer.toString(OptVal[6]);
		}
		setRTNcode(result);
		return HSP_NORMAL;
	}

	/**
	 * Runs the host action and shows ID_KAPL02039 only for the host error code. Unlike the other
	 * action wrappers it keeps the status in a local variable and leaves RTNcode unchanged.
	 */
	public String loadHostInfo(){
		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:getHostName Call GetHostAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");
		GetHostAction ac = new GetHostAction(null);
		String strRtnCode = ac.getInfo();
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:getHostName return GetHostAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");
		if (strRtnCode.equals("HSP_HOST_ERROR")){
			InstRASMgr.OutputMsg("ID_KAPL02039","","","","","","");
		}
		return strRtnCode;
	}

	public void SetOSName(String str){
		osName = str;
	}

	/**
	 * Checks the stored OS name by prefix in a fixed order and is case-sensitive: "SunOS" maps to
	 * "sol", any name starting with "HP" maps to "hp", and a null or unmatched name gives a single
	 * space.
	 */
	public String GetOSName(){
		if( isWindowsPlatform( osName ) ){
			return "win";
		}else if( isSolarisPlatform( osName ) ){
			return "sol";
		}else if( isAIXPlatform( osName ) ){
			return "aix";
		}else if( isHPPlatform( osName ) ){
			return "hp";
		}else if( isLinuxPlatform( osName ) ){
			return "linux";
		} else {
			return " ";
		}
	}

	public static boolean isWindowsPlatform( String os ){
		// Each platform test returns false for null, so GetOSName can pass an unset name safely
		// into any of them.
		if( os != null && os.startsWith( "Windows" ))
			return true;
		return false;
	}

	public static boolean isSolarisPlatform( String os ){
		// Either prefix counts as a match, so names beginning "Solaris" and "SunOS" map to the
		// same platform key.
		if( os != null && (os.startsWith( "Solaris" ) || os.startsWith( "SunOS" ) ))
			return true;
		return false;
	}

	public static boolean isAIXPlatform( String os ){
		if( os != null && os.startsWith( "AIX" ))
			return true;
		return false;
	}

	public static boolean isHPPlatform( String os ){
		if( os != null && os.startsWith( "HP" ) )
			return true;
		return false;
	}

	public static boolean isLinuxPlatform( String os ){
		if( os != null && os.startsWith( "Linux" ) )
			return true;
		return false;
	}

	public String GetOSPermission(){
		// Returns the constant HSP_NORMAL without running an action or changing RTNcode.
		return HSP_NORMAL;
	}

	public int GetDLMMgrStatColCnt(){
		if( DLMMgrStatus == null )
				return 0;
		return DLMMgrStatus.length;
	}
	public void SetDLMMgrStatus(String[] tMgrParam){
		// Keeps the caller's array itself, so later changes to that array show up in
		// GetDLMMgrStatus.
		this.DLMMgrStatus = tMgrParam;
	}


	/**
	 * Runs the manager status action and returns the cached array. This method does not clear the
	 * array first, so after a failure it returns the previous contents, which is an empty array
	 * before any store. a_bFirst picks the startup message over the later one; no code here logs
	 * out or exits.
	 */
	public String[] GetDLMMgrStatus(boolean a_bFirst) throws Exception{

		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMMgrStatus call GetDLMManagerStatusAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");
		GetDLMManagerStatusAction ac = new GetDLMManagerStatusAction(null);
		RTNcode = ac.getInfo();

		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMMgrStatus:GetDLMManagerStatusAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMMgrStatus return GetDLMManagerStatusAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");

		if(RTNcode.equals(HSP_NORMAL)){
		}else if (RTNcode.equals(HSP_HOST_ERROR)){
			InstRASMgr.OutputMsg("ID_KAPL02039","","","","","","");
		}else if (RTNcode.equals(HSP_ENOSPC)){
		    InstRASMgr =RASMgr.Get();
			if (a_bFirst){
			    InstRASMgr.OutputMsg("ID_KAPL02005","","","","","","");
			}else{
	            InstRASMgr.OutputMsg("ID_KAPL02032","s",LabelMgr.getString("DLM_MGR_GET"),"","","","");
            }
		}else if (RTNcode.equals(HSP_ERR)){
            InstRASMgr =RASMgr.Get();
			if (a_bFirst){
			    InstRASMgr.OutputMsg("ID_KAPL02004","s","JHSPGetManagerStatus","","","","");
			}else{
	            InstRASMgr.OutputMsg("ID_KAPL02029","s",LabelMgr.getString("DLM_MGR_GET"),"s","JHSPGetManagerStatus","","");
            }
		}else if (RTNcode.equals("HSP_ERROR2")){
		    if (a_bFirst){
	            InstRASMgr.OutputMsg("ID_KAPL02042","","","","","","");
				InstRASMgr.OutputExceptionMsg("ID_KAPL02042","s","HDLM DLMAccess:GetDLMMgrStatus() " + getExceptionString(), "", "", "", "");
	        }else{
				RASMgr.Get().OutputMsg("ID_KAPL02033","s",LabelMgr.getString("DLM_MGR_GET"),"","","","");
				// Reads the exception text from the shared instance through Get(), which matches
				// this object only when this object is that instance.
				RASMgr.Get().OutputExceptionMsg("ID_KAPL02033","s","HDLM DLMAccess:GetDLMMgrStatus() " + Get().getExceptionString(), "", "", "", "");
			}
		}

		setRTNcode(RTNcode);
		return DLMMgrStatus;
	}

	public int GetDLMDrvStatColCnt(){
		if( DLMDrvStatus == null )
				return 0;
		return DLMDrvStatus.length;
	}
	public void SetDLMDrvStatus(String[] tDrvParam){
		this.DLMDrvStatus = tDrvParam;
	}

	/**
	 * Follows the same pattern as GetDLMMgrStatus for the driver status: the cached array is kept
	 * on failure, and a_bFirst picks the startup or the later message.
	 */
	public String[] GetDLMDrvStatus(boolean a_bFirst) throws Exception{

		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMDrvStatus call GetDLMDriverStatusAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");
		GetDLMDriverStatusAction ac = new GetDLMDriverStatusAction(null);
		RTNcode = ac.getInfo();

		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMDrvStatus:GetDLMDriverStatusAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMDrvStatus return GetDLMDriverStatusAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");


		if(RTNcode.equals(HSP_NORMAL)){
		}else if (RTNcode.equals(HSP_HOST_ERROR)){
			InstRASMgr.OutputMsg("ID_KAPL02039","","","","","","");
		}else if (RTNcode.equals(HSP_ENOSPC)){
		    InstRASMgr =RASMgr.Get();
			if (a_bFirst){
			    InstRASMgr.OutputMsg("ID_KAPL02005","","","","","","");
			}else {
			    InstRASMgr.OutputMsg("ID_KAPL02032","s",LabelMgr.getString("DLM_DRV_GET"),"","","","");
			}
		}else if (RTNcode.equals(HSP_ERR)){
            InstRASMgr =RASMgr.Get();
            if (a_bFirst){
			    InstRASMgr.OutputMsg("ID_KAPL02004","s","JHSPGetDriverStatus","","","","");
            }else{
                InstRASMgr.OutputMsg("ID_KAPL02029","s",LabelMgr.getString("DLM_DRV_GET"),"s","JHSPGetDriverStatus","","");
            }
		}else if (RTNcode.equals("HSP_ERROR2")){
		    InstRASMgr.OutputMsg("ID_KAPL02042","","","","","","");
			InstRASMgr.OutputExceptionMsg("ID_KAPL02042","s","HDLM DLMAccess:GetDLMDrvStatus() " + getExceptionString(), "", "", "", "");
            if (a_bFirst){
	            InstRASMgr.OutputMsg("ID_KAPL02042","","","","","","");
				InstRASMgr.OutputExceptionMsg("ID_KAPL02042","s","HDLM DLMAccess:GetDLMDrvStatus() " + getExceptionString(), "", "", "", "");
	        }else{
				RASMgr.Get().OutputMsg("ID_KAPL02033","s",LabelMgr.getString("DLM_DRV_GET"),"","","","");
				RASMgr.Get().OutputExceptionMsg("ID_KAPL02033","s","HDLM DLMAccess:GetDLMDrvStatus() " + Get().getExceptionString(), "", "", "", "");
			}
		}

		setRTNcode(RTNcode);
		return DLMDrvStatus;
	}

	public int GetDLMADrvStatColCnt(){
		if( DLMADrvStatus == null )
				return 0;
		return DLMADrvStatus.length;
	}
	public void SetDLMADrvStatus(String[] tADrvParam){
		this.DLMADrvStatus = tADrvParam;
	}

	/**
	 * Follows the same pattern as GetDLMMgrStatus for the second driver status array, with
	 * JHSPGetADriverStatus named in the error messages.
	 */
	public String[] GetDLMADrvStatus(boolean a_bFirst) throws Exception{

		// ID_KAPL02200 log output	**Call
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMADrvStatus call GetDLMADriverStatusAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");
		GetDLMADriverStatusAction ac = new GetDLMADriverStatusAction(null);
		RTNcode = ac.getInfo();
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMADrvStatus:GetDLMADriverStatusAction RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetDLMADrvStatus return GetDLMADriverStatusAction:getInfo()",
		                       "",
		                       "",
		                       "",
		                       "");


		if(RTNcode.equals(HSP_NORMAL)){
		}else if (RTNcode.equals(HSP_HOST_ERROR)){
			InstRASMgr.OutputMsg("ID_KAPL02039","","","","","","");
		}else if (RTNcode.equals(HSP_ENOSPC)){
            InstRASMgr =RASMgr.Get();
            if (a_bFirst){
			    InstRASMgr.OutputMsg("ID_KAPL02005","","","","","","");
			}else{
			    InstRASMgr.OutputMsg("ID_KAPL02032","s",LabelMgr.getString("DLM_ADRV_GET"),"","","","");
			}
		}else if (RTNcode.equals(HSP_ERR)){
            InstRASMgr =RASMgr.Get();
            if (a_bFirst){
			    InstRASMgr.OutputMsg("ID_KAPL02004","s","JHSPGetADriverStatus","","","","");
			}else {
			    InstRASMgr.OutputMsg("ID_KAPL02029","s",LabelMgr.getString("DLM_ADRV_GET"),"s","JHSPGetADriverStatus","","");
			}
		}else if (RTNcode.equals("HSP_ERROR2")){
		        if (a_bFirst){
	                InstRASMgr.OutputMsg("ID_KAPL02042","","","","","","");
				    InstRASMgr.OutputExceptionMsg("ID_KAPL02042","s","HDLM DLMAccess:GetDLMADrvStatus() " + getExceptionString(), "", "", "", "");
	            }else {
				    RASMgr.Get().OutputMsg("ID_KAPL02033","s",LabelMgr.getString("DLM_ADRV_GET"),"","","","");
				    RASMgr.Get().OutputExceptionMsg("ID_KAPL02033","s","HDLM DLMAccess:GetDLMADrvStatus() " + Get().getExceptionString(), "", "", "", "");
			    }
		}

		setRTNcode(RTNcode);
		return DLMADrvStatus;
	}

	public int GetTotalPathNum(){
		return TotalPathNum;
	}

	public void SetTotalPathNum(int Num){
		// GetPathInfo and GetPathInfoRefresh read this after a successful full fetch; leaving it
		// at 0 makes them return an empty array even when rows were stored.
		TotalPathNum = Num;
	}

	/**
	 * Runs the cluster action and treats HSP_NOCLUSTER like success; any other code shows
	 * ID_KAPL02029 under the info-get label. No call trace is written before the action here.
	 */
	public String GetClusterService(){

		GetClusterServiceAction ac = new GetClusterServiceAction();
		RTNcode = ac.getInfo();
		// ID_KAPL02200 log output	**Return
		RASMgr.Get().OutputMsg("KAPL02200-I",
		                       "s",
		                       "HDLM DLMAccess:GetClusterService:JHSPGetClusterService RTNcode = " + RTNcode,
		                       "",
		                       "",
		                       "",
		                       "");

		if (RTNcode.equals(HSP_NORMAL)){
			setRTNcode(RTNcode);
		}else if (RTNcode.equals("HSP_NOCLUSTER")){
			setRTNcode(RTNcode);
		}else{
			RASMgr.Get().OutputMsg("ID_KAPL02029","s",LabelMgr.getString("DLMINFO_GET"),"s","JHSPGetClusterService","","");
			setRTNcode(RTNcode);
		}
		return RTNcode;
	}

	public void setHDLMVersion(String [] HDLMVersion){
		// Takes only the first element, so an empty array throws ArrayIndexOutOfBoundsException.
		this.HDLMVersion = HDLMVersion[0];
	}

	public void setHDLMVersion(String  version){
		this.HDLMVersion = version;
	}

	public void setPatchVersion(String version){
		this.patchVersion = version;
	}

	/**
	 * Sets the version to "n/a" on any non-normal code and marks subCode "FE" for the JNI, host
	 * and HSP_ERROR2 codes; on success the version is left as already stored.
	 */
	public String getHDLMVer(){
		GetHDLMVersionAction ac = new GetHDLMVersionAction();
		RTNcode = ac.getInfo();
		if(!RTNcode.equals(HSP_NORMAL)){
			setHDLMVersion("n/a");
		}

        if(RTNcode.equals("HSP_VRERROR_JNI") || RTNcode.equals(HSP_HOST_ERROR) || RTNcode.equals("HSP_ERROR2")){
            setSubCode("FE");
        }

		setRTNcode(RTNcode);
		return RTNcode;

	}

	/**
	 * Follows the same rules as getHDLMVer, applied to patchVersion.
	 */
	public String getHDLMPatchVer(){
		GetHDLMPatchVersionAction ac = new GetHDLMPatchVersionAction();
		RTNcode = ac.getInfo();
		if(!RTNcode.equals(HSP_NORMAL)){
			setPatchVersion("n/a");
		}

        if(RTNcode.equals("HSP_VRERROR_JNI") || RTNcode.equals(HSP_HOST_ERROR) || RTNcode.equals("HSP_ERROR2")){
            setSubCode("FE");
        }

		setRTNcode(RTNcode);
		return RTNcode;
	}

	public String getHDLMVersion(){
		return HDLMVersion;
	}

	public String getPatchVersion(){
		return patchVersion;
	}

	public void setRTNcode(String  code){
		this.RTNcode = code;
	}

	public String getRTNcode() {
		return RTNcode;
	}

	public void setExceptionString(String str) {
		// HSP_ERROR2 messages append this text; it is never cleared here, so it keeps the most
		// recent text stored.
		exceptionString	= str;
	}

	public String getExceptionString() {
		return exceptionString;
	}

	public void setSubCode(String subCode){
		this.subCode = subCode;
	}

	public String getSubCode(){
		return subCode;
	}

	/**
	 * The five-argument form of GetLogMsg, which also overwrites LogMsg.
	 */
	public String GetLogMsg(String MsgID,String op0,String op1,String op2,String op3) throws Exception{
		LogMsg = LabelMgr.getMsgString(MsgID,op0,op1,op2,op3);
		return LogMsg;
	}

}
