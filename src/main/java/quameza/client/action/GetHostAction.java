/*
 * Fetches the host's name and operating system name and stores both in DLMAccess. Unlike the other
 * actions here, it addresses the HostManager service module, sending a GET for the Host target
 * with the held GetHost as its argument. getInfo runs a fresh action and reports each outcome as a
 * status string.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.GetHost;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;
import java.util.List;

public class GetHostAction extends Action {
	/**
	 * Argument of the GET request; getInfo passes null.
	 */
	private GetHost hostinfo;

	public GetHostAction (GetHost hostinfo) {
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetHostAction:GetHostAction()","","","","");
		this.hostinfo = hostinfo;
	}

	public Response execute() throws IOException,HDSException{
		HiCommandDeviceManagerAgent hMsg = null;
		Response result = null;
		ServiceModule svcMod = new ServiceModule("HostManager");

		svcMod.addMethod(Methods.GET,"Host",this.getHost());
		Request req = new Request();
		req.setServiceModule(svcMod);
		this.setRequest(req);

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetHostAction:execute Call Action:sendRequestSync()","","","","");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetHostAction:execute return Action:sendRequestSync()","","","","");

		// A missing reply message yields null, which getInfo reports as HSP_HOST_ERROR.
		if (hMsg == null){
			return null;
		}

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetHostAction:execute Call HiCommandDeviceManagerAgent:getResponse()","","","","");
		result = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetHostAction:execute return HiCommandDeviceManagerAgent:getResponse()","","","","");

		return result;
	}
		public GetHost getHost() {
		return this.hostinfo;
	}
	/**
	 * Returns HSP_NORMAL after both names are stored, HSP_HOST_ERROR on a null response, an empty
	 * list or any exception, and the mapped error string for a host error.
	 */
	public String getInfo (){
		try{
			GetHostAction action = new GetHostAction(null);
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

			// Only the first result is read, and the host name is stored before the OS name.
			GetHost host = (GetHost)aDLMList.get(0);
			String strOsName = host.getOSName();
			DLMAccess.Get().SetHostName(host.getName());
			DLMAccess.Get().SetOSName(strOsName);
		}catch (Exception ex) {
			LabelMgr.getExceptionString(ex);
			return "HSP_HOST_ERROR";
		}

        return "HSP_NORMAL";
	}
}
