package quameza;

import quameza.data.LabelMgr;

import java.awt.event.ActionEvent;

/**
 * Opens the online help in a browser.
 */
class HelpButton extends MainViewButton {
    HelpButton(MainView par) {
        super(par, LabelMgr.getString("HELP"));
    }

    public void clicked(ActionEvent e) {
        Help.Get().start();
    }
}
