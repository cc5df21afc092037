/*
 * Turns System.exit into an Exit exception through a security manager, then checks the message ID
 * that TestSupport recorded for each failed start.
 */
package quameza;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;

/**
 * Starts that must end the program with a message. The program's exit is caught so the test can
 * look at what it showed.
 */
public class StartFailureTest {
    /**
     * A type of its own, so that only the exit hook is caught as the program ending.
     */
    private static class Exit extends SecurityException {
    }

    private static void startExpectingExit(String[] args, String message) {
        TestSupport.clearDialogs();
        try {
            QUAMEZA.main(args);
            fail("the program did not end");
        } catch (Exit e) {
            assertTrue(TestSupport.dialogs().toString(), TestSupport.dialogs().toString().contains(message));
        }
    }

    @Test
    public void startEndsWithoutAgentOrWithBadArguments() throws Exception {
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            // Needs the agent not yet started in this JVM, which is why KAPL02039 is checked
            // before startAgent.
            startExpectingExit(TestSupport.programArgs("admin"), "KAPL02039");
            TestSupport.startAgent();
            startExpectingExit(TestSupport.programArgs("operator"), "KAPL02056");
            // Keeping 12 of the 18 arguments drops the -serialNumber, -devNum and -daemonPort
            // pairs.
            startExpectingExit(Arrays.copyOf(TestSupport.programArgs("admin"), 12), "KAPL02046");
        } finally {
            System.setSecurityManager(null);
        }
    }
}
