package quameza;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * A CHA port button of a DF storage panel; its size comes from getDefaultWidth and
 * getDefaultHeight.
 */
abstract class SubPortButton extends JButton {
    private static final int DEFAULT_HEIGHT = 24;

    SubPortButton(String text, LineView lv) {
        super(text);
        setMargin(new Insets(0, 0, 0, 0));
        setFont(PathView.getFont("CAPTION_FONT"));
        setFocusable(false);
    }

    int getDefaultHeight() {
        return DEFAULT_HEIGHT;
    }

    abstract int getDefaultWidth();

    public Dimension getPreferredSize() {
        return new Dimension(getDefaultWidth(), getDefaultHeight());
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
