/*
 * Sends a FINALIZE request for the HNTRlib target to the agent's HDLMManager service and reduces
 * the reply to a status string. execute builds the request with no payload, stores it, sends it
 * through the inherited sendRequestSync and returns the reply's Response or null. finalizeac runs
 * that on a new instance and maps the outcome to a code.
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

public class FinalizeAction extends Action {
    
    public static final String TARGET = "HNTRlib";
    
    public FinalizeAction() {
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM FinalizeAction:FinalizeAction()", "", "", "", "");
    }
    
    public Response execute() throws IOException, HDSException {
        HiCommandDeviceManagerAgent hMsg = null;
        Response result = null;
        ServiceModule svcMod = new ServiceModule("HDLMManager");
        // FINALIZE carries no argument object, so the payload is null.
        svcMod.addMethod(Methods.FINALIZE, TARGET, null);
        Request req = new Request();
        req.setServiceModule(svcMod);
        setRequest(req);
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM FinalizeAction:execute " + "Call Action:sendRequestSync()", "", "",
                               "", "");
        hMsg = sendRequestSync();
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM FinalizeAction:execute " + "return Action:sendRequestSync()", "", "",
                               "", "");
        // A null agent message gives a null Response, which finalizeac reports as HSP_HOST_ERROR.
        if(hMsg == null) {
            return null;
        }
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM FinalizeAction:execute " + "Call HiCommandDeviceManagerAgent:getResponse()", "",
                               "", "", "");
        result = hMsg.getResponse();
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM FinalizeAction:execute " +
                               "return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
        return result;
    }
    
    /**
     * Uses a new FinalizeAction, so this instance's request and result are not changed. Any
     * exception, including HDSException when not logged in, returns HSP_HOST_ERROR, an error reply
     * returns its getErrorString name, and success returns FIN_NORMAL rather than HSP_NORMAL.
     */
    public String finalizeac() {
        try {
            FinalizeAction action = new FinalizeAction();
            Response resp = action.execute();
            if(resp == null) {
                return "HSP_HOST_ERROR";
            }
            if(resp.hasError()) {
                // Only code 1020 stores the reply's error description in DLMAccess.
                if(resp.getErrorCode() == HSP_ERROR2) {
                    DLMAccess.Get().setExceptionString(resp.getErrorDescription());
                }
                return getErrorString(resp.getErrorCode());
            }
        } catch(Exception ex) {
            LabelMgr.getExceptionString(ex);
            return "HSP_HOST_ERROR";
        }
        return "FIN_NORMAL";
    }
}
