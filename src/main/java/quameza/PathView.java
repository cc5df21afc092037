package quameza;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * The panel the frame shows: it holds the MainView.
 */
public class PathView extends JPanel {
    /**
     * Prefix of every tool tip, so the text is drawn as HTML in the caption font.
     */
    public static final String TOOLTIP_HTML_TAG =
        "<html><body style='font-size:small;font-family:sans-serif;'>";

    private static final Font CAPTION_FONT = new Font("Dialog", Font.PLAIN, 12);

    public PathView() {
        super(new BorderLayout());
        add(MainView.get(), BorderLayout.CENTER);
    }

    /**
     * Fills the tree from the path data and selects the start node. The main view is handed the
     * node itself, as a start on the node already selected fires no selection event.
     */
    public void LoadPathView() {
        TreeView.get().reload();
        TreeView.get().selectStartPath();
        MainView.get().setCurrentNode(TreeView.get().getCurrentNode());
    }

    /**
     * The font for the given key; every key gets the caption font.
     */
    public static Font getFont(String key) {
        return CAPTION_FONT;
    }
}
