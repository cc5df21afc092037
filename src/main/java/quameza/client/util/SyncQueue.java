package quameza.client.util;

import java.util.LinkedList;

/**
 * First-in first-out queue shared between threads. get waits until an element is there.
 */
public class SyncQueue {
    private LinkedList list = new LinkedList();

    public SyncQueue() {
    }

    public synchronized void put(Object obj) {
        list.addLast(obj);
        notifyAll();
    }

    public synchronized Object get() throws InterruptedException {
        while (list.isEmpty()) {
            wait();
        }
        return list.removeFirst();
    }
}
