package quameza;

import static org.junit.Assert.assertEquals;

import quameza.data.PhyPathInfo;

import javax.swing.JTable;

import org.junit.Test;

/**
 * A start whose single sign-on arguments match no LU selects the first storage, and the views and
 * operations act on its paths alone.
 */
public class NoMatchingLuStartTest {
    @Test
    public void startWithNoMatchingLuShowsOnlyTheFirstStoragesPaths() throws Exception {
        TestSupport.startAgent();
        String[] args = TestSupport.programArgs("admin");
        args[15] = "999";
        QUAMEZA.main(args);
        assertEquals("QSTOR.DF600F-EX.75010011", TreeView.get().getCurrentNode().toString());
        JTable table = TestSupport.find(TabPanel.get(), JTable.class, null);
        int rows = 0;
        for (int r = 0; r < table.getRowCount(); r++) {
            PhyPathInfo path = (PhyPathInfo) table.getValueAt(r, 0);
            if (path != null) {
                assertEquals("QSTOR.DF600F-EX.75010011", PathList.getText(path, 3));
                rows++;
            }
        }
        assertEquals(8, rows);
        assertEquals(8, MainView.get().getShownPaths().size());
    }
}
