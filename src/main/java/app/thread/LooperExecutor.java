/*
 * Runs work on one Android Looper thread through a Handler, either by posting it or by blocking
 * the caller until a result comes back. The factories start a HandlerThread and wrap its looper,
 * while the constructors wrap an existing one. Results travel through submitForExchange: the loop
 * thread runs the task and then meets the waiting caller at an OwnerExchanger. Calls made on the
 * loop thread itself run inline instead.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import obfuse.NPStringFog;

public class LooperExecutor implements Executor {
    public static final String EMPTY = "";
    /**
     * The value a waiting caller hands over in the exchange; the loop thread discards what it
     * receives back.
     */
    public static final Object SENTINEL = new Object();
    /**
     * initialValue runs on the thread that first calls get, so each thread gets its own
     * OwnerExchanger owned by that thread.
     */
    public static final ThreadLocal<Exchanger<Object>> LOCAL_EXCHANGER = new ThreadLocal<Exchanger<Object>>() {
        @Override
        public Exchanger<Object> initialValue() {
            return new OwnerExchanger<>();
        }
    };
    public final Looper looper;
    public final Handler handler;
    public MessageQueue queue;
    /**
     * How long the loop thread waits for the caller to collect a result. A negative value means no
     * limit, and the default is 5000 ms.
     */
    public long timeoutMillis;
    public final InstanceProvider<Object> resultBox;

    public static LooperExecutor create() {
        return createNamed(NPStringFog.decode("") + SequenceGenerator.next());
    }

    public static LooperExecutor createNamed(String name) {
        return createWithPriority(name, 0);
    }

    public static LooperExecutor createWithPriority(String name, int priority) {
        HandlerThread handlerThread = new HandlerThread(name, priority);
        handlerThread.start();
        // HandlerThread.getLooper blocks until the new thread has prepared its looper.
        Looper looper = handlerThread.getLooper();
        LooperExecutor looperExecutor = new LooperExecutor(looper);
        return looperExecutor;
    }

    public LooperExecutor() {
        this(requireNonNull(Looper.myLooper()));
    }

    public LooperExecutor(Looper looper) {
        this.timeoutMillis = 5000L;
        this.resultBox = new InstanceProvider<>();
        this.looper = (Looper)requireNonNull(looper);
        this.handler = new Handler(looper);
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    @Override
    public void execute(Runnable runnable) {
        this.post(runnable);
    }

    public boolean addIdleHandler(MessageQueue.IdleHandler idleHandler) {
        MessageQueue q = this.getQueue();
        if (q == null) {
            return false;
        } else {
            q.addIdleHandler(idleHandler);
            return true;
        }
    }

    public <T> T submitAndWait(Callable<T> task) {
        try {
            // A negative timeout selects the untimed exchange. Any TimeoutException that still
            // arrives is rethrown as UnknownError.
            return this.submitWithTimeout(task, -1L);
        } catch (TimeoutException e) {
            e.printStackTrace();
            throw new UnknownError(NPStringFog.decode(""));
        }
    }

    public <T> T submitWithTimeout(Callable<T> task, long timeout) throws TimeoutException {
        Exchanger exchanger = this.submitForExchange(task);

        try {
            // The caller gives SENTINEL and receives the task's result. Interruption is printed
            // and yields null, the same value a failed task produces.
            return timeout < 0L ? (T) exchanger.exchange(SENTINEL) : (T) exchanger.exchange(SENTINEL, timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void cancel(Runnable runnable) {
        this.handler.removeCallbacks(runnable);
    }

    public void cancelAll() {
        // A null token removes every callback and message posted through this handler.
        this.handler.removeCallbacksAndMessages((Object)null);
    }

    public <T> Exchanger<T> submitForExchange(final Callable<T> task) {
        try {
            // On the loop thread, posting and then waiting would block the only thread able to run
            // the task. So the task runs inline, and resultBox is returned in place of an
            // exchanger.
            if (Looper.myLooper() == this.getLooper()) {
                Object result = null;

                try {
                    result = task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.resultBox.setValue(result);
                return (Exchanger<T>) this.resultBox;
            } else {
                // Created on the calling thread, so the caller owns it and may use the checked
                // exchange overloads. The loop thread uses the unchecked ones.
                final OwnerExchanger<Object> exchanger = new OwnerExchanger<>();
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Object result = null;

                        try {
                            result = task.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (LooperExecutor.this.timeoutMillis < 0L) {
                                exchanger.exchangeWait(result);
                            } else {
                                exchanger.exchangeTimed(result, LooperExecutor.this.timeoutMillis, TimeUnit.MILLISECONDS);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                return (Exchanger<T>) (Exchanger) exchanger;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnknownError(NPStringFog.decode(""));
        }
    }


    public Handler getHandler() {
        return this.handler ;
    }

    public Looper getLooper() {
        return this.looper;
    }

    public synchronized MessageQueue getQueue() {
        return this.queue != null ? this.queue : (this.queue = this.looper.getQueue());
    }

    public void executeNowOrPost(Runnable runnable) {
        // On the loop thread the runnable finishes before this returns; from any other thread it
        // is queued behind pending messages.
        if (Looper.myLooper() == this.getLooper()) {
            runnable.run();
        } else {
            this.post(runnable);
        }

    }

    public void postAtFront(Runnable runnable) {
        this.handler.postAtFrontOfQueue(runnable);
    }

    public void post(Runnable runnable) {
        this.postDelayed(runnable, 0L);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (delayMillis <= 0L) {
            this.handler.post(runnable);
        } else {
            this.handler.postDelayed(runnable, delayMillis);
        }

    }

    public void runAndWait(final Runnable runnable) {
        this.submitAndWait(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Exceptions thrown by the runnable are caught and printed inside
                // submitForExchange, so the caller returns normally.
                runnable.run();
                return null;
            }
        });
    }

    public void executeNowOrPostAtFront(Runnable runnable) {
        if (Looper.myLooper() == this.getLooper()) {
            runnable.run();
        } else {
            this.postAtFront(runnable);
        }

    }

    public boolean postWhenIdle(final Runnable runnable) {
        MessageQueue q = this.getQueue();
        if (q == null) {
            return false;
        } else {
            // Returning false removes the idle handler after its first call, so the runnable runs
            // once, the next time the queue goes idle.
            q.addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    runnable.run();
                    return false;
                }
            });
            return true;
        }
    }

    public void runBlocking(Runnable runnable) {
        this.runBlockingTimeout(runnable, -1L);
    }

    public void runBlockingTimeout(Runnable runnable, long timeout) {
        // Inline on the loop thread. Otherwise the work is handed to BlockingRunnable.postAndWait
        // with this handler and the timeout, which is -1 when called from runBlocking.
        if (Looper.myLooper() == this.getLooper()) {
            runnable.run();
        } else {
            (new BlockingRunnable(runnable)).postAndWait(this.handler, timeout);
        }

    }

    public boolean quit() {
        Looper l = this.getLooper();
        // looper is final and checked non-null in the constructor, so this branch is always taken.
        if (l != null) {
            l.quit();
            return true;
        } else {
            return false;
        }
    }

    public void sendMessage(Message m) {
        this.sendMessageDelayed(m, 0);
    }

    public void sendMessageDelayed(Message m, int delayMillis) {
        if (delayMillis <= 0) {
            this.handler.sendMessage(m);
        } else {
            this.handler.sendMessageDelayed(m, (long)delayMillis);
        }

    }
}
