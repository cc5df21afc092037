/*
 * Loads the GUI properties from the agent into a java.util.Properties and hands them to DLMAccess.
 * execute sends a GET for the QUAMEZAProperty target with no argument. getProperty runs a fresh
 * action and converts each result entry into a key and value.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.QUAMEZAProperties;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

public class GetDLMPropertyAction extends Action {
	/**
	 * Target name placed in the GET request built by execute.
	 */
	public static final String TARGET = "QUAMEZAProperty";

	public GetDLMPropertyAction () {
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPropertyAction:GetDLMPropertyAction()","","","","");
	}

	public Response execute() throws IOException,HDSException{
		HiCommandDeviceManagerAgent hMsg = null;
		Response result = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");

		svcMod.addMethod(Methods.GET, TARGET, null);
		Request req = new Request();
		req.setServiceModule(svcMod);
		this.setRequest(req);

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPropertyAction:execute Call Action:sentRequestSync()","","","","");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPropertyAction:execute return Action:sentRequestSync()","","","","");

		if (hMsg == null){
			return null;
		}

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPropertyAction:execute Call HiCommandDeviceManagerAgent:getResponse()","","","","");
		result = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPropertyAction:execute return HiCommandDeviceManagerAgent:getResponse()","","","","");

		return result;
	}

	/**
	 * Returns HSP_NORMAL after storing the properties, HSP_HOST_ERROR on a null response or any
	 * exception, and the mapped error string when the host reports an error.
	 */
	public String getProperty (){
		try{
			GetDLMPropertyAction action = new GetDLMPropertyAction();
			Response resp = action.execute();

			if (resp == null) {
				return "HSP_HOST_ERROR";
			}

			if (resp.hasError()) {
				if(resp.getErrorCode() == HSP_ERROR2){
					DLMAccess.Get().setExceptionString(resp.getErrorDescription());
				}
				return(getErrorString(resp.getErrorCode()));
			}

			// Unlike the other actions here, an empty result list is not an error: an empty
			// Properties object is stored.
			Properties dlmproperties = new Properties();

			List aDLMList = resp.getResultList();
			// Every entry is cast to QUAMEZAProperties. When a key repeats, the later value
			// replaces the earlier one.
			for(int i = 0;i < aDLMList.size();i ++){
				QUAMEZAProperties dlmproperty = (QUAMEZAProperties)aDLMList.get(i);
				// Properties rejects a null key or value with a NullPointerException, which the
				// catch turns into HSP_HOST_ERROR.
				dlmproperties.setProperty(dlmproperty.getkey(),dlmproperty.getvalue());
			}

			// DLMAccess receives the set only after every entry has been read, so a failure part
			// way through stores nothing.
			DLMAccess.Get().setGUIProperty(dlmproperties);

		}catch (Exception ex) {
			LabelMgr.getExceptionString(ex);
			return "HSP_HOST_ERROR";
		}

		return "HSP_NORMAL";
	}
}
