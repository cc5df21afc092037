package quameza.client.util;

/**
 * The purpose of this class is to don't create threads (which are quite
 * expensive) for each job (scheduled event call) but to have a pool
 * of small number of threads in the memory and to reuse them for event
 * actions.
 */
public class ThreadPoolFactory {

    private ThreadPool threadPool;
    private static volatile ThreadPoolFactory factory;

    private ThreadPoolFactory() {
        threadPool = new ThreadPool();
    }

    /**
     * This method <code>addJob</code> adds job to internal pool.
     *
     * @param job a <code>Runnable</code> value
     */
    public static void addJob(Runnable job) {
        // The shared pool is created on the first job, and every later job goes to that same pool.
        if (factory == null){
            synchronized (ThreadPoolFactory.class){
                if (factory == null){
                    factory = new ThreadPoolFactory();
                }
            }
        }
        factory.threadPool.addJob(job);
    }
}
