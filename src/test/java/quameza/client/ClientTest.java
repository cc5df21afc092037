package quameza.client;

import static org.junit.Assert.assertEquals;

import quameza.TestSupport;
import quameza.data.DLMAccess;
import quameza.data.DLMInfo;
import quameza.data.DLMInfoMgr;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests sent through the actions and Dispatcher to the agent stand-in, answers read back
 * through the Unmarshaller into the beans.
 */
public class ClientTest {
    @BeforeClass
    public static void agent() throws Exception {
        TestSupport.startAgent();
    }

    @Test
    public void settingsComeBackFromTheAgent() throws Exception {
        DLMInfo info = DLMInfoMgr.get().getDLMInfoDM();
        assertEquals("HSP_NORMAL", DLMAccess.Get().getRTNcode());
        assertEquals(30, info.getHealthCheckIntvl());
        assertEquals(9900, info.getLogFileSize());
        assertEquals(4, info.getTraceFileNum());
    }

    @Test
    public void propertyOverridesNameTheStorage() throws Exception {
        DLMAccess.Get().initProperty();
        Object[][] rows = DLMAccess.Get().GetPathInfo();
        assertEquals(22, rows.length);
        // the agent overrides the pid of serial 75010011 with DF600F-EX
        assertEquals("QSTOR.DF600F-EX.75010011", rows[0][2]);
        assertEquals("QSTOR.RAID500.10051", rows[8][2]);
    }

    @Test
    public void errorCodeOfTheAgentBecomesTheReturnCode() throws Exception {
        assertEquals("HSP_ENOPATH", DLMAccess.Get().ExeOnline("999"));
    }
}
