/*
 * A button-bar button whose press opens the options dialog of DLMSetups.
 */
package quameza;

import quameza.data.DLMSetups;
import quameza.data.LabelMgr;

import java.awt.event.ActionEvent;

/**
 * Opens the options dialog.
 */
class OptionButton extends MainViewButton {
    OptionButton(MainView par) {
        super(par, LabelMgr.getString("OPTION"));
    }

    public void clicked(ActionEvent e) {
        DLMSetups.showSetupDialog();
    }
}
