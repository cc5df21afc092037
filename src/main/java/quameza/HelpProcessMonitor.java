package quameza;

import quameza.data.RASMgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs one browser command on its own thread, waits for it to exit and logs the result. A netscape
 * launch that cannot start retries once with mozilla.
 */
class HelpProcessMonitor implements Runnable
{
	private volatile Thread  thread;
	int m_retVal =0;
	int m_waitForVal = 0;
	String mCmd = "";
	String mBrowserName = "";
	Process p = null;

	private final int BROWSER_UNSPECIFIED = -1;
        private final int BROWSER_USERSPECIFIED = 0;
        private final int BROWSER_NETSCAPE = 1;
        private final int BROWSER_MOZILLA = 2;
        
        private int mBrowserType;
        private final String DEFAULT = "default";
        // Browser information constants
	private static final String BROWSER_PATH_NETSCAPE = "netscape";
	private static final String BROWSER_PATH_MOZILLA = "mozilla";
        private static final String SINGLE_BYTE_SPACE = " ";

	HelpProcessMonitor() {
		thread = new Thread (this);
	}

	/**
	 * The netscape, mozilla and user-specified types start the thread. Any other type just resets
	 * the type without launching.
	 */
	public void start(String url,String browserName,int browserType) {
		mCmd = url;
		mBrowserName = browserName;
		mBrowserType = browserType;
		try {
			if (mBrowserType == BROWSER_NETSCAPE || mBrowserType == BROWSER_USERSPECIFIED) {
				start();
			}
			else if ( mBrowserType == BROWSER_MOZILLA ) {
				start();
			} else {
                                resetBrowserType();
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}

	public void run() {
		try{
			p = Runtime.getRuntime().exec( mCmd );
			
			//出力事象:ヘルプを表示する時に使用しているコマンドが$1なことを出力する  
                	RASMgr.Get().OutputMsg("ID_KAPL02078", "s", mBrowserName, "","", "", "" );
                
                	InputStream l_ErroutStream = p.getErrorStream();
                	InputStream l_StdoutStream = p.getInputStream();
                	// Both output streams are read to their end, and closed, while the browser
                	// runs, so that a full pipe cannot block it.
                	StreamReader l_stdoutReader = new StreamReader(l_StdoutStream);
                	StreamReader l_stderrReader = new StreamReader(l_ErroutStream);

                	// Blocks this worker thread, not the GUI, until the browser exits. The output
                	// that was read is used only on a non-zero exit.
                	m_waitForVal = p.waitFor();
                	m_retVal = p.exitValue();

			if (m_waitForVal == 0) {
				//デフォルトのブラウザを起動できたことを出力する
				RASMgr.Get().OutputMsg("ID_KAPL02081", "s", mBrowserName, "", "","", "" );
			} else {
				//デフォルトのブラウザを起動できなかったことと理由を出力する
				String lStrRetval = String.valueOf(m_retVal);
				String lStrStdOut = "";
				String lStrStdErr = "";
				l_stdoutReader.join();
				lStrStdOut = l_stdoutReader.mContent.toString();
				l_stderrReader.join();
				lStrStdErr = 	l_stderrReader.mContent.toString();
														
				RASMgr.Get().OutputMsg("ID_KAPL02082", "s", mBrowserName,"s", lStrRetval
									,"s", lStrStdOut
									,"s", lStrStdErr );
			}
			stop();
		} catch( InterruptedException e ) {
			e.printStackTrace();
		} catch( IOException e ) {
			//ユーザ設定ファイルによるブラウザの起動ができなかった旨を出力する
			RASMgr.Get().OutputMsg("ID_KAPL02079",  "s", mBrowserName, "", "","", "" );		
			stop();
			// Only a netscape failure retries, and the retry uses the mozilla type, so a failing
			// mozilla ends the chain instead of looping.
			if (mBrowserType == BROWSER_NETSCAPE) {
                                int lBrowserType = BROWSER_MOZILLA;
				String lBrowserName = BROWSER_PATH_MOZILLA;
				String lCmd = getHelpManualPath(mCmd,lBrowserName);
				// stop() has already cleared the thread, so start() builds a fresh one.
				start(lCmd,lBrowserName,lBrowserType);
			}
			else {
				//ブラウザを起動できない
				resetBrowserType();
				RASMgr.Get().OutputMsg("ID_KAPL02057", "", "", "", "", "", "");
			}
		}	
	}

	public void stop() {
		thread = null;
	}

	/**
	 * A Thread can be started only once, so a new one is made after stop().
	 */
	public void start() {
		if ( thread == null ) {
			thread = new Thread(this);
		}
		thread.start();
	}

	void resetBrowserType() {
	    mBrowserType = BROWSER_UNSPECIFIED;        
        }

	/**
	 * Reads one output stream of the browser line by line to its end, on its own thread, then
	 * closes it.
	 */
	static class StreamReader extends Thread
	{
		InputStream mStream;
		StringBuffer mContent = new StringBuffer();

		StreamReader(InputStream stream) {
			mStream = stream;
			setDaemon(true);
			start();
		}

		public void run() {
			String l_strLine = null;
			try {
				BufferedReader l_reader = new BufferedReader( new InputStreamReader( mStream ) );
				while (( l_strLine = l_reader.readLine() ) != null ) {
					mContent.append( new StringBuffer().append(l_strLine )
										.append( "\n" ).toString() );
				}
				l_reader.close();
			} catch( IOException e ) {
			}
		}
	}

	// 再コールしてHELPを開くためのcmd
	public String getHelpManualPath(String pCmd,String pBrowserName) {
		String lCmd = pCmd;
		String lBrowserName = pBrowserName;
		int lLocOfSpace = lCmd.indexOf(SINGLE_BYTE_SPACE);
		lCmd = lCmd.substring(lLocOfSpace);
		lCmd = lBrowserName.concat(lCmd);
		return lCmd;
	}
}
