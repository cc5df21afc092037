package quameza.data;

import java.util.Hashtable;

/**
 * <p>HDLM Physcal Path Information.<br>
 *    
 *    This class has the physcal path information in hdlmmgr.
 */
public
class PhyPathInfo {

	/**
	 * Path ID.
	 */
	private String pathID;

	/**
	 * Path Name.
	 */
	private String pathName;

	/**
	 * SubSystem.
	 */
	private String subSystem;
	
	/**
	 * Lun.
	 */
	private String lun;

	/**
	 * Cha.
	 */
	private String cha;

	/**
	 * Status.
	 */
	private String status;
	
	/**
	 * Type.
	 */
	private String type;

	/**
	 * IO counts.
	 */
	private int  ioCounts;

	/**
	 * IO Errors.
	 */
	private int  ioErr;

	/**
	 * Afb.
	 */
	private String Afb;

	/**
	 * DiskType.
	 */
	private String diskType;

	/**
	 * Physical DiskID.
	 */
	private String m_strPID;

	/**
	 * Logical DiskID.
	 */
	private String m_strDiskNo;

	/**
	 * Emulate Physical DiskID.
	 */
	private String m_strEmulatePID;

	/**
	 * HBAPort.
	 */
	private String m_strHBAPort;

	/**
	 * SLPR Number.
	 */
	private String slprNum;

	/**
	 * CLPR Number.
	 */
	private String clprNum;

	/**
	 * Selection status of Path.
	 */
	private boolean select;
	
	/**
	 * Tree selection status flag (scope of path).
	 */
	private boolean treeSelect;
	
	/**
	 * Status visibility flag.
	 */
	private boolean statusVisible;
	
	/**
	 * Type visibility flag.
	 */
	private boolean typeVisible;
	
	/**
	 * Current scope flag.
	 */
	private boolean currentScope;
	
	/**
	 * Constant used for path status, {a Online}.
	 */
	public static final String ONLINE = "a Online";
	
	/**
	 * Constant used for path status, {b Offline(C)}.
	 */
	public static final String OFFLINE = "b Offline(C)";
	
	/**
	 * Constant used for path status, {c Offline(E)}.
	 */
	public static final String OFFLINE_E = "c Offline(E)";
	
	/**
	 * Constant used for path status, {d Online(E)}.
	 */
	public static final String ONLINE_E = "d Online(E)";

	/**
	 * Constant used for path status, {c1 Offline(E)}.
	 */
	public static final String OFFLINE_E_IEP = "c1 Offline(E)";
	
	/**
	 * Constant used for path status, {d1 Online(E)}.
	 */
	public static final String ONLINE_E_IEP = "d1 Online(E)";
	
	/**
	 * String used for TYPE information, {Own}.
	 */
	public static final String OWNER = "Own";
	
	/**
	 * String used for TYPE information, {Non}.
	 */
	public static final String NON_OWNER = "Non";
	
	/**
	 * Pair of key: status value and value: status string.
	 */
	private static Hashtable statusHash;

	static {
		// Keys are raw status strings, plus two keys with an _IE suffix that getStatus builds
		// itself when Afb is "*". The letter prefixes on the values compare as strings in the
		// order a, b, c, c1, d, d1, because a space sorts before '1'.
		statusHash = new Hashtable();
		statusHash.put("Online", ONLINE);
 		statusHash.put("Offline(C)", OFFLINE);
 		statusHash.put("Offline(E)", OFFLINE_E);
 		statusHash.put("Offline(E)_IE", OFFLINE_E_IEP);
 		statusHash.put("Online(E)", ONLINE_E);
 		statusHash.put("Online(E)_IE", ONLINE_E_IEP);
	}
 
	/**
	 * Constructor.
	 */
	public PhyPathInfo(){

		RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM PhyPathInfo:PhyPathInfo()", "", "", "", "");
 
     	// initialize
     	select = false;
     	treeSelect = false;
     	// New paths start visible and unselected, so they are shown until a status or type filter
     	// turns them off.
     	statusVisible = true;
     	typeVisible = true;
     	currentScope = false;
	}

	public String getPathID(){
		// Pads to six characters and keeps only the last six. For example, "12" becomes "000012"
		// and "1234567" becomes "234567".
		StringBuffer value = new StringBuffer("000000").append(pathID);
		return value.substring((value.length() - 6));
	}

	public String getPathName(){
		return pathName;
	}

	public String getSubSystem(){
		return subSystem;
	}

	public String getLun(){
		return lun;
	}

	public String getCha(){
		return cha;
	}

	public String getStatus(){
  	// Afb must be set before this call, or a NullPointerException is thrown. A status with no
  	// entry in statusHash returns null, and then isOnLine, isError and similar checks throw.
  	if( Afb.equals("*")
        && status.equals("Offline(E)") ){
      return (String)statusHash.get("Offline(E)_IE");
  	}else if( Afb.equals("*")
              && status.equals("Online(E)") ){
      	return (String)statusHash.get("Online(E)_IE");
  	}else{
      	return (String)statusHash.get(status);
  	}
  }

  	public String getType(){
      	return type;
  	}

  	public int getIoCounts(){
      	return ioCounts;
  	}

  	public int getIoErr(){
      	return ioErr;
  	}

    public String getAfb(){
      return Afb;
    }

  	public String getDiskType(){
      	return diskType;
  	}
  
  	/**
  	 * PID of Physical.
  	 *
  	 * @return		:Physical DiskID
  	 */
  	public String getPID(){
		return m_strPID;
  	}
  
  	/**
  	 * PID of Logical.
  	 *
  	 * @return 		:Logical DiskID
  	 */
  	public String getDiskNo(){
		return m_strDiskNo;
  	}
 	
  	/**
  	 * PID of Emulate Physical.
  	 *
  	 * @return		:Emulate Physical DiskID
  	 */
  	public String getEmulatePID(){
		return m_strEmulatePID;
  	}
  	
  	/**
  	 * SLPR Number.
  	 *
  	 * @return		:SLPR Number
  	 */
  	public String getSlprNum(){
		return slprNum;
  	}

  	/**
  	 * CLPR Number.
  	 *
  	 * @return		:CLPR Number
  	 */
  	public String getClprNum(){
		return clprNum;
  	}


  	public void setPathID(String id){
  		pathID = id;
  	}

  	public void setPathName(String pn ){
  		pathName = pn;
  	}

  	public void setSubSystem( String ss ){
  		subSystem = ss;
  	}
  	
  	public void setLun( String l ){
		lun = l;
  	}
  	
  	public void setCha( String c ){
		cha = c;
  	}
  
	public void setStatus( String s ){
   		status = s;
	}

	public void setType( String t ){
  		type = t;
	}

  	public void setIoCounts( int ioc ){
  		ioCounts = ioc;
  	}

  	public void setIoErr( int ioe ){
    	ioErr = ioe;
  	}

	public void setAfb( String afb ){
      	// A null argument throws here. The literal text "null" and the empty string are both
      	// stored as "-".
      	if (afb.equals("null") || afb.equals("") ){
              afb = "-";
          }
		Afb = afb;
	}
 
  	public void setDiskType(String dtype ){
    	diskType = dtype;
  	}

  	/**
  	 * Physical DiskID Assignment.
  	 *
  	 * @param a_strPID		:Physical DiskID
  	 */
  	public void setPID(String a_strPID){
		m_strPID = a_strPID;
  	}
  
  	/**
  	 * Logical DiskID Assignment.
  	 *
  	 * @param a_strDiskNo	:Logical DiskID
  	 */
  	public void setDiskNo(String a_strDiskNo){
		m_strDiskNo = a_strDiskNo;
  	}
  
  	/**
  	 * Emulate Physical DiskID Assignment.
  	 *
  	 * @param a_strEmulatePID:Emulate PhysicalDiskID
  	 */
  	public void setEmulatePID(String a_strEmulatePID){
		m_strEmulatePID = a_strEmulatePID;
  	}
  
  	/**
  	 * SLPR Number Assignment.
  	 *
  	 * @param String:SLPR Number
  	 */
  	public void setSlprNum(String str){
      	// A missing value becomes "-", which removePrecedingZero keeps because it is a single
      	// character.
      	if (str == null || str.equals("") ){
			str = "-";
      	}
		slprNum = this.removePrecedingZero(str);
  	}

  	/**
  	 * CLPR Number Assignment.
  	 *
  	 * @param String:CLPR Number
  	 */
  	public void setClprNum(String str){
      	if (str == null || str.equals("") ){
			str = "-";
      	}
		clprNum = this.removePrecedingZero(str);
  	}
  	
	/**
	 * Get character string "strVal" with its leading zero removed
	 * (a single-character string is kept as is).
	 *
	 * @param strVal char string with a leading zero
     *
     * @return char string without the leading zero
	 */
	public String removePrecedingZero(String strVal){
		StringBuffer strRetVal = new StringBuffer();
        char[] charVal = strVal.toCharArray();
		for(int i = 0 ; i < strVal.length() ; i++){
			// Only a '0' at index 0 is dropped, and only when the string is longer than one
			// character. Examples: "05" becomes "5", "007" becomes "07", "0" stays "0".
			if( (charVal[i] != '0') || (i != 0) || (strVal.length() <= 1) ){
				strRetVal.append(charVal[i]);
			}
		}
		return strRetVal.toString();
	}

  	/**
  	 * Check if DF TYPE.
  	 *
  	 * @return		:If true, DF TYPE
  	 */
  	public boolean isTypeDF(){
		// This is a substring test, so a DF600H, DF700H or DF800 disk type also counts as DF. A
		// null disk type throws.
		return( getDiskType().indexOf("DF") > -1 );
  	}
  
  	/**
  	 * Check if DF600H TYPE.
  	 *
  	 * @return		:If true, DF600H TYPE
  	 */
  	public boolean isTypeDF600H(){
		return( getDiskType().indexOf("DF600H") > -1 );
  	}
  
  	/**
  	 * Check if DF700H TYPE.
  	 *
  	 * @return		:If true, DF700H TYPE
  	 */
  	public boolean isTypeDF700H(){
		return( getDiskType().indexOf("DF700H") > -1 );
  	}

  	/**
  	 * Check if DF800 TYPE.
  	 *
  	 * @return		:If true, DF800 TYPE
  	 */
  	public boolean isTypeDF800(){
		return( getDiskType().indexOf("DF800") > -1 );
  	}
  
  	/**
  	 * Check if RAID450 TYPE.
  	 *
  	 * @return		:If true, RAID450 TYPE
  	 */
  	public boolean isTypeRAID450(){
		return( getDiskType().indexOf("RAID450") > -1 );
  	}

  	/**
  	 * Check if RAID500 TYPE.
  	 *
  	 * @return		:If true, RAID500 TYPE
  	 */
  	public boolean isTypeRAID500(){
		return( getDiskType().indexOf("RAID500") > -1 );
  	}

  	/**
  	 * Check if RAID600 TYPE.
  	 *
  	 * @return		:If true, RAID600 TYPE
  	 */
  	public boolean isTypeRAID600(){
		return( getDiskType().indexOf("RAID600") > -1 );
  	}

  	/**
  	 * Get the HBA for making paths different from those with the same
  	 * Ports.
  	 *
  	 * @return		:Port ID
  	 */
  	public String getOriginalHBAPort(){
		// Takes the text before the first '.'. For example, "0001.0000.0003" gives "0001". A name
		// with no '.' throws StringIndexOutOfBoundsException.
		int iIndex = pathName.indexOf('.');
		return pathName.substring(0, iIndex);
  	}

	/**
  	 * Get the HBA for making paths different from those with the same
  	 * Buses.
  	 *
  	 * @return		:Bus ID
  	 */
  	public String getOriginalHBABUS(){
		int iIndex = pathName.indexOf('.');
		// Takes the text up to the second '.'. For example, "0001.0000.0003" gives "0001.0000". A
		// name with fewer than two dots throws.
		int iIndex2 = pathName.indexOf('.', iIndex + 1);
		return pathName.substring(0, iIndex2);
  	}

  	/**
  	 * Get a Port ID for sorting.
  	 *
  	 * @return		:Port ID
  	 */
  	public String getHBAPort(){
		return m_strHBAPort;
  	}
  
  	/**
  	 * Set a string with a Port ID for sorting.
  	 *
  	 * @param	a_strHBAPort	:Port ID
  	 */
  	public void setHBAPort(String a_strHBAPort){
		// The input is read as hexadecimal and stored in decimal, so "0A" becomes "10". Non-hex
		// input throws NumberFormatException.
		m_strHBAPort = Integer.toString(Integer.parseInt(a_strHBAPort, 16));
  	}
  
  	/**
  	 * Whether DLMPath is selected or not.
  	 *
  	 * @return		:If DLMPath is selected,true
  	 */
  	public boolean isSelected(){
		return select;
  	}

  	/**
  	 * Set the selection status of this DLMPath.
  	 *
  	 * @param t			:if Selected, true
  	 */
  	public void setSelect(boolean t){
  		select = t;
  	}

	/**
  	 * Set the tree selection status of this DLMPath.
  	 *
  	 * @param t			:if Selected, true
  	 */
  	public void setTreeSelect(boolean t){
		treeSelect = t;
  	}

  	/**
  	 * Whether DLMPath is tree selected or not.
  	 *
  	 * @return		:If DLMPath is tree selected,true
  	 */
  	public boolean isTreeSelect(){
		return treeSelect;
  	}

  	/**
  	 * Get the current select-scope condition.
  	 *
  	 * @return		:If DLMPath is in-scope condition, true
  	 */
  	public boolean isCurrentScope(){
		return this.currentScope;
  	}

  	/**
  	 * Set the scope of this DLMPath.
  	 *
  	 * @param t			:If In-Scope, true
  	 */
  	public void setScope(boolean t){
		currentScope = t;
  	}
  
	/**
  	 * Determine if paths are to be displayed. (Evaluates the visibility of
     * Status and Type.)
  	 *
  	 * @return		:Can be displayed
  	 */
  	public boolean isVisible(){
		return( typeVisible && statusVisible );
  	}

  	/**
  	 * Set the type visibility of paths.
  	 *
  	 * @param t			:visibility of boolean type
  	 */
  	public void setTypeVisible(boolean t){
		typeVisible = t;
  	}
 
	/**
  	 * Determine if the type can be displayed.
  	 *
  	 * @return		:Can TYPE be displayed
  	 */
  	public boolean isTypeVisible(){
		return typeVisible;
  	}
  
  	/**
  	 * Set visibility on the path status.
  	 *
  	 * @param t			:Set visibility.
  	 */
  	public void setStatusVisible(boolean t){
		statusVisible = t;
  	}
  
  	/**
  	 * Determine if the status can be displayed.
  	 *
  	 * @return		:Can the Status be displayed
  	 */
  	public boolean isStatusVisible(){
		return statusVisible;
  	}

  	/**
  	 * Evaluate if the path is in Online status or Online(E) status.
  	 *
  	 * @return		:If Online, true
  	 */
  	public boolean isOnLine(){
		// Online(E) states count as online here, so a path can be true for both isOnLine and
		// isError.
		return getStatus().equals(ONLINE) || getStatus().equals(ONLINE_E) || getStatus().equals(ONLINE_E_IEP);
  	}
 
  	/**
  	 * Evaluate if the path is in Offline(E) status or Online(E) status.
  	 *
  	 * @return		:If Online(E) or Offline(E), true
  	 */
  	public boolean isError(){
		return getStatus().equals(OFFLINE_E) || getStatus().equals(ONLINE_E) || 
                 getStatus().equals(ONLINE_E_IEP) || getStatus().equals(OFFLINE_E_IEP);
  	}
 
  	/**
  	 * Evaluate if the host is the owner of the LU that the path is connected
     * to.
  	 *
  	 * @return		:If Own, true
  	 */
  	public boolean isOwner(){
		// Only the exact string "Own" counts. A null type throws.
		return getType().equals(OWNER);
  	}

  	/**
  	 * Set the path status with HdlmMgr messages.
  	 *
  	 * @param path		:path information fields
  	 */
  	public void setPath(String[] path){
  		// The array needs at least 18 elements; indexes 9 and 10 are not read. Elements 7 and 8
  		// must parse as int, and element 15 must not be null, or this throws partway through with
  		// earlier fields already set.
  		setPathID( path[0] );				// pathID
  		setPathName( path[1] );				// pathName
  		setSubSystem( path[2] );			// subsystem
  		setLun( path[3] );					// LUN
  		setCha( path[4] );					// CHA
  		setStatus( path[5] );				// Status 
		setType( path[6] );					// Type
  		setIoCounts( Integer.parseInt( path[7] ) );	// IO Counts
  		setIoErr( Integer.parseInt( path[8] ) );	// IO Errors
		setAfb( path[15] );					// Afb
  		setDiskType( path[11] );			// DiskType
  		setPID( path[12] );					// PID
  		setDiskNo( path[13] );				// DiskNo
  		setEmulatePID( path[14] );			// EmulatePID
        setSlprNum( path[16] );             // SLPR number
        setClprNum( path[17] );             // CLPR number
  	}
  
}
