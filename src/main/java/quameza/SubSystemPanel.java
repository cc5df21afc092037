package quameza;

import quameza.data.PhyPathInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The storage of the shown node with its CHA port buttons, one slot per port position that
 * PathStructureModel.getLine draws to. For RAID500 the ports are shown as 16 port group buttons;
 * the panel built with an index shows that group spread over its 16 ports when it is expanded.
 */
class SubSystemPanel extends JPanel {
    private static final String RAID_PORTS = "ABCDEFGHJKLMNPQR";
    private static final int SLOT_WIDTH = 48;
    private static final int SLOT_HEIGHT = 24;

    /**
     * Width of a RAID500 panel with one group expanded: 31 slots of 50 px plus the border.
     */
    public double expandPanel = 31 * (SLOT_WIDTH + 2) + 6;

    private LineView lineView;
    // the RAID500 group this panel expands, -1 for the default panel
    private int index;
    private String panelName = "";
    private List slots = new ArrayList();
    // the caption and the port buttons, kept at the top of the panel
    private JPanel grid = new JPanel(new GridBagLayout());
    private int portCount = 0;

    SubSystemPanel(LineView lv) {
        this(lv, -1);
    }

    SubSystemPanel(LineView lv, int i) {
        super(new BorderLayout());
        lineView = lv;
        index = i;
        setBackground(Color.white);
        grid.setBackground(Color.white);
        add(grid, BorderLayout.NORTH);
        setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(Color.gray), BorderFactory.createEmptyBorder(2, 2, 2, 2)));
    }

    String getPanelName() {
        return panelName;
    }

    /**
     * The x centre of each port slot in the line view's coordinates; the length (4, 8, 16 or 32)
     * tells PathStructureModel the CHA naming of the model.
     */
    double[] getPorts(LineView lv) {
        double[] ports = new double[portCount];
        for (int i = 0; i < slots.size(); i++) {
            JComponent c = (JComponent) slots.get(i);
            ports[i] = SwingUtilities.convertPoint(c, 0, 0, lv).x + c.getWidth() / 2.0;
        }
        return ports;
    }

    boolean isDF(DLMNode node) {
        PhyPathInfo path = firstPath(node);
        return path != null && path.isTypeDF();
    }

    boolean isRAID450(DLMNode node) {
        PhyPathInfo path = firstPath(node);
        return path != null && path.isTypeRAID450();
    }

    boolean isRAID500(DLMNode node) {
        PhyPathInfo path = firstPath(node);
        return path != null && path.isTypeRAID500();
    }

    boolean isRAID600(DLMNode node) {
        PhyPathInfo path = firstPath(node);
        return path != null && path.isTypeRAID600();
    }

    private static PhyPathInfo firstPath(DLMNode node) {
        List list = (node == null) ? null : node.getPathList();
        return (list == null || list.isEmpty()) ? null : (PhyPathInfo) list.get(0);
    }

    /**
     * Rebuilds the caption and the port buttons for the model of the node; a node of another
     * model, or none, leaves the panel without ports.
     */
    void updatePathInfo(DLMNode node, List list) {
        grid.removeAll();
        slots.clear();
        portCount = 0;
        PhyPathInfo first = list.isEmpty() ? null : (PhyPathInfo) list.get(0);
        panelName = (first == null) ? "" : first.getSubSystem();
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(0, 0, 2, 0);
        JLabel caption = new JLabel(panelName);
        caption.setFont(PathView.getFont("CAPTION_FONT"));
        grid.add(caption, c);

        if (isDF(node)) {
            portCount = hasDFPortCD(list) ? 8 : 4;
            for (int s = 0; s < portCount; s++) {
                String name = (s < portCount / 2 ? "0" : "1") + "ABCD".charAt(s % (portCount / 2));
                addSlot(portCount == 4 ? new DfButton(name, lineView)
                                       : new DfButton2(name, lineView), s, 1, 1, 1);
            }
        } else if (isRAID450(node) || isRAID600(node)) {
            portCount = isRAID450(node) ? 16 : 32;
            for (int s = 0; s < portCount; s++) {
                String name = (s < portCount / 2 ? "1" : "2") + RAID_PORTS.charAt(s % (portCount / 2));
                addSlot(raidButton(name), s, 1, 1, 1);
            }
        } else if (isRAID500(node)) {
            boolean expanded = index >= 0 && UIDetails.imagePortState[index].equals("t");
            portCount = expanded ? 32 : 16;
            for (int g = 0; g < 16; g++) {
                JButton group = raidButton(raid500Name(g, 0) + "-" + raid500Name(g, 15));
                group.addActionListener(new GroupListener(g));
                if (g != index || !expanded) {
                    addSlot(group, (expanded && g > index) ? g + 15 : g, 1, 1, 2);
                    continue;
                }
                // the expanded group: its button over the 16 ports of the group
                c = new GridBagConstraints();
                c.gridx = g;
                c.gridy = 1;
                c.gridwidth = 16;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.insets = new Insets(0, 1, 2, 1);
                grid.add(group, c);
                for (int p = 0; p < 16; p++) {
                    addSlot(raidButton(raid500Name(g, p)), g + p, 2, 1, 1);
                }
            }
        }
        revalidate();
        repaint();
    }

    /**
     * At least the size the ports need, however small a size PathStructure has set.
     */
    public Dimension getPreferredSize() {
        Dimension set = super.getPreferredSize();
        Dimension need = getLayout().preferredLayoutSize(this);
        return new Dimension(Math.max(set.width, need.width), Math.max(set.height, need.height));
    }

    /**
     * Whether a DF path uses port C or D, which needs the 8 port layout.
     */
    private static boolean hasDFPortCD(List list) {
        for (Iterator i = list.iterator(); i.hasNext();) {
            String name = ((PhyPathInfo) i.next()).getCha();
            if (name != null && name.length() > 1 && "CD".indexOf(name.substring(1)) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The CHA name at position p of RAID500 port group g, in the order PathStructureModel.allPorts
     * lists them.
     */
    private static String raid500Name(int g, int p) {
        String[] prefix = (g < 8) ? UIDetails.port1_CL1 : UIDetails.port1_CL2;
        return prefix[(g / 4) % 2 * 4 + p % 4] + UIDetails.cha[g % 4 * 4 + p / 4];
    }

    private static JButton raidButton(String text) {
        JButton b = new JButton(text);
        b.setFont(PathView.getFont("CAPTION_FONT"));
        b.setMargin(new Insets(0, 0, 0, 0));
        b.setFocusable(false);
        b.setPreferredSize(new Dimension(SLOT_WIDTH, SLOT_HEIGHT));
        b.setMinimumSize(b.getPreferredSize());
        return b;
    }

    private void addSlot(JComponent b, int x, int y, int width, int height) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.gridheight = height;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 1, 0, 1);
        grid.add(b, c);
        slots.add(b);
    }

    /**
     * A click on a RAID500 port group: the expanded group collapses again, any other is expanded.
     */
    private class GroupListener implements ActionListener {
        private int group;

        GroupListener(int group) {
            this.group = group;
        }

        public void actionPerformed(ActionEvent e) {
            if (group == index && UIDetails.imagePortState[group].equals("t")) {
                TreeView.get().collapseSubSystem();
            } else {
                expand(group);
            }
        }
    }

    /**
     * Shows the panel of group i in place of the current one, with group i expanded.
     */
    private static void expand(int i) {
        for (int j = 0; j < 16; j++) {
            UIDetails.imagePortState[j] = (j == i) ? "t" : "f";
        }
        UIDetails.clickedStatus[0] = "t";
        SubSystemPanel old = PathStructure.subButtons[PathStructure.button];
        SubSystemPanel next = PathStructure.subButtons[i];
        GridBagConstraints c = ((GridBagLayout) PathStructure.panel.getLayout()).getConstraints(old);
        PathStructure.panel.remove(old);
        PathStructure.panel.add(next, c);
        PathStructure.button = i;
        MainView.get().setSubSystemPanel(next);
        MainView.get().updateView(next);
        PathStructure.panel.revalidate();
        PathStructure.panel.repaint();
    }
}
