package cn.jiguang.analytics.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts the started activities to know whether the app is in the foreground, and reports page times. */
public class JOperateActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static int started;

    public static boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) { }

    @Override
    public void onActivityStarted(Activity a) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity a) {
        PushSA.getInstance().onResume(a);
    }

    @Override
    public void onActivityPaused(Activity a) {
        PushSA.getInstance().onPause(a);
    }

    @Override
    public void onActivityStopped(Activity a) {
        if (started > 0) started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) { }

    @Override
    public void onActivityDestroyed(Activity a) { }
}
