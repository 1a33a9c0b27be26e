package cn.jiguang.crash2;

import android.os.Handler;
import android.os.Looper;

import cn.jiguang.thread.ExceptionSafeTask;

/** Posts tasks to the main thread. */
public class MainThreadDispatcher implements TaskDispatcher {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(ExceptionSafeTask task) {
        handler.post(task);
    }

    @Override
    public Thread getThread() {
        return Looper.getMainLooper().getThread();
    }
}
