/*
 * Builds RxJava schedulers that post work to an Android Looper through HandlerScheduler, with the
 * main-thread one routed through RxAndroidPlugins hooks.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import obfuse.NPStringFog;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class AndroidSchedulers {

    /**
     * The Callable reads MainThreadHolder, so the main-Looper Handler is only created when the
     * init hook calls it; the hook may return another scheduler instead.
     */
    public static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.MAIN_THREAD;
        }
    });

    public AndroidSchedulers() {
        throw new AssertionError(NPStringFog.decode(""));
    }

    public static Scheduler from(Looper looper) {
        return create(looper, false);
    }

    @SuppressLint("NewApi")
    public static Scheduler create(Looper looper, boolean async) {
        if (looper == null) throw new NullPointerException(NPStringFog.decode(""));

        return new HandlerScheduler(new Handler(looper), async);
    }

    public static Scheduler mainThread() {
        // The hook is applied on every call, so a handler installed after class loading still
        // takes effect.
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    public static final class MainThreadHolder {
        public static final Scheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
