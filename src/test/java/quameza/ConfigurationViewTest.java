/*
 * Checks the drawing of the Configuration tab, where each path is a line from a host HBA port
 * button to a storage port button. The class setup shows the main view in a frame and keeps its
 * active view. Each test picks a storage node with show, which sets it as the current node on the
 * event thread and lays the window out again. The tests then compare the line that
 * PathStructureModel computes for a path with the button centres, or send clicks and check what
 * changed.
 */
package quameza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import quameza.data.PathObjMgr;
import quameza.data.PhyPathInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigurationViewTest {
    /**
     * Set once in the class setup; every helper converts positions relative to its lineView and
     * hostButtons.
     */
    private static PathStructure view;

    @BeforeClass
    public static void showConfigurationTab() throws Exception {
        TestSupport.startAgent();
        TestSupport.answerDialogs(true);
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            frame.getContentPane().add(MainView.get());
            frame.setSize(1200, 700);
            frame.setVisible(true);
            // Index 1 is the Configuration tab, so getActiveView then returns the PathStructure
            // that the cast expects.
            TabPanel.get().setSelectedIndex(1);
            view = (PathStructure) MainView.get().getActiveView();
        });
    }

    /** Shows the sub-system whose disk type starts with the given text and lays it out. */
    private static DLMNode show(String diskType) throws Exception {
        // The tree is rebuilt from the held paths, so the node found has the same grouping as the
        // one the view shows.
        DLMNode root = new DLMRootNode(PathObjMgr.get().getPhyPathInfo());
        DLMNode node = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            DLMNode n = (DLMNode) root.getChildAt(i);
            // There is no break, so the last child whose first path matches wins; with no match,
            // node stays null.
            if (path(n.getPathList(), null).getDiskType().startsWith(diskType)) {
                node = n;
            }
        }
        final DLMNode shown = node;
        onEdt(() -> MainView.get().setCurrentNode(shown));
        return node;
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            r.run();
            // Validating inside the same event-thread task means button bounds are laid out before
            // the test reads them.
            SwingUtilities.getWindowAncestor(view).validate();
        });
    }

    /** The path with the CHA, or the first path for null. */
    private static PhyPathInfo path(List list, String cha) {
        for (Iterator i = list.iterator(); i.hasNext();) {
            PhyPathInfo p = (PhyPathInfo) i.next();
            // A null CHA matches the first path; with an empty list, or no path with that CHA, the
            // result is null.
            if (cha == null || p.getCha().equals(cha)) {
                return p;
            }
        }
        return null;
    }

    /** The x centre, in line view coordinates, of the button with the text. */
    private static double centre(Component in, String text) {
        JButton b = TestSupport.find((Container) in, JButton.class, text);
        // Converting the button origin into lineView coordinates puts both ends in the same space
        // as the line; adding half the width gives the centre, e.g. x 40 and width 60 give 70.
        return SwingUtilities.convertPoint(b, 0, 0, PathStructure.lineView).x + b.getWidth() / 2.0;
    }

    private static void assertLine(PhyPathInfo p, Component panel, String chaButton) {
        Line2D line = new PathStructureModel(view, PathStructure.lineView, MainView.get().getSubSystemPanel()).getLine(p);
        assertEquals(centre(PathStructure.hostButtons, p.getHBAPort()), line.getX1(), 0.01);
        // X1 must sit on the HBA port button and X2 on the storage button; 0.01 allows for
        // rounding between int and double positions.
        assertEquals(centre(panel, chaButton), line.getX2(), 0.01);
    }

    @Test
    public void dfLinesRunFromHbaPortToChaPort() throws Exception {
        DLMNode node = show("DF");
        for (Iterator i = node.getPathList().iterator(); i.hasNext();) {
            PhyPathInfo p = (PhyPathInfo) i.next();
            assertLine(p, PathStructure.subButtons[16], p.getCha());
        }
    }

    @Test
    public void clickSelectsOnlyThePathsOfTheLine() throws Exception {
        List list = show("DF").getPathList();
        PhyPathInfo hit = path(list, "0A");
        // The clone fixes the coordinates read before the click, so the click point does not
        // depend on what the model returns afterwards.
        Line2D line = (Line2D) new PathStructureModel(view, PathStructure.lineView).getLine(hit).clone();
        // Everything starts selected, so the assertions show that the click clears the paths of
        // other lines as well as keeping the hit ones.
        for (Iterator i = list.iterator(); i.hasNext();) {
            ((PhyPathInfo) i.next()).setSelect(true);
        }
        LineView lv = PathStructure.lineView;
        // Clicking at the midpoint in x and at half the view height lands on this line between its
        // two ends.
        onEdt(() -> lv.dispatchEvent(new MouseEvent(lv, MouseEvent.MOUSE_CLICKED, 0, 0,
            (int) ((line.getX1() + line.getX2()) / 2), lv.getHeight() / 2, 1, false)));
        for (Iterator i = list.iterator(); i.hasNext();) {
            PhyPathInfo p = (PhyPathInfo) i.next();
            // Paths that share the CHA and the HBA port are drawn as one line, so each of them
            // counts as hit.
            boolean same = p.getCha().equals("0A") && p.getHBAPort().equals(hit.getHBAPort());
            assertEquals(p.getPathID(), same, p.isSelected());
        }
    }

    @Test
    public void raid500GroupExpandsAndCollapses() throws Exception {
        List list = show("RAID500").getPathList();
        SubSystemPanel collapsed = PathStructure.subButtons[16];
        // Collapsed, the 9C port has no button of its own and its line ends on the 9A-FD range
        // button.
        assertLine(path(list, "9C"), collapsed, "9A-FD");
        onEdt(() -> TestSupport.find(collapsed, JButton.class, "9A-FD").doClick());

        SubSystemPanel expanded = PathStructure.subButtons[4];
        // After expanding, panel 4 replaces panel 16 as the current subsystem panel and as the
        // child of PathStructure.panel.
        assertSame(expanded, MainView.get().getSubSystemPanel());
        assertSame(PathStructure.panel, expanded.getParent());
        assertLine(path(list, "9C"), expanded, "9C");
        assertLine(path(list, "1A"), expanded, "1A-7D");
        assertLine(path(list, "GR"), expanded, "AN-GR");

        onEdt(() -> TestSupport.find(expanded, JButton.class, "9A-FD").doClick());
        assertSame(PathStructure.panel, collapsed.getParent());
        assertLine(path(list, "9C"), collapsed, "9A-FD");
    }

    @Test
    public void portsWithoutAPositionGetNoLine() throws Exception {
        PhyPathInfo p = path(show("RAID450").getPathList(), "2B");
        PathStructureModel model = new PathStructureModel(view, PathStructure.lineView);
        String hba = p.getHBAPort();
        try {
            // a 16 port storage has the ports A to H on each controller
            p.setCha("2J");
            // A port letter outside the storage's range has no button, so no line can be computed.
            assertNull(model.getLine(p));
            p.setCha("2B");
            // no host port button of the storage has this number
            p.setHBAPort("9");
            assertNull(model.getLine(p));
        } finally {
            p.setCha("2B");
            p.setHBAPort(hba);
        }
    }
}
