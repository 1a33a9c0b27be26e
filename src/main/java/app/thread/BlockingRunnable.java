package app.thread;

import android.os.Handler;

/** Runs a task on a Handler's thread and makes the caller wait until it has run (or timeout ms have passed). */
final class BlockingRunnable implements Runnable {
    private final Runnable task;
    private boolean done;

    BlockingRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            synchronized (this) {
                done = true;
                notifyAll();
            }
        }
    }

    /** Returns whether the task ran; timeout <= 0 waits as long as it takes. */
    public boolean postAndWait(Handler handler, long timeout) {
        if (!handler.post(this)) return false;
        synchronized (this) {
            long end = System.currentTimeMillis() + timeout;
            while (!done) {
                long left = timeout > 0 ? end - System.currentTimeMillis() : 0;
                if (timeout > 0 && left <= 0) return false;
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }
}
