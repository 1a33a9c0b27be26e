package cn.jpush.android.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main thread: after the delay the callback gets onTick() and then onTimeout()
 * (a popup's stay time, a message's show time-out), unless cancelled before.
 */
public class DelayTimer {
    public interface TimerCallback {
        default void onTick() {
        }

        default void onTimeout() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public synchronized void start(final TimerCallback callback, long delayMs, long intervalMs) {
        cancel();
        pending = new Runnable() {
            @Override
            public void run() {
                callback.onTick();
                callback.onTimeout();
            }
        };
        handler.postDelayed(pending, delayMs);
    }

    public synchronized void cancel() {
        if (pending != null) handler.removeCallbacks(pending);
        pending = null;
    }
}
