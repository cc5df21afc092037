/*
 * Sends a GET request for the DLMClusterService target to the agent's HDLMManager service and
 * reduces the reply to a status string. execute builds the request with no payload, stores it,
 * sends it through the inherited sendRequestSync and returns the reply's Response or null. getInfo
 * runs that on a new instance and reports only success or the error code's name; any result data
 * in the reply is not read here.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;

public class GetClusterServiceAction extends Action {
    
    public static final String TARGET = "DLMClusterService";
    
    public GetClusterServiceAction() {
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetClusterServiceAction:GetClusterServiceAction()", "", "", "", "");
    }
    
    public Response execute() throws IOException, HDSException {
        HiCommandDeviceManagerAgent hMsg = null;
        Response result = null;
        ServiceModule svcMod = new ServiceModule("HDLMManager");
        // This GET carries no argument object, so the payload is null.
        svcMod.addMethod(Methods.GET, TARGET, null);
        Request req = new Request();
        req.setServiceModule(svcMod);
        setRequest(req);
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetClusterServiceAction:execute " +
                               "Call Action:sentRequestSync()", "", "", "", "");
        hMsg = sendRequestSync();
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetClusterServiceAction:execute " +
                               "return Action:sentRequestSync()", "", "", "", "");
        // A null agent message gives a null Response, which getInfo reports as HSP_HOST_ERROR.
        if(hMsg == null) {
            return null;
        }
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetClusterServiceAction:execute " +
                               "Call HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
        result = hMsg.getResponse();
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetClusterServiceAction:execute " +
                               "return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
        return result;
    }
    
    /**
     * Uses a new action instance, so this one's request and result stay unchanged. Any exception,
     * including HDSException when not logged in, returns HSP_HOST_ERROR; an error reply returns
     * its getErrorString name; otherwise HSP_NORMAL.
     */
    public String getInfo() {
        try {
            GetClusterServiceAction action = new GetClusterServiceAction();
            Response resp = action.execute();
            if(resp == null) {
                return "HSP_HOST_ERROR";
            }
            if(resp.hasError()) {
                // Only code 1020 copies the error description into DLMAccess.
                if(resp.getErrorCode() == HSP_ERROR2) {
                    DLMAccess.Get().setExceptionString(resp.getErrorDescription());
                }
                return getErrorString(resp.getErrorCode());
            }
        } catch(Exception ex) {
            LabelMgr.getExceptionString(ex);
            return "HSP_HOST_ERROR";
        }
        return "HSP_NORMAL";
    }
}
