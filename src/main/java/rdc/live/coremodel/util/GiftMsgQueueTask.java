package rdc.live.coremodel.util;

import java.util.concurrent.LinkedBlockingQueue;

/** Hands queued gift messages one at a time, spaced out, to a receiver on a worker thread. */
public class GiftMsgQueueTask<T> {

    public interface IDataGet<T> {
        void onQueueDataGet(T data);
    }

    private static final long INTERVAL_MS = 300;

    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
    private volatile IDataGet<T> receiver;
    private Thread worker;

    public GiftMsgQueueTask(IDataGet<T> receiver) {
        this.receiver = receiver;
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    T data = queue.take();
                    IDataGet<T> r = receiver;
                    if (r == null) {
                        return;
                    }
                    r.onQueueDataGet(data);
                    Thread.sleep(INTERVAL_MS);
                }
            } catch (InterruptedException ignored) {
                // destroyed
            }
        }, "GiftMsgQueueTask");
        worker.setDaemon(true);
        worker.start();
    }

    public void add(T data) {
        if (data != null) {
            queue.offer(data);
        }
    }

    public synchronized void destroyTask() {
        receiver = null;
        queue.clear();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
