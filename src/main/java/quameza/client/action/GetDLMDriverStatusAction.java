/*
 * Requests the DLMDriverStatus object from the agent's HDLMManager service and copies its version,
 * status and wakeup time into DLMAccess. execute sends a GET whose payload is the object given to
 * the constructor, through the inherited sendRequestSync. getInfo runs it on a new instance with a
 * null payload, reads the first result entry and reduces the outcome to a status string.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.DLMDriverStatus;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;
import java.util.List;

public class GetDLMDriverStatusAction extends Action {
    /**
     * GET payload supplied by the constructor; it may be null, and getInfo always passes null.
     */
    private DLMDriverStatus dlmDrvInfo;
    
    public GetDLMDriverStatusAction(DLMDriverStatus dlmDrvInfo) {
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetDLMDriverStatusAction:GetDLMDriverStatusAction()", "", "", "", "");
        this.dlmDrvInfo = dlmDrvInfo;
    }
    
    public Response execute() throws IOException, HDSException {
        HiCommandDeviceManagerAgent hMsg = null;
        Response result = null;
        ServiceModule svcMod = new ServiceModule("HDLMManager");
        svcMod.addMethod(Methods.GET, "DLMDriverStatus", getDLMDriverStatus());
        Request req = new Request();
        req.setServiceModule(svcMod);
        setRequest(req);
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetDLMDriverStatusAction:execute " +
                               "Call Action:sendRequestSync()", "", "", "", "");
        hMsg = sendRequestSync();
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetDLMDriverStatusAction:execute " +
                               "return Action:sendRequestSync()", "", "", "", "");
        // A null agent message gives a null Response, which getInfo reports as HSP_HOST_ERROR.
        if(hMsg == null) {
            return null;
        }
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetDLMDriverStatusAction:execute " +
                               "Call HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
        result = hMsg.getResponse();
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM GetDLMDriverStatusAction:execute " +
                               "return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
        return result;
    }
    
    public DLMDriverStatus getDLMDriverStatus() {
        return dlmDrvInfo;
    }
    
    /**
     * Any exception, including HDSException when not logged in, returns HSP_HOST_ERROR; an error
     * reply returns its getErrorString name; otherwise DLMAccess is updated and HSP_NORMAL is
     * returned.
     */
    public String getInfo() {
        try {
            GetDLMDriverStatusAction action = new GetDLMDriverStatusAction(null);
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
            } else {
                List aDLMList = resp.getResultList();
                // A successful reply with no entries returns HSP_HOST_ERROR before get(0) is
                // reached and leaves DLMAccess unchanged. A null list would throw here and also
                // end as HSP_HOST_ERROR through the catch.
                if(aDLMList.isEmpty() == true) {
                    return "HSP_HOST_ERROR";
                }
                // A first element that is not a DLMDriverStatus throws ClassCastException, which
                // the catch turns into HSP_HOST_ERROR.
                DLMDriverStatus dlm = (DLMDriverStatus) aDLMList.get(0);
                // The array order is version, status, wakeup time; concatenating with "" turns
                // each value into text, so a null value is stored as the text null.
                String tDrvParam[] = new String[3];
                tDrvParam[0] = "" + dlm.getDLMDriverVer();
                tDrvParam[1] = "" + dlm.getDLMDriverStat();
                tDrvParam[2] = "" + dlm.getDLMDriverWakeupTime();
                DLMAccess.Get().SetDLMDrvStatus(tDrvParam);
            }
        } catch(Exception ex) {
            LabelMgr.getExceptionString(ex);
            return "HSP_HOST_ERROR";
        }
        return "HSP_NORMAL";
    }
}
