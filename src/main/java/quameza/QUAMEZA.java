/*
 * Starts the Swing client: main records the command-line arguments, and constructing QUAMEZA runs
 * init, which calls jbInit and turns any exception it throws into a single sign-on logout and
 * exit. jbInit applies the server URL and daemon port to DLMAccess, then runs initDLMInfo,
 * initVersionAquisition and loadHostInfo in that order, before it shows a splash, builds the path
 * tree and opens the main frame. The static fields m_args and argsString carry the arguments from
 * main into these instance methods, so main must set them before the constructor runs. Most
 * failure branches log through RASMgr, run FinalizeAction and call System.exit(0).
 */
package quameza;

import quameza.client.action.FinalizeAction;
import quameza.data.DLMAccess;
import quameza.data.DLMInfoMgr;
import quameza.data.DLMSetups;
import quameza.data.LabelMgr;
import quameza.data.PathObjMgr;
import quameza.data.RASMgr;
import quameza.data.SingleSignOn;

import java.net.URL;

import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * This class implements main function.
 */
public class QUAMEZA
{
    /**
     * The parameter implementing flag is standalone mode or applet mode.
     * when isstandalone equals false, you are in Applet mode.
     */
    boolean isStandalone = false;
    // Path View Tree
    private PathView pathView;

    /**
     * Server URL taken from the value after -wservaddr; it stays null when that flag is not first,
     * and jbInit then leaves the DLMAccess protocol, host, port and URL untouched.
     */
    private static String argsString = null;
    /**
     * Raw argument array shared by main, jbInit and initDLMInfo, which all read fixed positions
     * such as 0, 2, 4, 8 to 15 and 16; positions 6 and 7 are not read anywhere here.
     */
    private static String[] m_args;
    private static final String ARG_SERV_ADDR   = "-wservaddr";
    private static final String ARG_LOCAL       = "-locale";
    private static final String ARG_OS_TYPE     = "-osType";
    private static final String ARG_HDLM_VER    = "-hdlmver";
    private static final String HIDDEN          = "-hidden";
    private static final String ARG_ROLE        = "-role";
    private static final String ARG_ARRAY_TYPE  = "-arrayType";
    private static final String ARG_SERIAL_NUM  = "-serialNumber";
    private static final String ARG_DEV_NUM     = "-devNum";
    private static final String ARG_DAEMON_PORT = "-daemonPort";
    /**
     * Used by jbInit whenever -daemonPort is not at position 16 or fewer than 18 arguments are
     * given.
     */
    private static final int DEFAULT_DAEMON_PORT = 23013;

    // System look and feel on Windows, cross-platform look and feel elsewhere
    static {
        // Runs once at class load, before main. If the look and feel cannot be set, the exception
        // is swallowed and Swing keeps its default.
        String os = System.getProperty("os.name");
        if (os != null && os.startsWith("Windows")) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception e) {}
        } else {
            try {
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            } catch (Exception e) {}
        }
    }

    //Construct the application
    public QUAMEZA() {
        init();
    }

    public static void main(String[] args)
    {
        // The -locale check below passes args[5], the value after -locale, to setProductType. Each
        // check depends on the earlier flags sitting at their fixed positions, so a missing
        // -osType at position 2 skips it.
        m_args = args;
        if (m_args.length >= 2) {
            if (m_args[0].equals(ARG_SERV_ADDR)) {
                argsString = m_args[1];
            }
            if (m_args.length >= 4 && m_args[2].equals(ARG_OS_TYPE)){
                if(m_args.length >= 6 && m_args[4].equals(ARG_LOCAL)){
                    DLMInfoMgr.setProductType(args[5]);
                }
            }
        }

        // Runs before the constructor so that the loadProperties call near the end of jbInit can
        // read the user's saved settings.
        HdlmGuiUserProperties.Get().enableUserPropertiesReading();

        // The instance is not kept; the frame created inside jbInit keeps the GUI alive after main
        // returns.
        new QUAMEZA();
    }

    /**
     * Intialaize module
     */
    public void init() {
        // Exceptions that escape jbInit, such as a NumberFormatException from an unparsable daemon
        // port, end here with a logout and exit.
        try {
            jbInit();
        }
        catch(Exception e) {
        	SingleSignOn sso = SingleSignOn.get();
        	sso.logoutHDVM();
    		System.exit(0);
        }

    }

    //Component initialization
    private void jbInit() throws Exception {
    	URL u;
        // Tooltips are switched on globally for every component the GUI later creates.
        ToolTipManager tip = ToolTipManager.sharedInstance();
        tip.setEnabled(true);

        IconMgr.init();


        if (argsString != null) {
            String[] aArgumentList = parseURL(argsString);

            if (aArgumentList[0] != null)
                DLMAccess.Get().setProtocol(aArgumentList[0]);
            if (aArgumentList[1] != null)
                DLMAccess.Get().setServerName(aArgumentList[1]);
            if (aArgumentList[2] != null) {
                // A non-numeric port is ignored, so the server port keeps whatever value DLMAccess
                // already held.
                try {
                    int port = Integer.parseInt(aArgumentList[2]);
                    DLMAccess.Get().setServerPort(port);
                } catch (NumberFormatException aException) {
                	//no action.
                }
            }
            if (aArgumentList[3] != null)
                DLMAccess.Get().setURLString(aArgumentList[3]);
        }

        // The daemon port is expected as the ninth flag/value pair, right after -devNum at
        // positions 14 and 15. A non-numeric value throws out of jbInit to init, which logs out
        // and exits.
        if (m_args.length >= 18 && m_args[16].equals(ARG_DAEMON_PORT)) {
           DLMAccess.Get().setDaemonPort(Integer.parseInt(m_args[17]));
       RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
           "HDLM QUAMEZA:jbInit set DaemonPort = " + DLMAccess.Get().getDaemonPort(), "", "", "", "" );
        } else {
           // With fewer than 18 arguments or a different flag at position 16, 23013 is used;
           // either way the chosen port is logged.
           DLMAccess.Get().setDaemonPort(DEFAULT_DAEMON_PORT);
       RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
           "HDLM QUAMEZA:jbInit set DaemonPort = " + DLMAccess.Get().getDaemonPort(), "", "", "", "" );
        }

        // DLMSetups initialization
        initDLMInfo();

        // HDLM version aquisition
        initVersionAquisition();

        // Host Info initialize
        loadHostInfo();

        // SplashWindow initialize
        SplashWindow w = new SplashWindow();
        // The splash is shown only after the server checks have passed, and the one-second sleep
        // keeps it on screen even when loading is quick.
        w.setVisible(true);
        try{
            Thread.sleep(1000);
        } catch (InterruptedException e) {}


        // QUAMEZA QUAMEZA.class Load
		u = this.getClass().getResource("QUAMEZA.class");
		// The location of this class file is passed to Help as a string; if the resource is not
		// found, the concatenation passes the text "null".
		Help.Get().init(""+u);
        DLMAccess.Get().initProperty();

        // Path walk. tree object construct
    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
        "HDLM QUAMEZA:jbInit Call PathObjMgr:getTotalPathNum()", "", "", "", "" );
        // The path count decides whether the tree is filled. With zero paths an empty PathView is
        // still created and handed to the frame.
        int pathNum = PathObjMgr.get().getTotalPathNum();
    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
        "HDLM QUAMEZA:jbInit Return PathObjMgr:getTotalPathNum()", "", "", "", "" );
        pathView = new PathView();
        if(pathNum != 0) { // TreeObject Load.
            pathView.LoadPathView();
        }
        // User properties are loaded after the path view exists, relying on the reading enabled in
        // main.
        HdlmGuiUserProperties.Get().loadProperties();


        // Load Information is success
        RASMgr.Get().OutputMsg("ID_KAPL02001", "", "", "", "", "", "");

        // Auto Reflesh always turn off
        AutoRefleshThread.setAutoReflesh(false , 30);

        // DLMFrame Construct
        DLMFrame frame = new DLMFrame(pathView);

        // The frame is made visible before the splash is disposed, so the window never disappears
        // between the two.
        frame.setSize(1024, 768);
        frame.setVisible(true);

        // SplashWindow DEL
        w.dispose();
        w = null;
    }

    /* DLMSetups, DLMInfo initialize
     */
    private void initDLMInfo() {
        // DLMSetups is initialised before DLMInfoMgr queries the server, and the return code left
        // in DLMAccess by getDLMInfoDM drives the branches below.
        DLMSetups.init();

        SingleSignOn sso = SingleSignOn.get();

        try {
            DLMInfoMgr dlmInfoMgr = DLMInfoMgr.get();
            // DLMInfo
            dlmInfoMgr.getDLMInfoDM();

            // RTN code is HSP_ERROR  then,  DLMMgr version acquisition
            String strErr = DLMAccess.Get().getRTNcode();
            // HSP_ERROR triggers a second query for the manager version. If that leaves a code
            // other than HSP_NORMAL, the process finalizes and exits. If element 1 of the version
            // array is "Dead", only a warning is logged and startup continues. Any other value
            // finalizes and exits.
            if(strErr.equals("HSP_ERROR")) { // component error

        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Call DLMInfoMgr:getDLMMgrVerDM()", "", "", "", "" );
                String[] dlmMgrVer = dlmInfoMgr.getDLMMgrVerDM(true);
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit dlmMgrVer = " + java.util.Arrays.toString(dlmMgrVer), "", "", "", "" );
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Return DLMInfoMgr:getDLMMgrVerDM()", "", "", "", "" );

                // return code is HSP_ERROR DLMMgr can not connect.
                if(!DLMAccess.Get().getRTNcode().equals("HSP_NORMAL")) {
            // The manager could not be reached, so cleanup runs before exit.
            RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
                    FinalizeAction fa = new FinalizeAction();
                    fa.finalizeac();
            RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                    System.exit(0);
                }

                // A dead daemon is the only HSP_ERROR outcome that lets startup continue.
                if(dlmMgrVer[1].equals("Dead")) { // Daemon is dead

                    // dead Alert Message
                    RASMgr.Get().OutputMsg("ID_KAPL02052", "", "", "", "", "", "");

                } else { // dlm version unsafety
                    // JHSPGetOption is passed as the message parameter before cleanup and exit.
                    RASMgr.Get().OutputMsg("ID_KAPL02004", "s",
                        "JHSPGetOption", "", "", "", "" );

            RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
                    FinalizeAction fa = new FinalizeAction();
                    fa.finalizeac();
            RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                    System.exit(0);
                }
            } else if(!strErr.equals("HSP_NORMAL")) {
                // any other error: DLMMgr can not connect.
                System.exit(0);
            }

            // Any code other than HSP_NORMAL or HSP_ERROR ends the process directly, with no
            // FinalizeAction call and no log line.
            RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Return DLMInfoMgr:getDLMInfoDM()", "", "", "", "" );

            // Position 8 is the first argument after the server, OS and locale pairs and the
            // unread pair at positions 6 and 7.
            int iArgIndex = 8;
            // Exactly nine arguments ending in hdvmIsOld return early, skipping the role checks
            // and loginHDVM.
            if(m_args.length == iArgIndex+1 && m_args[iArgIndex].equals("hdvmIsOld")) {
                return;
            }

            // At least 16 arguments are needed for the four flag/value pairs at positions 8 to 15:
            // -role, -arrayType, -serialNumber and -devNum, in that order. Fewer arguments fall to
            // the else branch at the end and exit.
            if(m_args.length >= iArgIndex+8) {
                if(m_args[iArgIndex].equals(ARG_ROLE)) {
                    // Only the exact strings "admin" and "guest" are accepted as the role.
                    // Anything else, including another case, logs ID_KAPL02056 and exits.
                    if(m_args[iArgIndex+1].equals("admin") || m_args[iArgIndex+1].equals("guest"))
                        sso.setRole(m_args[iArgIndex+1]);
                    else {
                        RASMgr.Get().OutputMsg( "ID_KAPL02056", "", "", "", "", "", "" );
                        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                            "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
                        FinalizeAction fa = new FinalizeAction();
                        fa.finalizeac();
                        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                            "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                        System.exit(0);
                    }
                }
                else {
                    RASMgr.Get().OutputMsg( "ID_KAPL02046", "", "", "", "", "", "" );
                    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                        "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
                    FinalizeAction fa = new FinalizeAction();
                    fa.finalizeac();
                    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                        "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                    System.exit(0);
                }
                // Each pair is checked only by its flag; the value after it is passed to
                // SingleSignOn as given. A flag out of order logs ID_KAPL02046 and exits.
                if(m_args[iArgIndex+2].equals(ARG_ARRAY_TYPE))
                    sso.setArrayType(m_args[iArgIndex+3]);
                else {
                    RASMgr.Get().OutputMsg( "ID_KAPL02046", "", "", "", "", "", "" );
                    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                        "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
                    FinalizeAction fa = new FinalizeAction();
                    fa.finalizeac();
                    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                        "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                    System.exit(0);
                }
                if(m_args[iArgIndex+4].equals(ARG_SERIAL_NUM))
                    sso.setSerialNumber(m_args[iArgIndex+5]);
                else {
                    RASMgr.Get().OutputMsg( "ID_KAPL02046", "", "", "", "", "", "" );
                    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                        "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
                    FinalizeAction fa = new FinalizeAction();
                    fa.finalizeac();
                    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                        "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                    System.exit(0);
                }
                if(m_args[iArgIndex+6].equals(ARG_DEV_NUM))
                    sso.setDevNum(m_args[iArgIndex+7]);
                else {
                    RASMgr.Get().OutputMsg( "ID_KAPL02046", "", "", "", "", "", "" );
                    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                        "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
                    FinalizeAction fa = new FinalizeAction();
                    fa.finalizeac();
                    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                        "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                    System.exit(0);
                }

        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Call SingleSignOn:login()", "", "", "", "" );
                // Login happens only after all four pairs have been stored in sso, so loginHDVM
                // sees the role, array type, serial number and device number.
                sso.loginHDVM();
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Return DLMInfoMgr:login()", "", "", "", "" );
            }
            else {
                // Too few arguments for the four pairs: ID_KAPL02046 is logged before cleanup and
                // exit.
                RASMgr.Get().OutputMsg( "ID_KAPL02046", "", "", "", "", "", "" );
                RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                    "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
                FinalizeAction fa = new FinalizeAction();
                fa.finalizeac();
                RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
                    "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                System.exit(0);
            }

        } catch(Exception e) {

    // Any exception during the checks or login logs out first, then logs ID_KAPL02042 with the
    // exception text, finalizes and exits.
    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
        "HDLM QUAMEZA:jbInit Call SingleSignOn:logoutHDVM()", "", "", "", "" );
            sso.logoutHDVM();
    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
        "HDLM QUAMEZA:jbInit return SingleSignOn:logoutHDVM()", "", "", "", "" );
            RASMgr.Get().OutputMsg( "ID_KAPL02042", "", "", "", "", "", "" );

            // Exception Message Output
            String str = LabelMgr.getExceptionString(e);
            RASMgr.Get().OutputExceptionMsg(
                "ID_KAPL02042", "s",
                "HDLM QUAMEZA:init() "+str, "", "", "", "");

    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
        "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
            FinalizeAction fa = new FinalizeAction();
            fa.finalizeac();
    RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
        "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
            System.exit(0);
        }

    }

    /* Host Info load
     */
    private void loadHostInfo() {
        // Runs last of the three startup checks, after versions are read, and ends the process on
        // any failure.
        SingleSignOn sso = SingleSignOn.get();

        try {
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Call DLMInfoMgr:getDLMMgrVerDM()", "", "", "", "" );
            // The returned code string is compared directly, so a null return would throw and be
            // handled by the catch below.
            String strErr = DLMAccess.Get().loadHostInfo();
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Return DLMInfoMgr:getDLMMgrVerDM()", "", "", "", "" );

            // Any code other than HSP_NORMAL logs out, finalizes and exits, unlike
            // initVersionAquisition, which only logs.
            if(!strErr.equals("HSP_NORMAL")) {
                // Host Info not loaded
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Call SingleSignOn:logoutHDVM()", "", "", "", "" );
                sso.logoutHDVM();
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit return SingleSignOn:logoutHDVM()", "", "", "", "" );
                FinalizeAction fa = new FinalizeAction();
                fa.finalizeac();
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );
                System.exit(0);
            }

            // QUAMEZA Version
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Call DLMInfoMgr:getQUAMEZAVerDM()", "", "", "", "" );
            // The version value is only written to the trace log and not stored by this method.
            String quameZaVer = DLMInfoMgr.getQUAMEZAVerDM();
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit quameZaVer = " + quameZaVer, "", "", "", "" );
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Return DLMInfoMgr:getQUAMEZAVerDM()", "", "", "", "" );

        } catch(Exception e) {
        // Same cleanup as initDLMInfo's catch: logout, error message with exception text,
        // finalize, exit.
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Call SingleSignOn:logoutHDVM()", "", "", "", "" );
            sso.logoutHDVM();
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit return SingleSignOn:logoutHDVM()", "", "", "", "" );
            RASMgr.Get().OutputMsg( "ID_KAPL02042", "", "", "", "", "", "" );

            // Exception Message Output
            String str = LabelMgr.getExceptionString(e);
            RASMgr.Get().OutputExceptionMsg(
                "ID_KAPL02042", "s",
                "HDLM QUAMEZA:init() "+str, "", "", "", "");

        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit Call FinalizeAction:finalizeac()", "", "", "", "" );
            FinalizeAction fa = new FinalizeAction();
            fa.finalizeac();
        RASMgr.Get().OutputMsg( "KAPL02200-I", "s",
            "HDLM QUAMEZA:jbInit return FinalizeAction:finalizeac()", "", "", "", "" );

            System.exit(0);

        }
    }

    /* load HDLM version and SP Version
     */
    private void initVersionAquisition() {
        String version   = "";
        String SPVersion = "";
        String ret = "";

        // A failed version query only logs ID_KAPL02076 with the DLMAccess sub-code. Startup
        // continues and whatever getHDLMVersion returns is stored as the GUI version.
        ret = DLMAccess.Get().getHDLMVer();
        if( !ret.equals("HSP_NORMAL") ) {
            RASMgr.Get().OutputMsg(
                "ID_KAPL02076", "s",
                DLMAccess.Get().getSubCode(), "", "", "", "");
        }
        version = DLMAccess.Get().getHDLMVersion();
            DLMInfoMgr.setGUIVersion(version);

        ret = DLMAccess.Get().getHDLMPatchVer();
        if( !ret.equals("HSP_NORMAL") ) {
            RASMgr.Get().OutputMsg(
                "ID_KAPL02077", "s",
                DLMAccess.Get().getSubCode(), "", "", "", "");
        }
        // The patch version is stored the same way, even if getHDLMPatchVer did not return
        // HSP_NORMAL, in which case ID_KAPL02077 was logged first.
        SPVersion = DLMAccess.Get().getPatchVersion();
            DLMInfoMgr.setGUIPatchVersion(SPVersion);
    }

    //Start the applet
    public void start() {
    }

    //Stop the applet
    public void stop() {
    }

    //Destroy the applet
    public void destroy() {

        // Help is the only resource this class releases on destroy; start and stop do nothing.
        Help.close();
    }

    //Get Applet information
    public String getAppletInfo() {
        return "Applet Information";
    }

    //Get parameter info
    public String[][] getParameterInfo() {
        // Returns null rather than an empty array, so callers get no parameter descriptions.
        return null;
    }

    // Splits "protocol://host:port/path" into {protocol, host, port, path}
    private static String[] parseURL(String aString)
    {
        // Slots are protocol, host, port and path. Any slot whose part is absent is null, and
        // callers skip null slots.
        String[] aArgumentList = new String[4];

        // Without "://" the whole string becomes the protocol and the other three slots stay null.
        int aIndex1 = aString.indexOf("://");
        if (aIndex1 < 0)
        {
            aArgumentList[0] = aString;
            aArgumentList[1] = null;
            aArgumentList[2] = null;
            aArgumentList[3] = null;
            return aArgumentList;
        }
        aArgumentList[0] = aString.substring(0, aIndex1);
        int aIndex2 = aString.indexOf(":", aIndex1+1);
        if (aIndex2 < 0)
        {
            aArgumentList[1] = aString.substring(aIndex1+3, aString.length());
            aArgumentList[2] = null;
            aArgumentList[3] = null;
            return aArgumentList;
        }
        aArgumentList[1] = aString.substring(aIndex1+3, aIndex2);
        int aIndex3 = aString.indexOf("/", aIndex2+1);
        if (aIndex3 < 0)
        {
            aArgumentList[2] = aString.substring(aIndex2+1, aString.length());
            aArgumentList[3] = null;
            return aArgumentList;
        }
        aArgumentList[2] = aString.substring(aIndex2+1, aIndex3);

        // The path excludes the leading slash, so "/app" is returned as "app", and a URL ending in
        // "/" yields an empty string rather than null.
        aArgumentList[3] = aString.substring(aIndex3+1, aString.length());
        return aArgumentList;
    }
}
