/*
 * Asks the server's HDLMManager module to take a path offline and turns the reply into a status
 * string. exeOffline wraps the path ID in an OfflinePathInfo, passes it to a new instance and
 * calls execute. execute sends the object under Methods.OFFLINE as "DLMPath" in one synchronous
 * request. No reply or any exception gives "HSP_HOST_ERROR", an error in the reply gives
 * getErrorString's text for its code, and success gives "HSP_NORMAL".
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.LabelMgr;
import quameza.data.OfflinePathInfo;
import quameza.data.RASMgr;

import java.io.IOException;

//
// サーバへリクエスト（パスのオフラインメッセージ）を 送信するクラスです。
//
public class OfflineAction extends Action
{
	//パスのオフライン
	private OfflinePathInfo offlinepathinfo;
	//パスのオフラインコンストラクタ
	public OfflineAction(OfflinePathInfo offlinepathinfo)
	{
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OfflineAction:OfflineAction()", "", "", "", "");
		this.offlinepathinfo = offlinepathinfo;
	}

	/**
	 * Returns the reply's Response, or null if sendRequestSync returns nothing. The payload is
	 * whatever the constructor received, and it is passed to addMethod as is.
	 */
	public Response execute() throws IOException, HDSException
	{
		HiCommandDeviceManagerAgent hMsg = null;
		Response r = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");
		// The path goes under Methods.OFFLINE. OnlineAction sends the same "DLMPath" name with ONLINE,
		// so only the number separates offline from online.
		svcMod.addMethod(Methods.OFFLINE, "DLMPath", getOfflinePathInfo());
		
		Request req = new Request();
		req.setServiceModule(svcMod);
		setRequest(req);
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OfflineAction:execute Call Action:sendRequestSync()", "", "", "", "");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OfflineAction:execute return Action:sendRequestSync()", "", "", "", "");
		if (hMsg == null){
			return null;
		}
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OfflineAction:execute Call HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		r = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OfflineAction:execute return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		return r;
	}

	public OfflinePathInfo getOfflinePathInfo()
	{
		return offlinepathinfo;
	}

	//----------------------------------------
	//パスのオフライン処理
	//引数
	//	pathID		：オフライン対象パスＩＤ
	//----------------------------------------
	public String exeOffline(String pathID)
	{
		// A local variable shadows the field, so the instance exeOffline is called on keeps its
		// own path info; only the new instance below holds this object.
		OfflinePathInfo offlinepathinfo = new OfflinePathInfo();
		offlinepathinfo.setPathID(pathID);

		//---------------------------
		// オフライン実施
		//---------------------------
		try{
			OfflineAction action = new OfflineAction(offlinepathinfo);
			Response r = action.execute();

			if(r == null){
				return "HSP_HOST_ERROR";
			}
			if(r.hasError()){
				// HSP_ERROR2 also keeps the server's description in DLMAccess.
				if(r.getErrorCode() == HSP_ERROR2)
					DLMAccess.Get().setExceptionString(r.getErrorDescription());
				return getErrorString(r.getErrorCode());
			}

		}
		catch(Exception e){
			LabelMgr.getExceptionString(e);
			return "HSP_HOST_ERROR";
		}

		return "HSP_NORMAL";
	}
}
