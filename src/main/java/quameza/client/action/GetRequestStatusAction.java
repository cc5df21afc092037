/*
 * Sends a status query to the server's SessionManager module and turns the reply into a result
 * string. getStatus builds a RequestStatus that carries the message ID and hands it to a fresh
 * instance. That instance's execute wraps the object in a GET request, sends it synchronously and
 * returns the server's Response. getStatus then maps the outcome: no reply or any exception gives
 * "HSP_HOST_ERROR", an error in the reply gives getErrorString's text for its code, and anything
 * else gives "HSP_NORMAL".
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
import quameza.data.RequestStatus;

import java.io.IOException;

//
// サーバへリクエスト（ステータス取得メッセージ）を 送信するクラスです。
//
public class GetRequestStatusAction extends Action
{
	//ステータス取得
	private RequestStatus requestStatus;
	// ステータス取得コンストラクタ
	public GetRequestStatusAction(RequestStatus requestStatus)
	{
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetRequestStatusAction:GetRequestStatusAction()", "", "", "", "");
		this.requestStatus = requestStatus;
	}

	/**
	 * Builds the request and stores it with setRequest so that sendRequestSync sends it, then
	 * returns the reply's Response. If sendRequestSync gives no reply object, the result is null
	 * rather than an exception, so callers must check for null.
	 */
	public Response execute() throws IOException, HDSException
	{
		HiCommandDeviceManagerAgent hMsg = null;
		Response result = null;
		ServiceModule  svcMod = new ServiceModule("SessionManager");
		// Methods.GET and the name "RequestStatus" go together; the payload is the status
		// object given to the constructor.
		svcMod.addMethod(Methods.GET, "RequestStatus", getRequestStatus());
		Request req = new Request();
		req.setServiceModule(svcMod);
		setRequest(req);
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetRequestStatusAction:execute Call Action:sendRequestSync()", "", "", "", "");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetRequestStatusAction:execute return Action:sendRequestSync()", "", "", "", "");
		if (hMsg == null){
			return null;
		}

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetRequestStatusAction:execute Call HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		result = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM GetRequestStatusAction:execute return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");

		return result;
	}

	public RequestStatus getRequestStatus()
	{
		return requestStatus;
	}

	//----------------------------------------
	//ステータス取得 処理
	//引数
	//	MSGID			：ステータス取得対象処理ＩＤ
	//----------------------------------------
	public String getStatus(String MSGID)
	{
		// Assigns the field rather than a local, so getRequestStatus on the instance getStatus was
		// called on returns this new object afterwards.
		requestStatus = new RequestStatus();
		requestStatus.setMSGID(MSGID);
		//---------------------------
		// ステータス取得実施
		//---------------------------
		try{
			// A second instance holding the new status object does the query; this instance only
			// builds the object and reads the result.
			GetRequestStatusAction action = new GetRequestStatusAction(requestStatus);
			Response r = action.execute();

			if(r == null){
				return "HSP_HOST_ERROR";
			}
			if(r.hasError()){
				// HSP_ERROR2 also keeps the server's description in DLMAccess before the
				// mapped string is returned.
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
