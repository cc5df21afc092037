package quameza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A button of the button bar above the main view; a press calls clicked.
 */
abstract class MainViewButton extends JButton {
    protected MainView mainView;

    MainViewButton(MainView par, String text) {
        super(text);
        mainView = par;
        setFont(PathView.getFont("CAPTION_FONT"));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clicked(e);
            }
        });
    }

    public abstract void clicked(ActionEvent e);
}
