/*
 * Runs RxJava work on an Android Handler's thread by posting each task as a Message whose callback
 * is a ScheduledRunnable. Direct scheduling returns that runnable as the Disposable; workers also
 * tag their messages with themselves so dispose can cancel all of them in one call. The async flag
 * marks every posted message asynchronous.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException(NPStringFog.decode(""));
        if (unit == null) throw new NullPointerException("unit == null");

        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // No token is set here, so only the returned Disposable can cancel this task.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // Delay is truncated to whole milliseconds, so 500 microseconds posts with no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes every queued message whose obj is this worker, which schedule sets on each
            // message it posts.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @SuppressLint("NewApi")
        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException(NPStringFog.decode(""));
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Checked again because dispose may run on another thread between the first check and
            // the send; without it a task could stay queued after removeCallbacksAndMessages ran.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable delegate;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override public void dispose() {
            // Removes the pending message before setting the flag; a run already in progress is
            // not stopped.
            handler.removeCallbacks(this);

            disposed = true;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @Override public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                // Errors go to the global RxJava handler instead of propagating into the Looper's
                // dispatch.
                RxJavaPlugins.onError(t);
            }
        }
    }
}
