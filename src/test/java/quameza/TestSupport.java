package quameza;

import quameza.data.DLMAccess;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Runs the agent stand-in of stubs/ for the tests and answers the program's message dialogs.
 */
public class TestSupport {
    private static Process agent;
    private static int serverPort = freePort();
    private static int daemonPort = freePort();
    private static volatile boolean answerOk = true;
    private static final List<String> DIALOGS = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<Window, Boolean> SEEN = new IdentityHashMap<Window, Boolean>();

    static {
        Thread answerer = new Thread() {
            public void run() {
                while (true) {
                    answerDialogs();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        answerer.setDaemon(true);
        answerer.start();
    }

    /**
     * Starts the stand-in once and points DLMAccess at it. Dialogs are answered OK unless a test
     * says otherwise.
     */
    public static synchronized void startAgent() throws Exception {
        if (agent != null) {
            return;
        }
        launch();
        DLMAccess.Get().setProtocol("http");
        DLMAccess.Get().setServerName("127.0.0.1");
        DLMAccess.Get().setServerPort(serverPort);
        DLMAccess.Get().setURLString("service");
        DLMAccess.Get().setDaemonPort(daemonPort);
    }

    /**
     * Starts the stand-in again on the same ports with the data it ships.
     */
    public static synchronized void resetAgent() throws Exception {
        startAgent();
        agent.destroy();
        agent.waitFor();
        launch();
    }

    private static void launch() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        agent = new ProcessBuilder(java, "stubs/Agent.java", String.valueOf(serverPort), String.valueOf(daemonPort))
            .redirectErrorStream(true).redirectOutput(new File("target/agent.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(agent::destroy));
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("127.0.0.1", serverPort)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("agent stand-in did not start");
    }

    /**
     * Starts the program as a user does, with the single sign-on arguments of the stand-in's LU
     * 001A of the RAID500 storage, and the given role.
     */
    public static void startProgram(String role) throws Exception {
        startAgent();
        QUAMEZA.main(programArgs(role));
    }

    public static String[] programArgs(String role) {
        return new String[] {
            "-wservaddr", "http://127.0.0.1:" + serverPort + "/service", "-osType", "linux",
            "-locale", "en", "x", "x", "-role", role, "-arrayType", "USP", "-serialNumber", "10051",
            "-devNum", "26", "-daemonPort", String.valueOf(daemonPort) };
    }

    /**
     * Runs the code on the event thread and waits for it, as a user's click does.
     */
    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void answerDialogs(boolean ok) {
        answerOk = ok;
    }

    public static List<String> dialogs() {
        synchronized (DIALOGS) {
            return new ArrayList<String>(DIALOGS);
        }
    }

    public static void clearDialogs() {
        DIALOGS.clear();
    }

    private static void answerDialogs() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ShowMessage && w.isShowing() && SEEN.put(w, Boolean.TRUE) == null) {
                ShowMessage m = (ShowMessage) w;
                DIALOGS.add(m.getTitle() + " " + find(m, JTextArea.class, null).getText());
                AbstractButton b = find(m, AbstractButton.class, answerOk ? "OK" : "Cancel");
                if (b == null) {
                    b = find(m, AbstractButton.class, "OK");
                }
                final AbstractButton button = b;
                SwingUtilities.invokeLater(button::doClick);
            }
        }
    }

    /**
     * The first component of the type inside the container, with the text if one is given.
     */
    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)
                    && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return (T) child;
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
