/*
 * Fetches the multipath manager's settings from the agent and copies them into the shared
 * DLMAccess store as strings. execute builds a request with one GET method for the DLMInfo target,
 * sends it synchronously through the inherited Action machinery, and returns the parsed Response,
 * or null when no message comes back. getInfo runs a fresh action, maps errors to result strings
 * and, on success, pushes each setting to DLMAccess in a fixed order. Every outcome of getInfo is
 * reported as a status string rather than an exception.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.DLMInfo;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;
import java.util.List;

public class GetDLMInfoAction extends Action {
	/**
	 * Parameter object sent with the GET request; getInfo passes null, so the request then carries
	 * no parameter object.
	 */
	private DLMInfo dlminfo;

	public GetDLMInfoAction (DLMInfo dlminfo) {
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMInfoAction:GetDLMInfoAction()","","","","");
		this.dlminfo = dlminfo;
	}

	public Response execute() throws IOException,HDSException{
		HiCommandDeviceManagerAgent hMsg = null;
		Response result = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");

		svcMod.addMethod(Methods.GET,"DLMInfo",this.getDLMInfo());
		Request req = new Request();
		req.setServiceModule(svcMod);
		this.setRequest(req);

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMInfoAction:execute Call Action:sendRequestSync()","","","","");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMInfoAction:execute return Action:sendRequestSync()","","","","");

		// A null message leaves nothing to parse, so callers get null, and getInfo turns that into
		// HSP_HOST_ERROR.
		if (hMsg == null){
			return null;
		}

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMInfoAction:execute Call HiCommandDeviceManagerAgent:getResponse()","","","","");
		result = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMInfoAction:execute return HiCommandDeviceManagerAgent:getResponse()","","","","");

		return result;
	}
		public DLMInfo getDLMInfo() {
		return this.dlminfo;
	}
	/**
	 * Returns HSP_NORMAL after storing the settings, HSP_HOST_ERROR for a missing response, an
	 * empty result list or any exception, and otherwise the string getErrorString gives for the
	 * host's error code.
	 */
	public String getInfo (){
		try{
			GetDLMInfoAction action = new GetDLMInfoAction(null);
			Response resp = action.execute();

			if (resp == null) {
				return "HSP_HOST_ERROR";
			}

			if (resp.hasError()) {
				// For HSP_ERROR2 the host's description is kept in DLMAccess before the code
				// is mapped to a result string.
				if(resp.getErrorCode() == HSP_ERROR2){
					DLMAccess.Get().setExceptionString(resp.getErrorDescription());
				}
				return(getErrorString(resp.getErrorCode()));
			}

			List aDLMList = resp.getResultList();
			if (aDLMList.isEmpty() == true){
				return "HSP_HOST_ERROR";
			}

			// Only the first result is read; any further entries are ignored.
			DLMInfo dlm = (DLMInfo)aDLMList.get(0);

			//DynamicLoadBalancing
			if(dlm.isLoadBalance() == true){
				DLMAccess.Get().SetDLMInfoContents("1");
			}else{
				DLMAccess.Get().SetDLMInfoContents("0");
			}
			//PathHealthCheck
			if(dlm.isPathHealthChk() == true){
				DLMAccess.Get().SetDLMInfoContents("1");
			}else{
				DLMAccess.Get().SetDLMInfoContents("0");
			}
			//HealthCheckInterval
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getHealthCheckIntvl());
			//AutoFailbackStatus
			if(dlm.isAutoFailBack() == true){
				DLMAccess.Get().SetDLMInfoContents("1");
			}else{
				DLMAccess.Get().SetDLMInfoContents("0");
			}
			//AutoFailbackInterval
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getFailBackIntvl());
			//LogLevel
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getLogLv());
			//TraceLevel
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getTraceLv());
			//LogFileSize
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getLogFileSize());
			//ReserveLevel
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getReserveLv());
			//LoadBalancingType
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getLbtype());
			//RMLU
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getRmLU());
			//RMLUType
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getRmLUType());
			//IntermittentErrorMonitor
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getIntermittentErrorMonitor());
			//MonitorInterval
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getMonitorInterval());
			//MonitorFrequency
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getMonitorFrequency());
			//LogFileNum
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getLogFileNum());
			//TraceFileSize
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getTraceFileSize());
			//TraceFileNum
			DLMAccess.Get().SetDLMInfoContents(""+dlm.getTraceFileNum());

		}catch (Exception ex) {
			// Any failure, including a result of the wrong type at the cast above, ends here as
			// HSP_HOST_ERROR.
			LabelMgr.getExceptionString(ex);
			return "HSP_HOST_ERROR";
		}
        return "HSP_NORMAL";
	}
}
