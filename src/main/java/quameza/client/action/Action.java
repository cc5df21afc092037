/*
 * Base class for requests sent to a remote agent. A subclass builds a Request naming a service
 * module, a method and a target, stores it with setRequest and calls sendRequestSync. That call
 * checks the login, reloads connection settings from DLMAccess into static fields shared by every
 * Action, wraps the request with API version info and sends it through a Dispatcher with the
 * session's credentials. A PROCESSING reply is followed by status queries until another reply or
 * null arrives. getErrorString turns reply error codes into the symbolic names that subclass
 * wrappers return.
 */
package quameza.client.action;

import quameza.client.net.Dispatcher;
import quameza.client.xml.message.APIInfo;
import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;
import quameza.data.RequestStatus;

import java.io.IOException;

public abstract class Action {
    public static final String DEMO_SERVER = "demo";
    
    /**
     * Last agent message received by sendRequestSync on this instance; after polling it holds the
     * final status reply, not the first one.
     */
    private HiCommandDeviceManagerAgent result = null;
    /**
     * Request sent by the next sendRequestSync; validate rejects a null one, and polling replaces
     * it with a status query.
     */
    private Request mRequest = null;
    /**
     * Connection settings are static, so every Action instance shares one copy; these defaults
     * last only until the first send reloads them from DLMAccess.
     */
    private static String mServiceURL = "examples/servlet/com.hitachi.hds.emulator.HiCEmulatorServlet";
    private static String mHicServername = "server.example";
    private static int mHicPort = 8080;
    private static String mProtocol = "http";
    private static int mDaemonPort = 0;
    private static String mAPIVersion = "2.3";
    /**
     * Error code that subclasses check so they can copy the reply's error description into
     * DLMAccess before mapping the code to a name.
     */
    public static final int HSP_ERROR2 = 1020;
    
    public Request getRequest() {
        return mRequest;
    }
    
    public void setRequest(Request req) {
        mRequest = req;
    }
    
    public static String getServiceURL() {
        return mServiceURL;
    }
    
    public static void setServiceURL(String aServiceURL) {
        mServiceURL = aServiceURL;
    }
    
    public static String getServerName() {
        return mHicServername;
    }
    
    public static void setServerName(String aServerName) {
        mHicServername = aServerName;
    }
    
    public static int getServerPort() {
        return mHicPort;
    }
    
    public static void setServerPort(int aServerPort) {
        mHicPort = aServerPort;
    }
    
    public static String getAPIVersion() {
        return mAPIVersion;
    }
    
    public static void setAPIVersion(String aAPIVersion) {
        mAPIVersion = aAPIVersion;
    }

    public static String getProtocol() {
        return mProtocol;
    }
    
    public static void setProtocol(String aProtocol) {
        mProtocol = aProtocol;
    }

    public static int getDaemonPort() {
        return mDaemonPort;
    }
    
    public static void setDaemonPort(int aDaemonPort) {
        mDaemonPort = aDaemonPort;
    }
    
    public abstract Response execute() throws IOException, HDSException;
    
    /**
     * Returns true or throws, never false; a missing login is reported before a missing request.
     */
    public boolean validate() throws HDSException {
        CurrentSession session = CurrentSession.getInstance();
        if (!session.isUserLoggedIn()) {
            throw new HDSException("Action.validate(): "+"Not logged in.");
        }
        if (mRequest == null) {
            throw new HDSException("Action.validate(): "+"Need to set the request.");
        }
        
        return true;
    }
    
    /**
     * Precondition: a user is logged in and setRequest has been called, otherwise validate throws
     * HDSException before any settings are reloaded or anything is sent. Returns null when the
     * dispatcher returns null.
     */
    protected HiCommandDeviceManagerAgent sendRequestSync() throws IOException, HDSException {
        
        validate();

        // Reloads the shared settings from DLMAccess on every send, so values set earlier through
        // the setters are overwritten here. The API version is not reloaded and keeps whatever
        // setAPIVersion last set.
        setProtocol(DLMAccess.Get().getProtocol());
        setServerName(DLMAccess.Get().getServerName());
        setServerPort(DLMAccess.Get().getServerPort());
        setServiceURL(DLMAccess.Get().getURLString());
        setDaemonPort(DLMAccess.Get().getDaemonPort());
        CurrentSession session = CurrentSession.getInstance();
        
        APIInfo apiInfo = new APIInfo();
        
        apiInfo.setVersion(mAPIVersion);

        HiCommandDeviceManagerAgent hicMsg = new HiCommandDeviceManagerAgent();
        hicMsg.setAPIInfo(apiInfo);
        hicMsg.setRequest(getRequest());
        
        try{
            // Trace lines show the password only as asterisks, while hicMsg is logged through its
            // toString.
            RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM Action:sendRequestSync " + "Call Dispatcher:getInstance(" + mHicServername
                                   + "," + mHicPort + "," + mProtocol + "," + mDaemonPort + ")", "","", "", "");
            Dispatcher d = Dispatcher.getInstance(mHicServername, mHicPort, mProtocol, mDaemonPort);
            RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM Action:sendRequestSync " + "return Dispatcher:getInstance(" + mHicServername
                                   + "," + mHicPort + "," + mProtocol + "," + mDaemonPort + ")", "","", "", "");

            RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM Action:sendRequestSync " + "Call Dispatcher:sendRequestSync(" +
                                   mServiceURL + "," + hicMsg + "," + session.getUsername() + "," + "********" + ")",
                                   "", "", "", "");
            result = d.sendRequestSync(mServiceURL, hicMsg, session.getUsername(), session.getPassword());
            RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM Action:sendRequestSync " + "return Dispatcher:sendRequestSync(" +
                                   mServiceURL + "," + hicMsg + "," + session.getUsername() + "," + "********" + ")",
                                   "", "", "", "");
        }catch(IOException ioe){
            // The IOException is passed to LabelMgr.getExceptionString, whose return value is
            // discarded, and then rethrown unchanged to the caller.
            LabelMgr.getExceptionString(ioe);
            throw ioe;
        }
        if(result != null) {
            Response response = result.getResponse();
            // The response and its status are both null-checked; equals is case-sensitive, so only
            // the exact text PROCESSING starts a poll.
            if(response != null && response.getCommandStatus() != null
                && response.getCommandStatus().equals("PROCESSING")) {

                // Request still processing: poll its status through the session manager
                RequestStatus requestStatus = new RequestStatus();
                // The status query names the pending request by the message ID echoed back in the
                // reply.
                requestStatus.setMSGID(response.getEchoCommand().getMessageID());
                ServiceModule svcMod = new ServiceModule("SessionManager");
                svcMod.addMethod(Methods.GET, "RequestStatus", requestStatus);
                Request req = new Request();
                req.setServiceModule(svcMod);
                // Replacing mRequest means the caller's original request is gone after a poll. The
                // recursive call validates again, reloads settings and can poll again, one
                // recursion level per PROCESSING reply, each sent as soon as the previous reply
                // arrives.
                setRequest(req);
                result=sendRequestSync();
            }
        }
        return result;
    }
            
    /**
     * Maps codes 1001 to 1037 to names; 1011, 1014, 1025 and any code outside that range fall
     * through to HSP_HOST_ERROR. For example, 1020 matches HSP_ERROR2 and returns "HSP_ERROR2",
     * while 1025 returns "HSP_HOST_ERROR". No instance state is used.
     */
    public  String getErrorString(int errorcode) {
        if(errorcode == 1001)
            return "HSP_ENOPART";
        else if(errorcode == 1002)
            return "HSP_ENOPSID";
        else if(errorcode == 1003)
            return "HSP_ENOPATH";
        else if(errorcode == 1004)
            return "HSP_ENOSPC";
        else if(errorcode == 1005)
            return "HSP_ENOHOLD";
        else if(errorcode == 1006)
            return "HSP_ENOONLN";
        else if(errorcode == 1007)
            return "HSP_ENOOFLN";
        else if(errorcode == 1008)
            return "HSP_EBADOPT";
        else if(errorcode == 1009)
            return "HSP_BADPARM";
        else if(errorcode == 1010)
            return "HSP_ENOAUTH";
        else if(errorcode == 1012)
            return "INIT_ERROR";
        else if(errorcode == 1013)
            return "FIN_ERROR";
        else if(errorcode == 1015)
            return "HSP_ERCOVERR";
        else if(errorcode == 1016)
            return "HSP_NORMAL_ENOONLN";
        else if(errorcode == 1017)
            return "HSP_NORMAL_ENOOFLN";
        else if(errorcode == 1018)
            return "HSP_ECLCONF";
        else if(errorcode == 1019)
            return "HSP_ERROR";
        else if(errorcode == HSP_ERROR2)
            return "HSP_ERROR2";
        else if(errorcode == 1021)
            return "HSP_NOCLUSTER";
        else if(errorcode == 1022)
            return "HSP_OFFRSV";
        else if(errorcode == 1023)
            return "HSP_OFFRJC";
        else if(errorcode == 1024)
            return "HSP_ENOPGR";
        else if(errorcode == 1026)
            return "HSP_EPATHCONF";
        else if(errorcode == 1027)
            return "HSP_EIEMCONF";
        else if(errorcode == 1028)
            return "HSP_ERECOVEIO";
        else if(errorcode == 1029)
            return "HSP_ERECOVNOM";
        else if(errorcode == 1030)
            return "HSP_ERECOVRSV";
        else if(errorcode == 1031)
            return "HSP_ERECOVDRV";
        else if(errorcode == 1032)
            return "HSP_ERECOVLABEL";
        else if(errorcode == 1033)
            return "HSP_ENOFILE";
        else if(errorcode == 1034)
            return "HSP_EBADFILE";
        else if(errorcode == 1035)
            return "HSP_EBADENT";
        else if(errorcode == 1036)
            return "HSP_VRERROR_JNI";
        else if(errorcode == 1037)
            return "HSP_ETRCHG";
        else
            return "HSP_HOST_ERROR";
    }
}
