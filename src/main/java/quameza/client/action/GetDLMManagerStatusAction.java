/*
 * Reads the manager's version, state and wakeup time from the agent and stores them in DLMAccess.
 * execute sends a GET for the DLMManagerStatus target and returns the parsed Response or null.
 * getInfo runs a fresh action, turns failures into status strings and, on success, passes the
 * three values to DLMAccess as one array.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.DLMManagerStatus;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;
import java.util.List;

public class GetDLMManagerStatusAction extends Action {
	/**
	 * Parameter object for the request; getInfo passes null.
	 */
	private DLMManagerStatus dlmMgrInfo;

	public GetDLMManagerStatusAction (DLMManagerStatus dlmMgrInfo) {
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMManagerStatusAction:GetDLMManagerStatusAction()","","","","");
		this.dlmMgrInfo = dlmMgrInfo;
	}

	public Response execute() throws IOException,HDSException{
		HiCommandDeviceManagerAgent hMsg = null;
		Response result = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");

		svcMod.addMethod(Methods.GET, "DLMManagerStatus", this.getDLMManagerStatus());
		Request req = new Request();
		req.setServiceModule(svcMod);
		this.setRequest(req);

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMManagerStatusAction:execute Call Action:sendRequestSync()","","","","");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMManagerStatusAction:execute return Action:sendRequestSync()","","","","");

		// No reply message gives null, which getInfo reports as HSP_HOST_ERROR.
		if (hMsg == null){
			return null;
		}

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMManagerStatusAction:execute Call HiCommandDeviceManagerAgent:getResponse()","","","","");
		result = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMManagerStatusAction:execute return HiCommandDeviceManagerAgent:getResponse()","","","","");

		return result;
	}
		public DLMManagerStatus getDLMManagerStatus() {
		return this.dlmMgrInfo;
	}
	/**
	 * Returns HSP_NORMAL after storing the status, HSP_HOST_ERROR on a null response, an empty
	 * list or any exception, and the mapped error string when the host reports an error.
	 */
	public String getInfo (){

		try{
			GetDLMManagerStatusAction action = new GetDLMManagerStatusAction(null);
			Response resp = action.execute();

			if (resp == null) {
				return "HSP_HOST_ERROR";
			}

			if (resp.hasError()) {
				// HSP_ERROR2 also keeps the host's description in DLMAccess before the code is
				// mapped.
				if(resp.getErrorCode() == HSP_ERROR2){
					DLMAccess.Get().setExceptionString(resp.getErrorDescription());
				}
				return(getErrorString(resp.getErrorCode()));
			}

			List aDLMList = resp.getResultList();
			if (aDLMList.isEmpty() == true){
				return "HSP_HOST_ERROR";
			}

			DLMManagerStatus dlm = (DLMManagerStatus)aDLMList.get(0);

			// Each value is made a string with "" +, so a getter that returns null yields the text
			// "null"; the array order is version, state, then wakeup time.
			String[] tMgrParam = {
								 ""+dlm.getDLMManagerVer(),
								 ""+dlm.getDLMManagerStat(),
								 ""+dlm.getDLMManagerWakeupTime()
								};
			DLMAccess.Get().SetDLMMgrStatus(tMgrParam);

		}catch (Exception ex) {
			// Exceptions, such as a failed cast of the first result, are reported as
			// HSP_HOST_ERROR.
			LabelMgr.getExceptionString(ex);
			return "HSP_HOST_ERROR";
		}

		return "HSP_NORMAL";
	}
}
