/*
 * Reads the user's browser choice from a properties file in the user's home directory and keeps it
 * in one lazily created instance. loadProperties does nothing on Windows. Elsewhere it first sets
 * the browser to "default". Only if enableUserPropertiesReading was called earlier does it scan
 * the file for a hdlmgui.user.browser entry. It logs messages for malformed lines, a missing key,
 * an invalid value, or the accepted name. Help later reads the result through getBrowser.
 */
package quameza;

import quameza.data.LabelMgr;
import quameza.data.RASMgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class HdlmGuiUserProperties {

	private static HdlmGuiUserProperties singleInstance = null;
	private String strUserBrowser = "";
	private final String strHdlmGuiPropertiesFile = "/.hdlmgui/hdlmgui_user.properties";
	private final String USERBROWSER_KEY = "hdlmgui.user.browser";
	private final String DEFAULT = "default";
	private final String NETSCAPE = "netscape";
	private final String MOZILLA = "mozilla";
	private final String HASH = "#";
	private final String EQUALS_SIGN = "=";
	// ユーザ指定ファイルを読み込むかどうかのフラグ
	private boolean boolReadUserProperties = false;

	// ユーザ指定ファイルの読み込みを有効にする
	public void enableUserPropertiesReading() {
		// Must be called before loadProperties, otherwise the file is never opened.
		boolReadUserProperties = true;
	}
	
	// ユーザ指定ファイルの読み込みが有効かどうかを返す
	public boolean isHiddenSpecified() {
		return boolReadUserProperties;
	}
	
	private HdlmGuiUserProperties() {
	}

	// シングルトンで提供
	public static HdlmGuiUserProperties Get() {
		// Created on the first call, and later calls return the same instance, so the flag and the
		// loaded browser persist between callers.
		if( singleInstance == null )
			singleInstance = new HdlmGuiUserProperties();
		return singleInstance;
	}

	//ユーザが指定したブラウザを取得しreturnする
	public String getBrowser() {
		return strUserBrowser;
	}
	
	//ユーザが指定したブラウザを設定ファイルより取得する
	public void loadProperties() {
		//Windowsの場合の処理
		Help.Get();
		// On Windows strUserBrowser is left unchanged, because Help opens help through rundll32
		// there and never asks for a browser.
		if( Help.isWindowsPlatform() )
			return;
		//Unixレス以外のプラットホームの場合の処理
		strUserBrowser = DEFAULT;
		// ユーザ指定ファイルの読み込みが有効でなければ読み込まない
		if(boolReadUserProperties == false) {
			return;
		}
		//ユーザのホームからの設定ファイルの作成
		String strFileWithUserHome = System.getProperty("user.home") + strHdlmGuiPropertiesFile;
		// A missing file is silent: no message is logged and the browser stays "default".
		if(!(new File(strFileWithUserHome).exists())) {
			return;
		}
		
		BufferedReader bufFileReader = null;
		//設定ファイルを読む		
		boolean browserKeyFound = false;
		boolean browserValueIsInvalid = false;
		boolean invalidLineFound = false;
		boolean browserValueFound = false;
		try {
			bufFileReader = new BufferedReader(new FileReader(strFileWithUserHome));
			String userData = "";
			String strValue = "";
			while( (userData = bufFileReader.readLine() ) != null) {
				userData = userData.trim();
				// Lines that are blank after trimming, or that start with #, are skipped and never
				// count as invalid.
				if( ( userData.length() == 0 ) || ( userData.startsWith( HASH ) ) ) {
					continue;
				}
				// Matching is by prefix, so "hdlmgui.user.browserX=default" also matches here, but
				// its remainder "X=default" does not start with = and the line counts as invalid.
				if( userData.startsWith( USERBROWSER_KEY ) ) {
					//user.browserに対する=が指定されているかを調べる
					strValue = userData.substring( USERBROWSER_KEY.length() ).trim();
					if( strValue.startsWith( EQUALS_SIGN ) ) {
                                                browserKeyFound = true;
						// = の子を使う
						strValue = strValue.substring(1);
						// Only the first key line that has = is evaluated. Example: " = mozilla"
						// becomes "mozilla", which is accepted, and later key lines only set
						// browserKeyFound.
						if( !(browserValueFound || browserValueIsInvalid ) ) {
							strValue = strValue.trim();
							// Any character other than letters, digits, @ / _ - or . rejects the
							// value before the name check.
							if( hasSpecialChars(strValue) ) {
								browserValueIsInvalid = true;
							} else if( isBrowserNameValid(strValue) ) {
								strUserBrowser = strValue;
								browserValueFound = true;
							} else {
								browserValueIsInvalid = true;
							}
						}
					} else {
						invalidLineFound = true;
					}
				} else {
					invalidLineFound = true;
				}
			} //while
		} catch(IOException ioEx) {
			// A read or access error logs one message and skips the summary messages below.
			// strUserBrowser keeps any value accepted before the error.
			RASMgr.Get().OutputMsg("ID_KAPL02067", "s", LabelMgr.getString( "HDLMGUI_USER_PROPERTIES" ), "", "", "", "" );
			return;
		} catch(SecurityException secEx) {
			RASMgr.Get().OutputMsg("ID_KAPL02067", "s", LabelMgr.getString( "HDLMGUI_USER_PROPERTIES" ), "", "", "", "" );
			return;
		}
		//上記のループを抜ければ、日本語、=記号のない行が存在した場合として、メッセージを出力
		if(invalidLineFound) {
			RASMgr.Get().OutputMsg("ID_KAPL02068", "s", LabelMgr.getString( "HDLMGUI_USER_PROPERTIES" ), "", "", "", "" );
		}
		//ユーザカスタマイズファイルにuser.browserが存在しない場合に警告表示します。
		if(!browserKeyFound) {
			// Logged when no key line was followed by =, even if malformed key lines were seen.
			RASMgr.Get().OutputMsg("ID_KAPL02069", "s", LabelMgr.getString( "HDLMGUI_USER_BROWSER" ), "", "", "", "" );
		}
		//ブラウザ名とブラウザのコマンドが適切な場合には以下のメッセージを出力
		if( !browserValueFound ) {
			if(browserValueIsInvalid) {
				RASMgr.Get().OutputMsg( "ID_KAPL02070", "s", LabelMgr.getString( "HDLMGUI_USER_BROWSER" ), "", "", "", "" );
			}
		} else {
			RASMgr.Get().OutputMsg("ID_KAPL02066", "s", LabelMgr.getString("START_CMD_OF_A_BROWSER"), "s", getBrowser(), "", "" );
		}
		try {
			if( bufFileReader != null) {
				bufFileReader.close();
			}
		}catch (IOException e) {
		}
	}
	
	private boolean hasSpecialChars(String strUserData) {
		// 英小文字、英大文字、数字、@ / _ - . 以外の文字が入っていないか確認する
		for(int i = 0; i < strUserData.length(); i++) {
			char ch = strUserData.charAt(i);
			if( ('0' <= ch && ch <= '9')  || ('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z') || ('@' == ch) || ('/' == ch) || ('_' == ch) || ('-' == ch) || ('.' == ch) ) {
				continue;
			} else {
				return true;
			}
		}
		return false;		
	}
	
	private boolean isBrowserNameValid(String strBrowserName) {
		// The comparison is case-sensitive, so "Mozilla" is rejected.
		if( ( strBrowserName == null ) || !(strBrowserName.equals(DEFAULT) || strBrowserName.equals(NETSCAPE) || strBrowserName.equals(MOZILLA) ) ) {
			return false;
		} else {
			return true;
		}
	}
}
