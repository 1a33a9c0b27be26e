/*
 * Runs Callables on a fixed-size pool while spacing submissions at least delayMs apart. Late
 * submissions are parked as messages on a Handler bound to its own looper thread, which forwards
 * them to the pool when they fall due. The first non-null setResult wins: it stores the value,
 * releases waiters, calls the callback and shuts everything down. awaitResult lets callers block
 * until a result arrives or the pool goes idle, meaning no other active task, an empty queue and
 * no pending message.
 */
package cn.jiguang.probe;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.log.Logger2;
import cn.jiguang.thread.NamedThreadFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

public class TaskRunner {
    private final ThreadPoolExecutor executor;
    /**
     * Starts true, so awaitResult called before any submit returns null at once.
     */
    private final AtomicBoolean idle = new AtomicBoolean(true);
    private final Handler handler;
    private final int delayMs;
    private final ResultCallback<Object> callback;
    private Object result;
    private volatile long lastSubmitTime = 0;
    /**
     * Counted down both on a result and on going idle, and replaced in awaitResult after it has
     * fired.
     */
    private CountDownLatch readyLatch = new CountDownLatch(1);

    public TaskRunner(int i, int i2, ResultCallback<Object> resultCallback, String str) {
        this.delayMs = i2;
        this.callback = resultCallback;
        final int i3 = i;
        // Core and maximum size are both i and the queue is unbounded, so tasks queue instead of
        // being rejected until shutdown.
        this.executor = new ThreadPoolExecutor(i3, i3, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(str)) {
            @Override
            public void afterExecute(Runnable runnable, Throwable th) {
                boolean finished;
                try {
                    // afterExecute runs on the worker thread while its own task still counts as
                    // active, hence the check for more than one. Pending what-233 messages are
                    // delayed tasks, so the runner is not idle yet. If the check itself throws,
                    // the runner is treated as finished.
                    finished = !(getActiveCount() > 1 || !getQueue().isEmpty() || TaskRunner.this.handler.hasMessages(233));
                } catch (Throwable unused) {
                    finished = true;
                }
                if (finished) {
                    try {
                        TaskRunner.this.idle.set(true);
                        TaskRunner.this.readyLatch.countDown();
                    } catch (Throwable unused) {
                    }
                }
            }
        };

        this.handler = new ExecutorHandler(this.executor);
    }

    /**
     * Example with delay 500 and last slot 1000: at uptime 1200, slot 1500 is not yet past, so
     * 1500 is stored and returned for a delayed post. At uptime 1600, slot 1500 is past, so 1600
     * is stored and -1 means run now. The first call always returns -1, since the last slot starts
     * at 0.
     */
    private synchronized long nextSlot(long j) {
        long j2;
        long j3;
        j2 = this.lastSubmitTime + j;
        long uptimeMillis = SystemClock.uptimeMillis();
        if (j2 < uptimeMillis) {
            this.lastSubmitTime = uptimeMillis;
            j3 = -1;
        } else {
            this.lastSubmitTime = j2;
            j3 = j2;
        }
        return j3;
    }

    public static Looper createLooper() {
        return startLooperThread();
    }

    /**
     * getLooper waits until the thread's looper exists and returns null if the thread has died, in
     * which case the main looper is used. The overridden run swallows throwables from the loop.
     */
    private static Looper startLooperThread() {
        HandlerThread thread = new HandlerThread(NPStringFog.decode("")) {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable e) {
                }
            }
        };
        thread.start();
        Looper looper = thread.getLooper();
        return looper == null ? Looper.getMainLooper() : looper;
    }

    /**
     * Returns a stored result at once, or null at once when idle. Otherwise it waits up to j ms,
     * or without a limit when j is -1, and an interrupt ends the wait early. The result may still
     * be null after a timeout or an idle signal. Being synchronized, concurrent callers wait one
     * after another.
     */
    public synchronized Object awaitResult(long j) {
        if (hasResult()) {
            return this.result;
        } else if (this.idle.get()) {
            return null;
        } else {
            try {
                if (j != -1) {
                    this.readyLatch.await(j, TimeUnit.MILLISECONDS);
                } else {
                    this.readyLatch.await();
                }
            } catch (InterruptedException unused) {
            }
            if (this.readyLatch.getCount() == 0) {
                this.readyLatch = new CountDownLatch(1);
            }
            return this.result;
        }
    }

    public boolean hasResult() {
        return this.result != null;
    }

    /**
     * Only the first non-null value is kept and null is ignored. shutdown(true) interrupts every
     * other running task and drops the delayed ones.
     */
    public void setResult(Object obj) {
        if (!hasResult()) {
            if (obj != null) {
                this.result = obj;
                this.readyLatch.countDown();
                ResultCallback<Object> resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(obj);
                }
                shutdown(true);
                Logger2.debug(NPStringFog.decode(""), "");
            }
        }
    }

    /**
     * A slot already past goes straight to the executor. A future slot becomes a timed message,
     * whose time base (uptime) matches nextSlot. idle is cleared after scheduling, and any
     * exception, such as rejection after shutdown, is swallowed.
     */
    public void submit(Callable<?> callable) {
        try {
            long nextSlot = nextSlot((long) this.delayMs);
            if (nextSlot < 0) {
                this.executor.submit(callable);
            } else {
                Message message = Message.obtain();
                message.what = 233;
                message.obj = callable;
                this.handler.sendMessageAtTime(message, nextSlot);
            }
            this.idle.set(false);
        } catch (Throwable unused) {
        }
    }

    /**
     * Pending messages are removed first so none is forwarded. true interrupts running tasks,
     * while false lets queued ones finish. Quitting the looper ends its thread, so the runner
     * cannot schedule delayed tasks afterwards.
     */
    public void shutdown(boolean z) {
        this.handler.removeMessages(233);
        if (!this.executor.isShutdown()) {
            if (z) {
                this.executor.shutdownNow();
            } else {
                this.executor.shutdown();
            }
        }
        try {
            this.handler.getLooper().quit();
        } catch (Throwable unused) {
        }
        Logger2.debug(NPStringFog.decode(""), "");
    }


    /**
     * Drops queued and delayed tasks but lets running ones continue, and it does not change idle.
     */
    public void clearQueue() {
        try {
            ThreadPoolExecutor threadPoolExecutor = this.executor;
            if (threadPoolExecutor != null) {
                threadPoolExecutor.getQueue().clear();
                this.handler.removeMessages(233);
            }
        } catch (Throwable th) {
            new StringBuilder().append(NPStringFog.decode("")).append(th);
        }
    }

    /**
     * Forwards delayed Callables to the executor on the looper thread, logging and dropping them
     * once the executor is shut down. Each instance starts its own looper thread.
     */
    public static class ExecutorHandler extends Handler {
        private final ExecutorService executor;

        public ExecutorHandler(ExecutorService executorService) {
            super(TaskRunner.createLooper());
            this.executor = executorService;
        }

        @Override
        public void handleMessage(Message message) {
            String tag = NPStringFog.decode("");
            try {
                if (!this.executor.isShutdown()) {
                    this.executor.submit((Callable) message.obj);
                } else {
                    Logger2.warn(tag, NPStringFog.decode(""));
                }
            } catch (Throwable th) {
                StringBuilder sb = new StringBuilder();
                sb.append(NPStringFog.decode(""));
                sb.append(th);
                Logger2.error(tag, sb.toString());
            }
        }
    }
}
