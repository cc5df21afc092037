/*
 * Runs when the exit button is clicked. It shows a confirmation message and stops if that dialog
 * was cancelled. Otherwise it logs out of single sign-on, runs FinalizeAction, and terminates the
 * JVM, logging each step.
 */
package quameza;

import quameza.client.action.FinalizeAction;
import quameza.data.LabelMgr;
import quameza.data.RASMgr;
import quameza.data.SingleSignOn;

import java.awt.event.ActionEvent;

class ExitButton
	extends MainViewButton
{
	ExitButton( MainView par )
	{
		super( par, LabelMgr.getString( "EXIT" ) );
	}

	public void clicked( ActionEvent e )
	{
		SingleSignOn sso = SingleSignOn.get();
		RASMgr.Get().OutputMsg("ID_KAPL02053", "", "", "", "", "", "");
		//単独ダイアログでキャンセルが選択された場合
		if(RASMgr.Get().isDialogCancel() == true) {
			return;
		}

		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM ExitButton:clicked Call SingleSignOn:logoutHDVM()","","","","");
		sso.logoutHDVM();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM ExitButton:clicked SingleSignOn:logoutHDVM()","","","","");
		RASMgr.Get().OutputMsg("ID_KAPL02002", "", "", "", "", "", "");
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM ExitButton:clicked call FinalizeAction:finalizeac()","","","","");
		FinalizeAction  fa = new FinalizeAction(); 
		fa.finalizeac();
		RASMgr.Get().OutputMsg("KAPL02200-I","s","HDLM ExitButton:clicked return FinalizeAction:finalizeac()","","","","");
		// Exit status 0 ends the JVM only after finalizeac returns, so finalization always runs
		// before exit.
		System.exit(0);
	}
}
