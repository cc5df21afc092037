/*
 * Opens the help index in a browser. The URL is built from the server's protocol, name and port
 * plus a language folder. On Windows the URL is passed to rundll32's URL handler. Elsewhere a
 * browser word is chosen from HdlmGuiUserProperties, and the command goes to a HelpProcessMonitor
 * that runs it on its own thread. iBrowser_Type stores that choice until resetBrowserType clears
 * it after launch. IO failures, including an unknown type, log a single cannot-open message.
 */
package quameza;

import quameza.data.DLMAccess;
import quameza.data.DLMInfoMgr;
import quameza.data.RASMgr;

import java.io.IOException;

public class Help
{
	private static Help singleInstance = null;
	private String indexStr;

	// 定数の定義
	// windows
	private static final String WIN_ID = "Windows";
	private static final String WIN_PATH = "rundll32";
	private static final String WIN_FLAG = "url.dll,FileProtocolHandler";

	//  Solairs ,Linux
	private String UNIX_BROWSER_PATH = "";
	private static final String BROWSER_PATH_NETSCAPE = "netscape";
	private static final String BROWSER_PATH_MOZILLA = "mozilla";
	private static final String UNIX_FLAG = "-remote \"openurl";
	private final String DEFAULT = "default";

        /**
         * BROWSER_UNSPECIFIED is the only state from which invokeGetBrowser works out the type
         * again.
         */
        private final int BROWSER_UNSPECIFIED = -1;
        private final int BROWSER_USERSPECIFIED = 0;
        private final int BROWSER_NETSCAPE = 1;
        private final int BROWSER_MOZILLA = 2;
        private int iBrowser_Type = BROWSER_UNSPECIFIED;        

	public void init( String index ) {
		indexStr = index;
	}

	private Help()
	{
	}

	// シングルトンで提供
	public static Help Get()
	{
		if( singleInstance == null )
			singleInstance = new Help();
		return singleInstance;
	}

	public void start()
	{
		boolean windows = isWindowsPlatform();
		String cmd = null;

		try
		{
                    //日本語環境かについての場合の処理
                    String strLang = "jp";
                    // Product type "c" selects the "en" help folder, and any other value keeps
                    // "jp".
                    if( DLMInfoMgr.getProductType().equals( "c" ) )
                    	strLang = "en";

			//Helpを開くファイル名
			String strFileName = new StringBuffer().append( DLMAccess.Get().getProtocol() )
						.append ("://")
                       	 	.append( DLMAccess.Get().getServerName() )
                       	 	.append( ":" )
						.append( DLMAccess.Get().getServerPort() )
                       		.append( "/hdlmhelp/" )
                       		.append( strLang )
                              	.append( "/index.htm?" ).toString();
			//Windowsの場合の処理
			if( windows ) {
				cmd = new StringBuffer("rundll32 url.dll,FileProtocolHandler ")
					.append( strFileName ).toString();

			} else {
				//Unixレス以外のプラットホームの場合の処理
				//ブラウザの種類の取得
                                invokeGetBrowser();
				//どちらのブラウザを使うかの取得
                                switch(iBrowser_Type) {
				// A user-chosen name such as "mozilla" becomes the command word. "default" never
				// reaches this case, because invokeGetBrowser maps it to BROWSER_NETSCAPE.
				case BROWSER_USERSPECIFIED:
					UNIX_BROWSER_PATH = HdlmGuiUserProperties.Get().getBrowser();
					break;
                                case BROWSER_NETSCAPE:
					UNIX_BROWSER_PATH = BROWSER_PATH_NETSCAPE;
					break;
                                case BROWSER_MOZILLA:  
                                        UNIX_BROWSER_PATH = BROWSER_PATH_MOZILLA ;  
        				resetBrowserType();
					break;
				// Any other type is sent to the IOException handler, which logs the cannot-open
				// message.
				default:
					throw new IOException();
				}
				cmd = new StringBuffer( UNIX_BROWSER_PATH ).append(' ').append(strFileName).toString();
			}
			if( windows ) {
				Runtime.getRuntime().exec( cmd );
			} else if( windows == false ) {

				// The monitor launches on a separate thread, so start returns before the browser
				// exits.
				HelpProcessMonitor helpProcessMonitor = new HelpProcessMonitor();
				helpProcessMonitor.start(cmd,UNIX_BROWSER_PATH,iBrowser_Type);
			}
			// Resetting here makes the next help request look up the user's browser choice again.
			resetBrowserType();
		} catch( IOException x ) {
			RASMgr.Get().OutputMsg("ID_KAPL02057", "", "", "", "", "", "");
		}
	}

	// Windowsの場合の処理を判断
	public static boolean isWindowsPlatform()
	{
		final String os = System.getProperty( "os.name" );
		// Any os.name that begins with "Windows" counts as Windows, and a missing property means
		// non-Windows.
		if( os != null && os.startsWith( WIN_ID ) )
			return true;
		else
			return false;
	}

	public static void close()
	{
	}

	private void invokeGetBrowser() {

            // A type that is already set is kept until resetBrowserType runs.
            if(iBrowser_Type != BROWSER_UNSPECIFIED) return;

            iBrowser_Type = BROWSER_USERSPECIFIED;
            
            if(HdlmGuiUserProperties.Get().getBrowser().equals(DEFAULT)){
                    iBrowser_Type = BROWSER_NETSCAPE;
            }
	}
                
        private void resetBrowserType() {
            iBrowser_Type = BROWSER_UNSPECIFIED;
        }
}
