/*
 * Builds the main application window around the path view, with its title made from the product
 * name and the server's protocol and name. Opening the window starts auto-refresh, makes the frame
 * the parent of the message and setup dialogs, and restarts the configuration timer after a
 * 3-second delay. Closing it stops the refresh and both timers, writes RAS messages around
 * FinalizeAction, logs out of HDVM and ends the process. Every resize, move, show or hide compares
 * the frame's width with 1024 and passes the difference to MainView.setResize.
 */
package quameza;

import quameza.client.action.FinalizeAction;
import quameza.data.DLMAccess;
import quameza.data.DLMInfoMgr;
import quameza.data.DLMSetups;
import quameza.data.RASMgr;
import quameza.data.SingleSignOn;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/*
 * リージョン名 : ＨＤＬＭ画面フレーム
 */
public class DLMFrame
	extends JFrame
	implements ComponentListener
{

	/**
	 * Reference width in pixels: the frame's current width is compared against this value on every
	 * component event.
	 */
	private static final int DEFAULTWIDTH = 1024;

	// リージョンメソッド
	// コンストラクタメソッド : フレームを構成する
	public DLMFrame(PathView ipPathView)
	{
		//フレームのタイトル
		String title = DLMInfoMgr.getProductName() + " - ";
		title += DLMAccess.Get().getProtocol() + "://" + DLMAccess.Get().getServerName();
		// When both protocol and server name are empty, the built title ends in " - ://", so only
		// the product name is shown.
		if(title.equals(DLMInfoMgr.getProductName() + " - ://")){
			setTitle(DLMInfoMgr.getProductName());
		}
		else {
			setTitle(title);
		}
		//フレームのアイコン
		setIconImage(Toolkit.getDefaultToolkit().getImage(IconMgr.get().getFrameImage("setUp/kidou16.gif")));
		//コンテンツペインを取得
		Container contentPane = getContentPane();
		//フレーム用レイアウト
		GridBagConstraints gbc = new GridBagConstraints(); 
		gbc.weightx = 0;			//x方向ウェイト
		gbc.weighty = 1;		//y方向ウェイト
		gbc.insets = new Insets(5,5,5,5);
		gbc.anchor = GridBagConstraints.NORTHWEST;
        
		//フレームはパス表示ビューを載せる
		contentPane.add(ipPathView);

		// windowClosing ends with System.exit(0), so each step in it must finish before that call.
		addWindowListener(new WindowAdapter(){

			// フレームが閉じられようとしている
			public void windowClosing(WindowEvent event)
			{
				//自動リフレッシュ停止
				AutoRefleshThread.stopThread();
				//DLM_RAS「HDLMサーバ　アプリケーション停止」を出力
				RASMgr.Get().OutputMsg("ID_KAPL02002","", "", "", "", "", "");
				
				//定期更新タイマ停止
				MainView.get().configT.stop();
				MainView.get().T.stop();
				//	フレーム終了
				RASMgr.Get().OutputMsg("KAPL02200-I","s", "HDLM DLMFrame:DLMFrame call FinalizeAction:finalizeac()", "", "", "", "");
				// Finalization runs after both timers are stopped, so no timer fires during it,
				// and before the HDVM logout and exit.
				FinalizeAction fa = new FinalizeAction();
				fa.finalizeac();
				RASMgr.Get().OutputMsg("KAPL02200-I","s", "HDLM DLMFrame:DLMFrame return FinalizeAction:finalizeac()", "", "", "", "");
				// [log out] ＨＤＶＭへログアウト
				SingleSignOn sso = SingleSignOn.get();
				sso.logoutHDVM();
				//	終了
				System.exit(0);
			}


			// フレームが閉じられた
			public void windowClosed(WindowEvent event)
			{
				// メッセージダイアログ（共通表示ウィンドウ）の親を再セット
				ShowMessage.setParentWnd(null);
				// グレープセットアップ設定ウィンドウの親を再セット
				DLMSetups.setParentFrame(null);
			}


			// フレームを開いた
			public void windowOpened(WindowEvent event)
			{
				// 画面起動時に自動リフレッシュ開始する
				AutoRefleshThread.startThread();
				
				// メッセージダイアログ（共通表示ウィンドウ）の親を自分にセット
				ShowMessage.setParentWnd(DLMFrame.this);
				// グレープセットアップ設定ウィンドウの親を自分にセット
				DLMSetups.setParentFrame(DLMFrame.this);
				
				//定期更新タイマ停止
				MainView.get().configT.stop();
				// The configuration flag is cleared while the timer is stopped, so the restarted
				// timer begins from a cleared state.
				MainView.get().configuration = false;
				//タイマーの初回遅延を3秒に変更する
				MainView.get().configT.setInitialDelay(3000);
				//タイマーを再起動する
				MainView.get().configT.start();
			}

		});
		// Routes resize, move, show and hide events to the methods below, and each of them
		// recomputes the MainView size.
		addComponentListener(this);
	}
	//フレームサイズを変更した
	public void componentResized(ComponentEvent event)
	{
		setMainViewResize();
	}

	//	フレームを隠した
	public void componentHidden(ComponentEvent event)
	{
		setMainViewResize();
	}

	//	フレームを再表示した
	public void componentShown(ComponentEvent event)
	{
		setMainViewResize();
	}

	//	フレームを移動させた
	public void componentMoved(ComponentEvent event)
	{
		setMainViewResize();
	}
	
	//public function
	public void setMainViewResize()
	{
		// The second argument gives the direction and the first gives the distance from 1024: a
		// width of 800 gives setResize(224, 0), 1280 gives setResize(256, 1), and exactly 1024
		// gives setResize(0, 2).
		if (this.getSize().width < DEFAULTWIDTH)
		{
			MainView.get().setResize(DEFAULTWIDTH-this.getSize().width, 0);
		}
		else if (this.getSize().width > DEFAULTWIDTH)
		{
			MainView.get().setResize(this.getSize().width-DEFAULTWIDTH,1);
		}
		else
		{
			MainView.get().setResize(0,2);
		}
	}
}
