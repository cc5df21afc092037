package quameza;

import quameza.data.PathObjMgr;

/**
 * Background thread that, while auto refresh is on, loads the paths again every interval. The
 * MainView timer T applies a finished refresh to the tree and views.
 */
class AutoRefleshThread extends Thread {
    private static AutoRefleshThread thread = null;
    private static boolean autoReflesh = false;
    private static int interval = 30;
    /**
     * Set when a refresh has finished and the views have not shown it yet.
     */
    static volatile boolean refreshed = false;

    static void setAutoReflesh(boolean on, int seconds) {
        autoReflesh = on;
        interval = seconds;
    }

    static synchronized void startThread() {
        if (thread == null) {
            thread = new AutoRefleshThread();
            thread.setDaemon(true);
            thread.start();
        }
    }

    static synchronized void stopThread() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public void run() {
        while (!isInterrupted()) {
            try {
                Thread.sleep(interval * 1000L);
                if (autoReflesh) {
                    PathObjMgr.get().refresh("AUTO_REFRESH");
                    refreshed = true;
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // the next interval tries again
            }
        }
    }
}
