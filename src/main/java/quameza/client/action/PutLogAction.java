/*
 * Sends a log entry to the server's HDLMManager module. The two putLog overloads differ only in
 * passing three or four option strings to DLMLog.setOp. Each one builds the DLMLog with the
 * message ID, hands it to a new instance and calls execute, which sends it as a PUT request and
 * returns the Response. Both map the result the same way: no reply or any exception gives
 * "HSP_HOST_ERROR", a server error gives getErrorString's text, and success gives "INIT_NORMAL".
 * The two constants at the end hold the host-error and success values, while the methods write the
 * same values as literals.
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.DLMLog;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;

//
// サーバへリクエスト（ロギングメッセージ）を送信するクラスです。
//
public class PutLogAction extends Action
{
	//ロギング処理
	private DLMLog dlmloginfo;

	//ロギングコンストラクタ
	public PutLogAction(DLMLog dlmloginfo)
	{
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM PutLogAction:PutLogAction()", "", "", "", "");
		this.dlmloginfo = dlmloginfo;
	}

	/**
	 * Sends one HDLMManager request, Methods.PUT with "DLMLog", carrying the held log object.
	 * Returns null when no reply comes back.
	 */
	public Response execute() throws IOException, HDSException
	{
		HiCommandDeviceManagerAgent hMsg = null;
		Response r = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");
		svcMod.addMethod(Methods.PUT, "DLMLog", getDLMLog());
		
		Request req = new Request();
		req.setServiceModule(svcMod);
		setRequest(req);
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM PutLogAction:execute Call Action:sendRequestSync()", "", "", "", "");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM PutLogAction:execute return Action:sendRequestSync()", "", "", "", "");
		if (hMsg == null){
			return null;
		}
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM PutLogAction:execute Call HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		r = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM PutLogAction:execute return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		return r;
	}

	/**
	 * Read by execute to build the payload; it returns the object passed to the constructor.
	 */
	public DLMLog getDLMLog()
	{
		return dlmloginfo;
	}

	//----------------------------------------
	//ロギング処理呼び出し
	//引数
	//	MSGID		：ロギング対象処理ＩＤ
	//	opFirst		：スキップタブ
	//	opSecond	：スキップ回数
	//----------------------------------------
	public String putLog(String MSGID, String opFirst, String opSecond, String opThird)
	{
		// Built fresh on each call and not stored in this instance's field; the new PutLogAction
		// below is what carries the entry.
		DLMLog dlminfo = new DLMLog();

		dlminfo.setMSGID(MSGID);
		// Three-option form. The four-option overload below passes one more value to setOp, and
		// that is the only difference between the two.
		dlminfo.setOp(opFirst, opSecond, opThird);
		//---------------------------
		// ロギング実施
		//---------------------------
		try{
			PutLogAction action = new PutLogAction(dlminfo);
			Response r = action.execute();
			
			if(r == null){
				return "HSP_HOST_ERROR";
			}
			if(r.hasError()){
				// HSP_ERROR2 also keeps the server's description in DLMAccess before the mapped
				// error string is returned.
				if(r.getErrorCode() == HSP_ERROR2)
					DLMAccess.Get().setExceptionString(r.getErrorDescription());
				return getErrorString(r.getErrorCode());
			}
		}
		catch(Exception e){
			LabelMgr.getExceptionString(e);
			return "HSP_HOST_ERROR";
		}

		// Success here is "INIT_NORMAL", equal to the INIT_NORMAL constant, not the "HSP_NORMAL"
		// returned by the status, online, offline and info actions.
		return "INIT_NORMAL";
	}
	//----------------------------------------
	//ロギング処理呼び出し
	//引数
	//	MSGID		：ロギング対象処理ＩＤ
	//	opFirst		：スキップタブ
	//	opSecond	：スキップ回数
	//	opFourth	：パス数オプション（ハイフン区切りで、パス数を指定する）
	//----------------------------------------
	public String putLog(String MSGID, String opFirst, String opSecond, String opThird, String opFourth)
	{
		DLMLog dlminfo = new DLMLog();

		dlminfo.setMSGID(MSGID);
		dlminfo.setOp(opFirst, opSecond, opThird, opFourth);
		//---------------------------
		// ロギング実施
		//---------------------------
		try{
			PutLogAction action = new PutLogAction(dlminfo);
			Response r = action.execute();
			
			if(r == null){
				return "HSP_HOST_ERROR";
			}
			if(r.hasError()){
				// Same error handling as the three-option overload, so a caller sees identical
				// strings whichever form it uses.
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

	/**
	 * Equal to the literal both putLog methods return for a missing reply or an exception.
	 */
	public static final String HSP_HOST_ERROR = "HSP_HOST_ERROR";
	public static final String INIT_NORMAL = "INIT_NORMAL";

}
