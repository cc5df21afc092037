package quameza;

import quameza.data.LabelMgr;

import java.awt.event.ActionEvent;

/**
 * Loads the paths again and shows them in the tree and views.
 */
class ReviewButton extends MainViewButton {
    ReviewButton(MainView par) {
        super(par, LabelMgr.getString("REVIEW"));
    }

    public void clicked(ActionEvent e) {
        mainView.refresh("REVIEW");
    }
}
