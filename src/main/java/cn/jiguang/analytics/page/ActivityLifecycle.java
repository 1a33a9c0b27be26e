package cn.jiguang.analytics.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Registered once with the Application; hands each activity life-cycle event to the SDK parts' callbacks. */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>();
    private volatile Activity current;

    public void addActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        callbacks.remove(callback);
    }

    public Activity getCurrentActivity() {
        return current;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityCreated(a, b);
    }

    @Override
    public void onActivityStarted(Activity a) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityStarted(a);
    }

    @Override
    public void onActivityResumed(Activity a) {
        current = a;
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityResumed(a);
    }

    @Override
    public void onActivityPaused(Activity a) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityPaused(a);
    }

    @Override
    public void onActivityStopped(Activity a) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityStopped(a);
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivitySaveInstanceState(a, b);
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (current == a) current = null;
        for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityDestroyed(a);
    }
}
