/*
 * Builds the start-up window: an undecorated window holding a white two-row grid, with the product
 * name above the version text from DLMInfoMgr, in a 2 px blue border, centred on the screen.
 */
package quameza;

import quameza.data.DLMInfoMgr;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * The window shown while the program starts: the product name and version.
 */
class SplashWindow extends JWindow {
    SplashWindow() {
        JPanel panel = new JPanel(new GridLayout(2, 1));
        panel.setBackground(Color.white);
        panel.setBorder(BorderFactory.createLineBorder(new Color(56, 102, 196), 2));
        panel.add(new JLabel(DLMInfoMgr.getProductName(), SwingConstants.CENTER));
        panel.add(new JLabel(DLMInfoMgr.getQUAMEZAVerDM(), SwingConstants.CENTER));
        getContentPane().add(panel);
        setSize(360, 160);
        // A null component centres the window by its current size, so setSize must run first.
        setLocationRelativeTo(null);
    }
}
