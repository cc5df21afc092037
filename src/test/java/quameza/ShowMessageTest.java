/*
 * Builds a ShowMessage holding a long message on the event thread and checks that its text area
 * got its full preferred height.
 */
package quameza;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The message dialog shows every line of a message that it wraps.
 */
public class ShowMessageTest {
    @Test
    public void wrappedMessageShowsAllItsLines() throws Exception {
        TestSupport.onEdt(() -> {
            ShowMessage m = new ShowMessage("A path that cannot be placed in the Offline(C) status has been"
                + " detected. PathID = 000019 Would you like to continue the Offline(C) operation?", null, 1);
            JTextArea text = TestSupport.find(m, JTextArea.class, null);
            // A smaller height would cut off the last wrapped lines.
            assertEquals(text.getPreferredSize().height, text.getHeight());
            m.dispose();
        });
    }
}
