/*
 * Exercises the control-box buttons of one running program as a click does, and checks the path
 * table and the message dialogs that result. The program is started once as admin, and its tree
 * and table are looked up once for all tests. Each test begins from the agent's data file. It
 * picks an LU by tree position, selects a path row by ID and presses a button, then reads back the
 * status text and the dialog texts that TestSupport recorded while answering them.
 */
package quameza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import quameza.data.PhyPathInfo;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The path operations of the control box, pressed as a user presses them, against the stand-in.
 */
public class OperationsTest {
    private static JTree tree;
    private static JTable table;

    @BeforeClass
    public static void start() throws Exception {
        TestSupport.startProgram("admin");
        tree = TestSupport.find(TreeView.get(), JTree.class, null);
        table = TestSupport.find(TabPanel.get(), JTable.class, null);
    }

    @Before
    public void fresh() throws Exception {
        // Offline and Clear Data change the agent's state, and restarting the agent resets it;
        // Refresh loads the reset state into the table, and the dialog list is cleared last so
        // that each test sees only its own messages.
        TestSupport.resetAgent();
        press("Refresh");
        TestSupport.clearDialogs();
    }

    private static void showLu(int storage, int lu) throws Exception {
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        // Children are taken by index: showLu(0, 1) selects the second LU under the first storage.
        TreePath path = new TreePath(new Object[] { root, root.getChildAt(storage), root.getChildAt(storage).getChildAt(lu) });
        TestSupport.onEdt(() -> tree.setSelectionPath(path));
    }

    private static int row(String pathID) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (((PhyPathInfo) table.getValueAt(r, 0)).getPathID().equals(pathID)) {
                return r;
            }
        }
        throw new AssertionError("path " + pathID + " not listed");
    }

    private static String status(String pathID) {
        return PathList.getText((PhyPathInfo) table.getValueAt(row(pathID), 0), 0);
    }

    private static void selectAndPress(String pathID, String button) throws Exception {
        int r = row(pathID);
        TestSupport.onEdt(() -> table.setRowSelectionInterval(r, r));
        press(button);
    }

    private static void press(String button) throws Exception {
        // Takes the first JButton in MainView whose text is exactly the label; invokeAndWait makes
        // press return only once the button's action has returned, while TestSupport's own thread
        // answers any message dialog the action opens.
        JButton b = TestSupport.find(MainView.get(), JButton.class, button);
        TestSupport.onEdt(b::doClick);
    }

    @Test
    public void onlinePlacesTheSelectedPathOnline() throws Exception {
        showLu(0, 0);
        assertEquals("Offline(C)", status("000003"));
        selectAndPress("000003", "Online");
        assertEquals("Online", status("000003"));
        String shown = TestSupport.dialogs().toString();
        assertTrue(shown, shown.contains("KAPL02017") && shown.contains("1 path(s) were successfully placed Online. 0 path(s) could not be placed Online."));
    }

    @Test
    public void offlineAsksTwiceThenPlacesThePathOffline() throws Exception {
        showLu(0, 0);
        selectAndPress("000001", "Offline");
        assertEquals("Offline(C)", status("000001"));
        String shown = TestSupport.dialogs().toString();
        assertTrue(shown, shown.contains("KAPL02019") && shown.contains("KAPL02020") && shown.contains("KAPL02021"));
    }

    @Test
    public void offlineOfTheLastOnlinePathIsRefusedAndReported() throws Exception {
        showLu(0, 1);
        // Path 000004 is the only path of the second LU whose status starts with Online, so
        // Agent.offline refuses it and the status stays Online(E).
        selectAndPress("000004", "Offline");
        assertEquals("Online(E)", status("000004"));
        String shown = TestSupport.dialogs().toString();
        assertTrue(shown, shown.contains("KAPL02023") && shown.contains("PathID = 000004")
            && shown.contains("0 path(s) were successfully placed Offline(C). 1 path(s)"));
    }

    @Test
    public void cancelledOnlineChangesNothing() throws Exception {
        showLu(0, 0);
        // TestSupport now clicks Cancel; the finally puts OK back, so a failure here cannot leave
        // later tests cancelling.
        TestSupport.answerDialogs(false);
        try {
            selectAndPress("000003", "Online");
        } finally {
            TestSupport.answerDialogs(true);
        }
        press("Refresh");
        assertEquals("Offline(C)", status("000003"));
    }

    @Test
    public void clearDataZeroesAllCounts() throws Exception {
        showLu(0, 1);
        press("Clear Data");
        assertTrue(TestSupport.dialogs().toString().contains("KAPL02011"));
        for (Object p : quameza.data.PathObjMgr.get().getPhyPathInfo()) {
            assertEquals(0, ((PhyPathInfo) p).getIoCounts());
            assertEquals(0, ((PhyPathInfo) p).getIoErr());
        }
        assertEquals("0", PathList.getText((PhyPathInfo) table.getValueAt(row("000005"), 11), 11));
    }

    @Test
    public void csvOutputWritesTheDisplayedPathsAndAsksBeforeOverwriting() throws Exception {
        showLu(0, 0);
        File file = new File("target/paths.csv");
        // Deleted first, so the first save meets no existing file and asks no overwrite question.
        file.delete();
        saveAs(file);
        List<String> lines = Files.readAllLines(file.toPath());
        // Two lines precede the data, the column heading being the second, then one line per path
        // of the first LU: 2 + 4 = 6.
        assertEquals(2 + 4, lines.size());
        assertTrue(lines.get(1).startsWith("PathID,PathName,Subsystem"));
        assertTrue(lines.get(2).matches("00000[0-3],.*,QSTOR.DF600F-EX.75010011,DF600F,0000,.*"));
        saveAs(file);
        assertTrue(TestSupport.dialogs().toString().contains("KAPL02044"));
        TestSupport.clearDialogs();
        // On Linux each write to /dev/full fails for lack of space, so the save must report
        // KAPL02032 and must not show KAPL02013.
        saveAs(new File("/dev/full"));
        String shown = TestSupport.dialogs().toString();
        assertTrue(shown, shown.contains("KAPL02032") && !shown.contains("KAPL02013"));
    }

    /** Presses CSV Output and saves to the file in the save dialog. */
    private static void saveAs(File file) throws Exception {
        // press blocks until the CSV Output action returns, so the file is chosen from this
        // thread, which checks the showing windows for a DFileChooser every 50 ms.
        Thread chooser = new Thread(() -> {
            try {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        DFileChooser fc = w.isShowing() ? TestSupport.find(w, DFileChooser.class, null) : null;
                        if (fc != null) {
                            SwingUtilities.invokeAndWait(() -> {
                                fc.setSelectedFile(file.getAbsoluteFile());
                                fc.approveSelection();
                            });
                            return;
                        }
                    }
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        chooser.start();
        press("CSV Output");
        chooser.join();
    }
}
