/*
 * Fetches the patch version from the agent and stores it as a string in DLMAccess. execute sends a
 * GET for the PatchVer target with no argument and returns the parsed Response or null. getInfo
 * turns each outcome into a status string.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.HDLMPatchVersion;
import quameza.data.LabelMgr;

import java.io.IOException;
import java.util.List;

public class GetHDLMPatchVersionAction extends Action {

	public GetHDLMPatchVersionAction () {
	}

	public Response execute() throws IOException,HDSException{
		HiCommandDeviceManagerAgent hMsg = null;
		Response result = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");

		svcMod.addMethod(Methods.GET, "PatchVer", null);
		Request req = new Request();
		req.setServiceModule(svcMod);
		this.setRequest(req);

		hMsg = sendRequestSync();

		if (hMsg == null){
			return null;
		}

		result = hMsg.getResponse();

		return result;
	}

	public String getInfo (){
		String msgParam = null;
		try{
			GetHDLMPatchVersionAction action = new GetHDLMPatchVersionAction();
			Response resp = action.execute();

			if (resp == null) {
				return "HSP_HOST_ERROR";
			}

			if (resp.hasError()) {
				// The error's sub code is saved for every host error, before the HSP_ERROR2 check
				// and the mapping to a result string.
				DLMAccess.Get().setSubCode(resp.getError().getSubcode());
				if(resp.getErrorCode() == HSP_ERROR2){
					DLMAccess.Get().setExceptionString(resp.getErrorDescription());
				}
				return(getErrorString(resp.getErrorCode()));
			}

			List VersionList = resp.getResultList();
			if (VersionList.isEmpty() == true){
				return "HSP_HOST_ERROR";
			}

			// Only the first result is used, and its version is converted to text with "" +.
			HDLMPatchVersion dlm = (HDLMPatchVersion)VersionList.get(0);
			msgParam = ""+dlm.getVersion();
			DLMAccess.Get().setPatchVersion(msgParam);

		}catch (Exception ex) {
			// Exceptions, including a failed cast, become HSP_HOST_ERROR.
			LabelMgr.getExceptionString(ex);
			return "HSP_HOST_ERROR";
		}
		return "HSP_NORMAL";
	}
}
