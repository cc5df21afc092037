/*
 * A split pane that draws a two-pixel, two-tone line over its divider. The static block sets the
 * look-and-feel divider border to white when the class loads, which affects split panes whose UI
 * is installed afterward. After normal painting, paint draws light blue at the divider location
 * and dark blue one pixel to its right.
 */
package quameza;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class DSplitPane extends JSplitPane {
    static {
        UIManager.put("SplitPaneDivider.border",
                      new LineBorder(Color.white));
    }

    public DSplitPane(int newOrientation, Component newLeftComponent,
                      Component newRightComponent) {
        super(newOrientation, newLeftComponent, newRightComponent);
    }

    public void paint(Graphics g) {
        super.paint(g);
        int x = getDividerLocation();
        int y = getHeight();

        g.setColor(new Color(128, 170, 225));
        g.drawLine(x, 0, x, y);

        g.setColor(new Color(26, 26, 145));
        g.drawLine(x + 1, 0, x + 1, y);
    }
}
