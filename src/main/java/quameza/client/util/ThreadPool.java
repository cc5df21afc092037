package quameza.client.util;

/**
 * A few daemon worker threads that take queued jobs one at a time and run them.
 */
class ThreadPool {
    private static final int THREAD_COUNT = 3;
    private SyncQueue jobs = new SyncQueue();

    ThreadPool() {
        for (int i = 0; i < THREAD_COUNT; i++) {
            Thread worker = new Thread() {
                public void run() {
                    while (true) {
                        try {
                            ((Runnable) jobs.get()).run();
                        } catch (InterruptedException e) {
                            return;
                        } catch (RuntimeException e) {
                            // a failed job does not end the worker
                        }
                    }
                }
            };
            worker.setDaemon(true);
            worker.start();
        }
    }

    void addJob(Runnable job) {
        jobs.put(job);
    }
}
