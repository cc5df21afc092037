/*
 * Queries path information from the agent, either as a plain request or, in all mode, as a full
 * listing that is copied into DLMAccess. getInfo packs the path ID and mode into a DLMPathInfo,
 * which execute sends as the argument of a GET on the DLMPathInfo target. In all mode the first
 * result gives the total path count and each later result gives one path's fields. Outcomes are
 * returned as status strings.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.DLMPathInfo;
import quameza.data.DLMPathPartition;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;
import java.util.List;

public class GetDLMPathInfoAction extends Action {
	private DLMPathInfo dlmpathinfo;

	public GetDLMPathInfoAction (DLMPathInfo dlmpathinfo) {
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPathInfoAction:GetDLMPathInfoAction()","","","","");
		this.dlmpathinfo = dlmpathinfo;
	}

	public Response execute() throws IOException,HDSException{
		HiCommandDeviceManagerAgent hMsg = null;
		Response result = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");

		svcMod.addMethod(Methods.GET,"DLMPathInfo",this.getDLMPathInfo());
		Request req = new Request();
		req.setServiceModule(svcMod);
		this.setRequest(req);

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPathInfoAction:execute Call Action:sendRequestSync()","","","","");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPathInfoAction:execute return Action:sendRequestSync()","","","","");

		if (hMsg == null){
			return null;
		}

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPathInfoAction:execute Call HiCommandDeviceManagerAgent:getResponse()","","","","");
		result = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetDLMPathInfoAction:execute return HiCommandDeviceManagerAgent:getResponse()","","","","");

		return result;
	}
		public DLMPathInfo getDLMPathInfo() {
		return this.dlmpathinfo;
	}
	/**
	 * all is 1 for the full listing and 0 for a request whose success needs no result data; the
	 * path ID travels in the request either way.
	 */
	public String getInfo (String pathid,int all){
		DLMPathInfo info = new DLMPathInfo();
		info.setPathID(pathid);
		info.setAllMode(all);

		try{
			GetDLMPathInfoAction action = new GetDLMPathInfoAction(info);
			Response resp = action.execute();

			//if all, a response is required
			if(all == 1 && resp == null){
				return "HSP_HOST_ERROR";
			}

			if (resp.hasError()) {
				if(resp.getErrorCode() == HSP_ERROR2){
					DLMAccess.Get().setExceptionString(resp.getErrorDescription());
				}
				return(getErrorString(resp.getErrorCode()));
			}

			//if not all, no processing after correct response
			if (all == 0){
				return "HSP_NORMAL";
			}

			List aDLMList = resp.getResultList();
			if (aDLMList.isEmpty() == true){
				return "HSP_HOST_ERROR";
			}

			// The first entry must be a DLMPathInfo and every later one a DLMPathPartition; any
			// other type fails the cast and ends as HSP_HOST_ERROR. For a list of three entries,
			// the total is stored and SetPathInfo runs twice.
			DLMPathInfo pathinfo = (DLMPathInfo)aDLMList.get(0);
			//TotalPathNum
			DLMAccess.Get().SetTotalPathNum(pathinfo.getTotal());
			//PathInfo
			for(int i = 1;i < aDLMList.size();i ++){
				DLMPathPartition pathpartition = (DLMPathPartition)aDLMList.get(i);

				// Indices 0 to 17 are filled, so NUM_PATHINFO must be at least 18, or the write
				// throws and the catch returns HSP_HOST_ERROR; numeric fields are turned into
				// strings first.
				Object[] obj = new Object[DLMAccess.NUM_PATHINFO];
				obj[0] = Integer.toString(pathpartition.getPathID());
				obj[1] = pathpartition.getPathName();
				obj[2] = pathpartition.getdiskName();
				obj[3] = pathpartition.getiLU();
				obj[4] = pathpartition.getdkcPort();
				obj[5] = pathpartition.getstatus();
				obj[6] = pathpartition.getpathType();
				obj[7] = Integer.toString(pathpartition.getion());
				obj[8] = Integer.toString(pathpartition.getioErrors());
				obj[9] = pathpartition.gethDevName();
				obj[10] = Integer.toString(pathpartition.getdNum());
				obj[11] = pathpartition.getdiskType();
				obj[12] = pathpartition.getproductID();
				obj[13] = pathpartition.getdisksn();
				obj[14] = pathpartition.getEmulatePID();
				obj[15] = String.valueOf(pathpartition.getAfb());
				obj[16] = pathpartition.getSlprNum();
				obj[17] = pathpartition.getClprNum();
				DLMAccess.Get().SetPathInfo(obj);
			}

		}catch (Exception ex) {
			LabelMgr.getExceptionString(ex);
			return "HSP_HOST_ERROR";
		}

		return "HSP_NORMAL";
	}
}
