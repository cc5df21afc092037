/*
 * A button labelled with the DATA_CLEAR text that forwards each click to mainView.clearClicked.
 */
package quameza;

import quameza.data.LabelMgr;

import java.awt.event.ActionEvent;

class DataClearButton extends OperationButton {
    DataClearButton(MainView mv) {
        super(mv, LabelMgr.getString("DATA_CLEAR"));
    }

    public void clicked(ActionEvent event) {
        mainView.clearClicked();
    }
}
