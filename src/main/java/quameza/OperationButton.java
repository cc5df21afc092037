package quameza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A path operation button of the control box; a press calls clicked.
 */
abstract class OperationButton extends JButton {
    protected MainView mainView;

    OperationButton(MainView mv, String text) {
        super(text);
        mainView = mv;
        setFont(PathView.getFont("CAPTION_FONT"));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clicked(e);
            }
        });
    }

    public abstract void clicked(ActionEvent e);
}
