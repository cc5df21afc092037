package quameza;

import quameza.data.PhyPathInfo;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The host's HBA ports: one button per HBA port of the shown paths, in port order.
 */
class HostButtons extends JPanel {
    private JButton[] buttons = new JButton[0];
    private int[] portNumbers = new int[0];

    HostButtons(LineView lv) {
        super(new FlowLayout(FlowLayout.CENTER, 10, 0));
        setBackground(Color.white);
    }

    void updatePathInfo(List list) {
        TreeSet ports = new TreeSet();
        for (Iterator i = list.iterator(); i.hasNext();) {
            ports.add(Integer.valueOf(((PhyPathInfo) i.next()).getHBAPort()));
        }
        removeAll();
        buttons = new JButton[ports.size()];
        portNumbers = new int[ports.size()];
        int n = 0;
        for (Iterator i = ports.iterator(); i.hasNext(); n++) {
            portNumbers[n] = ((Integer) i.next()).intValue();
            buttons[n] = new JButton(Integer.toString(portNumbers[n]));
            buttons[n].setFont(PathView.getFont("CAPTION_FONT"));
            buttons[n].setMargin(new Insets(2, 8, 2, 8));
            buttons[n].setFocusable(false);
            add(buttons[n]);
        }
        revalidate();
        repaint();
    }

    /**
     * The x centre of each port's button in the line view's coordinates, indexed by HBA port
     * number; ports without a button get 0.
     */
    double[] getPorts(LineView lv, String panelName) {
        int length = (portNumbers.length == 0) ? 0 : portNumbers[portNumbers.length - 1] + 1;
        double[] ports = new double[length];
        for (int i = 0; i < buttons.length; i++) {
            ports[portNumbers[i]] = SwingUtilities.convertPoint(buttons[i], 0, 0, lv).x
                + buttons[i].getWidth() / 2.0;
        }
        return ports;
    }
}
