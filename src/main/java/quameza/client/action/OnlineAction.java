/*
 * Asks the server's HDLMManager module to bring a path online and reports the result as a string.
 * exeOnline puts the path ID into an OnlinePathInfo, creates a new instance with it and calls
 * execute. execute sends the info under Methods.ONLINE as "DLMPath" and waits for the reply. A
 * null reply or any exception yields "HSP_HOST_ERROR", a reply carrying an error yields
 * getErrorString's text for its code, and success yields "HSP_NORMAL".
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.LabelMgr;
import quameza.data.OnlinePathInfo;
import quameza.data.RASMgr;

import java.io.IOException;

//
// サーバへリクエスト（パスのオンラインメッセージ）を 送信するクラスです。
//
public class OnlineAction extends Action
{
	//パスのオンライン
	private OnlinePathInfo onlinepathinfo;

	//パスのオンラインコンストラクタ
	public OnlineAction(OnlinePathInfo onlinepathinfo)
	{
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OnlineAction:OnlineAction()", "", "", "", "");
		this.onlinepathinfo = onlinepathinfo;
	}

	/**
	 * A missing reply object returns null. Other failures reach the caller as IOException or
	 * HDSException.
	 */
	public Response execute() throws IOException, HDSException
	{
		HiCommandDeviceManagerAgent hMsg = null;
		Response r = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");
		// Methods.ONLINE with "DLMPath". OfflineAction uses the same name with OFFLINE, so the two
		// numbers must stay distinct.
		svcMod.addMethod(Methods.ONLINE, "DLMPath", getOnlinePathInfo());

		Request req = new Request();
		req.setServiceModule(svcMod);
		setRequest(req);
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OnlineAction:execute Call Action:sendRequestSync()", "", "", "", "");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OnlineAction:execute return Action:sendRequestSync()", "", "", "", "");
		if (hMsg == null){
			return null;
		}
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OnlineAction:execute Call HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		r = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM OnlineAction:execute return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		return r;
	}

	public OnlinePathInfo getOnlinePathInfo()
	{
		return onlinepathinfo;
	}

	//----------------------------------------
	//オンライン処理呼び出し
	//引数
	//	pathID		：オンライン対象パスＩＤ
	//----------------------------------------
	public String exeOnline(String pathID)
	{
		// Local object, not the field, so the instance exeOnline is called on keeps its own path
		// info.
		OnlinePathInfo onlinepathinfo = new OnlinePathInfo();
		onlinepathinfo.setPathID(pathID);

		//---------------------------
		// オンライン実施
		//---------------------------
		try{
			OnlineAction action = new OnlineAction(onlinepathinfo);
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
