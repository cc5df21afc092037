/*
 * Sends a full set of settings to the server's HDLMManager module in one SET request. setInfo
 * copies an 18-entry int array into a DLMInfo, reading indices 0, 1 and 3 as flags that are true
 * only when the entry equals 1. It also wraps traceCheck in a Flag. A new instance carrying both
 * objects runs execute, which adds two SET "DLMInfo" entries and sends them synchronously. No
 * reply or any exception yields "HSP_HOST_ERROR", a server error yields getErrorString's text, and
 * success yields "HSP_NORMAL".
 */
package quameza.client.action;

import quameza.client.xml.message.HiCommandDeviceManagerAgent;
import quameza.client.xml.message.Methods;
import quameza.client.xml.message.Request;
import quameza.client.xml.message.ServiceModule;
import quameza.client.xml.response.Response;
import quameza.data.DLMAccess;
import quameza.data.DLMInfo;
import quameza.data.Flag;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.IOException;

//
// 　サーバへリクエスト（情報変更メッセージ）を 送信するクラスです。
//
public class SetDLMInfoAction extends Action
{
	//情報変更
	private DLMInfo dlminfo;
	/**
	 * Sent as the second SET entry, after the settings. The constructor sets it, and setInfo
	 * overwrites it on the instance setInfo is called on.
	 */
	private Flag flag;

	//情報変更コンストラクタ
	public SetDLMInfoAction(DLMInfo dlminfo, Flag flag)
	{
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM SetDLMInfoAction:SetDLMInfoAction()", "", "", "", "");
		this.dlminfo = dlminfo;
		this.flag = flag;
	}

	/**
	 * Returns the reply's Response, or null when sendRequestSync returns nothing.
	 */
	public Response execute() throws IOException, HDSException
	{
		HiCommandDeviceManagerAgent hMsg = null;
		Response r = null;
		ServiceModule svcMod = new ServiceModule("HDLMManager");
		// Both objects go under the same Methods.SET and name "DLMInfo", settings first and
		// the flag second.
		svcMod.addMethod(Methods.SET, "DLMInfo", getDLMInfo());
		svcMod.addMethod(Methods.SET, "DLMInfo", getFlag());

		Request req = new Request();
		req.setServiceModule(svcMod);
		setRequest(req);
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM SetDLMInfoAction:execute Call Action:sendRequestSync()", "", "", "", "");
		hMsg = sendRequestSync();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM SetDLMInfoAction:execute return Action:sendRequestSync()", "", "", "", "");
		if (hMsg == null){
			return null;
		}
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM SetDLMInfoAction:execute Call HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		r = hMsg.getResponse();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM SetDLMInfoAction:execute return HiCommandDeviceManagerAgent:getResponse()", "", "", "", "");
		return r;
	}

	public DLMInfo getDLMInfo()
	{
		return dlminfo;
	}

	public Flag getFlag()
	{
		return flag;
	}

	//------------------------------------
	// 情報変更処理
	// 引数
	// value [] ：数値型設定値
	//	　value [0] 負荷分散制御
	//	　value [1] パスヘルスチェック状態
	//	　value [2] パスヘルスチェック間隔(分)
	//	　value [3] 自動フェイルバック状態
	//	　value [4] 自動フェイルバック監視間隔(分)
	//	　value [5]	DLMログレベル
	//	　value [6] DLMトレースレベル
	//	　value [7] ログファイルサイズ
	//	　value [8] 予約レベル
	//	　value [9] 負荷分散アルゴリズム
	//	value [10] 排他制御LU
	//	value [11] 排他制御LU種別
	//	value [12] 間欠障害監視
	//	value [13] 監視間隔
	//	value [14] 監視回数
	//	value [15]	ログファイル本数
	//	value [16] トレースファイルサイズ
	//	value [17] トレースファイル本数
	// traceCheck：DLMトレースレベル変更可否
	//------------------------------------
	public String setInfo(int[] value, boolean traceCheck)
	{
		// value must be non-null with at least 18 entries. A shorter array throws
		// ArrayIndexOutOfBoundsException in the reads below, which come before the try block, so
		// the caller gets the exception rather than "HSP_HOST_ERROR".
		DLMInfo dlminfo = new DLMInfo();
		
		// Example: value[0] = 1 enables load balancing, while 0 or 2 both disable it, because only
		// exactly 1 counts as true. The same rule holds for indices 1 and 3.
		dlminfo.setLoadBalance(value[0] == 1);
		dlminfo.setPathHealthChk(value[1] == 1);
		dlminfo.setHealthCheckIntvl(value[2]);
		dlminfo.setAutoFailBack(value[3] == 1);
		dlminfo.setFailBackIntvl(value[4]);
		dlminfo.setLogLv(value[5]);
		dlminfo.setTraceLv(value[6]);
		
		dlminfo.setLogFileSize(value[7]);
		
		dlminfo.setReserveLv(value[8]);
		
		dlminfo.setLbtype(value[9]);
		dlminfo.setRmLU(value[10]);
		dlminfo.setRmLUType(value[11]);
		dlminfo.setIntermittentErrorMonitor(value[12]);
		dlminfo.setMonitorInterval(value[13]);
		dlminfo.setMonitorFrequency(value[14]);
		dlminfo.setLogFileNum(value[15]);
		dlminfo.setTraceFileSize(value[16]);
		dlminfo.setTraceFileNum(value[17]);
		
		// Unlike dlminfo, this assigns the field, so the instance setInfo is called on keeps this
		// Flag, even though the new action below is what sends it.
		flag = new Flag();
		flag.setTraceCheck(traceCheck);
		
		try{
			SetDLMInfoAction action = new SetDLMInfoAction(dlminfo, flag);
			Response r = action.execute();
			
			if(r == null){
				return "HSP_HOST_ERROR";
			}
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
		return "HSP_NORMAL";
	}
}
