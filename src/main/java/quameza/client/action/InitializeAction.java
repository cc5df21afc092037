/*
 * Sends an initialize request to the server's HDLMManager module and reports the outcome as a
 * string. initialize creates a fresh instance and calls execute, which adds one INITIALIZE method
 * naming TARGET, sends it synchronously and returns the Response. A missing reply or any exception
 * becomes "HSP_HOST_ERROR", and a reply with an error becomes getErrorString's text. Success gives
 * "INIT_NORMAL", unlike the status, online, offline and info actions, which return "HSP_NORMAL".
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

//
// サーバへリクエスト（初期化メッセージ）を 送信するクラスです。
//
public class InitializeAction extends Action
{
	// 初期化コンストラクタ
	public InitializeAction()
	{
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM InitializeAction:InitializeAction()", "", "", "", "");
	}

	/**
	 * Returns null, not an exception, when sendRequestSync gives no reply object. IOException and
	 * HDSException pass to the caller.
	 */
	public Response execute() throws IOException, HDSException
	{
		HiCommandDeviceManagerAgent hMsg = null;
		Response r = null;

		ServiceModule svcMod = new ServiceModule("HDLMManager");

		// Methods.INITIALIZE, with TARGET as its name and no payload object.
		svcMod.addMethod(Methods.INITIALIZE, TARGET, null);

		Request req = new Request();
		req.setServiceModule(svcMod);

		setRequest(req);
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM IntializeAction:execute call Action:sendRequestSync()", "", "", "", "");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM IntializeAction:execute return Action:sendRequestSync()", "", "", "", "");

		if (hMsg == null){
			return null;
		}
		
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM IntializeAction:execute call HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		r = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM IntializeAction:execute return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		return r;
	}
	
	//---------------------------------------------------
	// 初期化に必要な処理を実行
	// クラスのコンストラクタ
	// クラスのメソッド execute を呼び出して処理を実行
	// 出力
	//	初期化処理結果
	//---------------------------------------------------
	public String initialize()
	{
		try{
			// A separate instance does the send, so nothing needs to be set up on the object
			// initialize is called on.
			InitializeAction action = new InitializeAction();

			Response r = action.execute();

			if(r == null){
				return "HSP_HOST_ERROR";
			}
			// HSP_ERROR2 also stores the server's description in DLMAccess.
			if(r.hasError()){
				if(r.getErrorCode() == HSP_ERROR2)
					DLMAccess.Get().setExceptionString(r.getErrorDescription());
				return getErrorString(r.getErrorCode());
			}
		}
		catch(Exception e){
			LabelMgr.getExceptionString(e);
			return "HSP_HOST_ERROR";
		}
		return "INIT_NORMAL";
	}
	
	// 初期化対象
	public static final String TARGET = "HNTRlib";
}
