/*
 * Carries a server error as a checked exception that wraps a Response. The message comes from the
 * caller or from the response's error description. Every getter reads from the held Response, so
 * the details an exception reports are those of whichever Response was given last, through a
 * constructor or setResponse. The message-only constructor builds a Response whose Error holds a
 * fixed "Unknown" description, so the getters still have an object to read.
 */
package quameza.client.action;

import quameza.client.xml.response.Response;

import java.util.Iterator;

//
// ＨＤＳシステムからのエラーの情報を格納するクラスです。
//
//===============================================================
// エラーコードのメッセージは、含まれません。メッセージは、 HDS サーバ
// とのリクエストによって返された、エラーコード分析のアクション
//===============================================================
public class HDSException extends Exception
{
	/**
	 * Source of every getter's value. setResponse replaces it but leaves the exception message
	 * unchanged.
	 */
	private Response response;

	//-------------------------------------------------------------
	// エラーコンストラクタ
	//	メッセージ	:エラーのメッセージ
	//-------------------------------------------------------------
	public HDSException (String message)
	{
		super(message);
		// Placeholder Response, so getResponse is never null after this constructor;
		// getErrorDescription then returns the fixed text set below.
		response = new Response();
		quameza.client.xml.response.Error error = new quameza.client.xml.response.Error();
		error.setDescription("Unknown: No Response object was provided for this exception.");
		response.setError(error);
	}

	//-------------------------------------------------------------
	// エラーコンストラクタ
	//	message		:エラーメッセージ
	//	r			:HDS サーバからのエラー詳細
	//-------------------------------------------------------------
	public HDSException (String message, Response r)
	{
		super(message);
		// Stores r as given and builds no placeholder, so a null r here makes every getter below
		// throw NullPointerException.
		response = r;
	}

	//-------------------------------------------------------------
	// エラーコンストラクタ
	//	r			:HDS サーバからのエラー詳細
	//-------------------------------------------------------------
	public HDSException (Response r)
	{
		// Takes the exception message from the response's error description, which is read before
		// the exception is built, so r must not be null.
		this(r.getErrorDescription(), r);
	}

	//-------------------------------------------------------------
	// エラー詳細の取得
	// 出力
	//	response の中の情報のフィールド
	//-------------------------------------------------------------
	public Response getResponse(){
		return response;
	}

	//-------------------------------------------------------------
	// エラー詳細の設定
	// 引数
	//	re	:エラー詳細
	//-------------------------------------------------------------
	public void setResponse(Response re){
		response = re;
	}

	//-------------------------------------------------------------
	// コマンド名の取得
	// 出力
	//	コマンド名
	//-------------------------------------------------------------
	public String getCommandName(){
		return response.getCommandName();
	}

	//-------------------------------------------------------------
	// コマンドステータスの取得
	// 出力
	//	コマンドステータス
	//-------------------------------------------------------------
	public String getCommandStatus(){
		return response.getCommandStatus();
	}

	//-------------------------------------------------------------
	// コマンドリザルトの取得
	// 出力
	//	コマンドリザルト
	//-------------------------------------------------------------
	public int getCommandResult(){
		return response.getCommandResult();
	}

	//-------------------------------------------------------------
	// エラーコードの取得
	// 出力
	//	エラーコード
	//-------------------------------------------------------------
	public int getErrorCode(){
		return response.getErrorCode();
	}

	//-------------------------------------------------------------
	// エラーレベルの取得
	// 出力
	//	エラーレベル
	//-------------------------------------------------------------
	public String getErrorLevel(){
		return response.getErrorLevel();
	}

	//-------------------------------------------------------------
	// エラーの詳細情報の取得
	// 出力
	//	エラーの詳細情報
	//-------------------------------------------------------------
	public String getErrorDescription(){
		return response.getErrorDescription();
	}

	//-------------------------------------------------------------
	// 結果メッセージイテレータの取得
	// 出力
	//	イテレータ
	//-------------------------------------------------------------
	public Iterator getIterator(){
		// Asks the response for its result list on each call and iterates over it. The Iterator is
		// raw, so its elements come back as Object.
		return response.getResultList().iterator();
	}
}
