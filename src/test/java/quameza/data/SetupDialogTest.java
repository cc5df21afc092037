/*
 * Fills a SetupDialog through its package-visible fields without showing it, presses OK on the
 * event thread, and reads the settings back through DLMInfoMgr. The agent is restarted before each
 * test, so every test starts from the same settings.
 */
package quameza.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import quameza.TestSupport;

public class SetupDialogTest {
    @BeforeClass
    public static void agent() throws Exception {
        TestSupport.startAgent();
        // The answer choice is static and shared by every test class in the JVM, so it is set to
        // OK here.
        TestSupport.answerDialogs(true);
    }

    @Before
    public void fresh() throws Exception {
        TestSupport.resetAgent();
        TestSupport.clearDialogs();
    }

    /** Builds the dialog without showing it, sets the failback interval and log level, presses OK. */
    private static SetupDialog pressOk(String failbackIntvl, int logLv) throws Exception {
        SetupDialog d = new SetupDialog(null);
        d.failback.OnButton.setSelected(true);
        d.nums[1].setText(failbackIntvl);
        d.logLv.setSelectedItem(logLv);
        SwingUtilities.invokeAndWait(d.okButton::doClick);
        return d;
    }

    @Test
    public void changeReachesAgent() throws Exception {
        // One above the current level, taken modulo 5: 4 gives 0, so the new value differs from
        // the current one.
        int logLv = (DLMInfoMgr.get().getDLMInfoDM().getLogLv() + 1) % 5;
        SetupDialog d = pressOk("7", logLv);
        // No longer displayable, so OK accepted the values and disposed the dialog.
        assertFalse(d.isDisplayable());
        DLMInfo info = DLMInfoMgr.get().getDLMInfoDM();
        assertTrue(info.isAutoFailBack());
        assertEquals(7, info.getFailBackIntvl());
        assertEquals(logLv, info.getLogLv());
        assertEquals(logLv, DLMAccess.Get().GetLogLV());
    }

    @Test
    public void badNumbersAreRefusedAndNothingSent() throws Exception {
        DLMInfo before = DLMInfoMgr.get().getDLMInfoDM();
        // Empty, non-numeric and out-of-range intervals each give their own message; 0 and 1441
        // lie on either side of the accepted range.
        String[][] cases = { { "", "KAPL02014" }, { "7x", "KAPL02015" }, { "0", "KAPL02016" },
            { "1441", "KAPL02016" } };
        for (String[] c : cases) {
            TestSupport.clearDialogs();
            SetupDialog d = pressOk(c[0], (before.getLogLv() + 1) % 5);
            // Refused input leaves the dialog open with exactly one message shown.
            assertTrue(c[0], d.isDisplayable());
            List<String> shown = TestSupport.dialogs();
            assertEquals(c[0], 1, shown.size());
            assertTrue(shown.get(0), shown.get(0).contains(c[1]));
            d.dispose();
        }
        DLMInfo after = DLMInfoMgr.get().getDLMInfoDM();
        // Equal XML shows that the agent's settings did not change.
        assertEquals(before.toXml(), after.toXml());
    }

    @Test
    public void failbackOffDisablesIntervalAndErrorMonitor() throws Exception {
        SetupDialog d = new SetupDialog(null);
        d.failback.OnButton.setSelected(true);
        assertTrue(d.nums[1].isEnabled());
        assertEquals(d.dlmInfo.getIntermittentErrorMonitor() != -1, d.errorMonitor.check.isEnabled());
        d.failback.OffButton.setSelected(true);
        assertFalse(d.nums[1].isEnabled());
        assertFalse(d.errorMonitor.check.isEnabled());
        assertFalse(d.nums[2].isEnabled());
        d.dispose();
    }
}
