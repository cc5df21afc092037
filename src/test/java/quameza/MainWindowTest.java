/*
 * Drives the whole program from its real start, logged in as admin, through the tree, the Path
 * List table and the buttons of the main window. Each helper acts on the event thread through
 * TestSupport.onEdt, then reads the table as text through PathList.getText. Some tests change
 * shared state: the role, user.home, the tab, the dialog answers or an agent path. Each of them
 * except the offline test puts that state back in finally. The checks depend on the fixed set of
 * hosts, storages and paths that the agent gives, such as 4 storages and 22 paths.
 */
package quameza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import quameza.data.DLMAccess;
import quameza.data.PhyPathInfo;
import quameza.data.SingleSignOn;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.JTableHeader;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window started as a user starts it, against the agent stand-in.
 */
public class MainWindowTest {
    private static JTree tree;
    private static JTable table;
    private static String startNode;

    @BeforeClass
    public static void start() throws Exception {
        // The admin role is needed for the Options button and the other admin actions that the
        // tests use.
        TestSupport.startProgram("admin");
        tree = TestSupport.find(TreeView.get(), JTree.class, null);
        table = TestSupport.find(TabPanel.get(), JTable.class, null);
        // Read before any test selects a node, so it holds the node chosen at start.
        startNode = TreeView.get().getCurrentNode().toString();
    }

    private static DLMNode root() {
        return (DLMNode) tree.getModel().getRoot();
    }

    private static void select(TreeNode... nodes) throws Exception {
        // Each node passed is added below the previous one; with no nodes the path is the host
        // root alone.
        TreePath path = new TreePath(root());
        for (TreeNode n : nodes) {
            path = path.pathByAddingChild(n);
        }
        final TreePath p = path;
        TestSupport.onEdt(() -> tree.setSelectionPath(p));
    }

    /** The rows of the Path List as the user reads them. */
    private static List<String[]> rows() {
        List<String[]> rows = new ArrayList<String[]>();
        // Rows whose first cell is null are skipped, so only real path rows are counted.
        for (int r = 0; r < table.getRowCount(); r++) {
            PhyPathInfo path = (PhyPathInfo) table.getValueAt(r, 0);
            if (path != null) {
                String[] row = new String[table.getColumnCount()];
                for (int c = 0; c < row.length; c++) {
                    // Every cell holds the path object itself, and getText gives the text of
                    // column c, as the renderer shows it.
                    row[c] = PathList.getText((PhyPathInfo) table.getValueAt(r, c), c);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static String[] row(List<String[]> rows, String pathID) {
        for (String[] row : rows) {
            // Column 1 holds the path ID; an ID not listed fails with its own message instead of a
            // null result.
            if (row[1].equals(pathID)) {
                return row;
            }
        }
        throw new AssertionError("path " + pathID + " not listed");
    }

    private static void click(java.awt.Container c, String text) throws Exception {
        JButton b = TestSupport.find(c, JButton.class, text);
        TestSupport.onEdt(b::doClick);
    }

    @Test
    public void startShowsHostStoragesAndSingleSignOnLu() throws Exception {
        Frame frame = (Frame) javax.swing.SwingUtilities.getWindowAncestor(MainView.get());
        assertTrue(frame.isShowing());
        assertTrue(frame.getTitle().endsWith("http://127.0.0.1"));
        assertEquals("dlmhost01", root().toString());
        assertEquals(4, root().getChildCount());
        assertEquals("QSTOR.RAID500.10051", root().getChildAt(1).toString());
        // The second storage, RAID500, has 3 LUs below it.
        assertEquals(3, root().getChildAt(1).getChildCount());
        // -devNum 26 is LU 1A of the storage with serial 10051
        assertEquals("001A", startNode);
        String log = new String(Files.readAllBytes(new File("target/agent.log").toPath()));
        // The agent log must show the start message, KAPL02001.
        assertTrue(log.contains("KAPL02001"));
    }

    @Test
    public void pathListShowsThePathsOfTheSelectedNode() throws Exception {
        select(root().getChildAt(1), root().getChildAt(1).getChildAt(1));
        List<String[]> rows = rows();
        // The second LU of RAID500 has 3 paths; each row has all 13 columns in the order the
        // expected text lists.
        assertEquals(3, rows.size());
        assertEquals(13, table.getColumnCount());
        String[] online = row(rows, "000011");
        assertEquals("[Online, 000011, 0000.0000.0000000000000002.001A, QSTOR.RAID500.10051, OPEN-V, 001A,"
            + " 0, 3B, 1, Own, 7720, 0, -]", java.util.Arrays.toString(online));
        select(root().getChildAt(0));
        // Selecting the first storage lists its 8 paths, all of that storage.
        assertEquals(8, rows().size());
        for (String[] row : rows()) {
            assertEquals("QSTOR.DF600F-EX.75010011", row[3]);
        }
    }

    @Test
    public void configurationOfAModelItCannotDrawShowsTheCaption() throws Exception {
        TestSupport.onEdt(() -> TabPanel.get().setSelectedIndex(1));
        try {
            // The fourth storage is a model the view cannot draw, so the view shows the caption
            // message in place of the drawing.
            select(root().getChildAt(3));
            assertFalse(MainView.get().isShowEnabledView());
            JLabel caption = ((PathStructure) ((java.awt.Container) TabPanel.get().getComponentAt(1))
                .getComponent(1)).lblMainLine;
            assertTrue(caption.isShowing());
            assertTrue(caption.getText(), caption.getText().startsWith("KAPL02087-I")
                && caption.getText().endsWith("Storage = QSTOR.SVS.30001"));
        } finally {
            // Going back to tab 0 keeps the Path List showing for the tests that read the table.
            TestSupport.onEdt(() -> TabPanel.get().setSelectedIndex(0));
        }
    }

    @Test
    public void headerClickSortsThenReverses() throws Exception {
        // Selecting the root lists all 22 paths of the host.
        select();
        JTableHeader header = table.getTableHeader();
        Rectangle r = header.getHeaderRect(10);
        // The point 5 pixels inside the header rectangle of column 10 falls on that column and not
        // on its border.
        MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false);
        TestSupport.onEdt(() -> header.dispatchEvent(click));
        List<String[]> up = rows();
        assertEquals(22, up.size());
        // The first click sorts column 10 ascending, from 0 up to 52011; the second click reverses
        // the order.
        assertEquals("0", up.get(0)[10]);
        assertEquals("52011", up.get(21)[10]);
        TestSupport.onEdt(() -> header.dispatchEvent(click));
        assertEquals("52011", rows().get(0)[10]);
    }

    @Test
    public void untickedStatusHidesItsPathsUntilTickedAgain() throws Exception {
        select(root().getChildAt(0));
        JCheckBox offline = TestSupport.find(TabPanel.get(), JCheckBox.class, "Offline(C)");
        TestSupport.onEdt(offline::doClick);
        // Unticking Offline(C) hides the one offline path of the 8, leaving 7; ticking it again
        // brings all 8 back.
        assertEquals(7, rows().size());
        for (String[] row : rows()) {
            assertFalse(row[0].equals("Offline(C)"));
        }
        TestSupport.onEdt(offline::doClick);
        assertEquals(8, rows().size());
    }

    @Test
    public void reviewShowsAChangeMadeAtTheAgent() throws Exception {
        select(root().getChildAt(2));
        // The change is made at the agent directly, so only the Refresh that follows can bring it
        // into the list.
        assertEquals("HSP_NORMAL", DLMAccess.Get().ExeOffline("16"));
        click(MainView.get(), "Refresh");
        assertEquals("Offline(C)", row(rows(), "000016")[0]);
    }

    @Test
    public void guestGetsNoOptionButton() {
        SingleSignOn.get().setRole("guest");
        try {
            // A ButtonPanel built while the role is guest has its Options button disabled; admin
            // is put back in finally.
            assertFalse(TestSupport.find(new ButtonPanel(MainView.get()), JButton.class, "Options").isEnabled());
        } finally {
            SingleSignOn.get().setRole("admin");
        }
    }

    /** Presses Help and gives the command line the browser stand-in was started with. */
    private static String helpCommand() throws Exception {
        File log = new File("target/browser.log");
        // Deleting the log first means the polling below waits for the file written by this Help
        // press, not an older one.
        log.delete();
        click(MainView.get(), "Help");
        // Polls every 100 ms, at most 100 times, so it waits about 10 seconds for the browser to
        // start.
        for (int i = 0; i < 100 && !log.exists(); i++) {
            Thread.sleep(100);
        }
        return new String(Files.readAllBytes(log.toPath()));
    }

    @Test
    public void helpStartsTheBrowserOnTheAgentsHelpUrl() throws Exception {
        String line = helpCommand();
        // With no user setting the command is netscape on the agent's help index at the agent's
        // server port.
        assertTrue(line, line.startsWith("netscape http://127.0.0.1:" + DLMAccess.Get().getServerPort()
            + "/hdlmhelp/en/index.htm?"));
    }

    @Test
    public void helpStartsTheBrowserTheUserNamed() throws Exception {
        File home = new File("target/home");
        new File(home, ".hdlmgui").mkdirs();
        Files.write(new File(home, ".hdlmgui/hdlmgui_user.properties").toPath(),
            "hdlmgui.user.browser=mozilla\n".getBytes());
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getAbsolutePath());
        try {
            // Reloading after the user.home change makes the program read the mozilla setting; the
            // finally block reloads again so later tests get the default browser.
            HdlmGuiUserProperties.Get().loadProperties();
            String line = helpCommand();
            assertTrue(line, line.startsWith("mozilla http://127.0.0.1:"));
        } finally {
            System.setProperty("user.home", userHome);
            HdlmGuiUserProperties.Get().loadProperties();
        }
    }

    @Test
    public void aBrowserThatWritesMuchStillEnds() throws Exception {
        HelpProcessMonitor monitor = new HelpProcessMonitor();
        // 1 is the netscape type; the command writes far more than a pipe holds
        monitor.start("head -c 300000 /dev/zero", "netscape", 1);
        // The monitor sets p once it has started the process, so the test waits up to about 10
        // seconds for it.
        for (int i = 0; i < 100 && monitor.p == null; i++) {
            Thread.sleep(100);
        }
        // The process can end within 10 seconds only if its output is read while it runs.
        assertTrue(monitor.p.waitFor(10, TimeUnit.SECONDS));
    }

    @Test
    public void exitCancelledKeepsTheWindow() throws Exception {
        // False answers the Exit confirmation with No; true is put back in finally for the other
        // tests.
        TestSupport.answerDialogs(false);
        try {
            click(MainView.get(), "Exit");
        } finally {
            TestSupport.answerDialogs(true);
        }
        // The confirmation KAPL02053 was shown, and the window still shows after the negative
        // answer.
        assertTrue(TestSupport.dialogs().toString().contains("KAPL02053"));
        assertTrue(MainView.get().isShowing());
    }
}
