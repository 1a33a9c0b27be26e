/*
 * Tracks the foreground activity and a count of started activities from lifecycle callbacks, and
 * notifies PushDispatcher on transitions. The static fields are shared across all instances, while
 * currentPackageName belongs to one instance, so the comparison in onActivityStarted only sees
 * packages recorded by the same instance. onActivityStarted increments the count and calls
 * clearAll when the count was zero or a different activity of the same package starts.
 * onActivityStopped and onActivityPaused call handleTag, and stop decrements the count.
 * findCurrentActivity prefers the weakly held activity and falls back to
 * AppEnvUtils.getTopActivity.
 */
package cn.jpush.android.timer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.dispatch2.PushDispatcher;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.util.AppEnvUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

import obfuse.NPStringFog;

public class ActivityTracker {

    /**
     * Incremented on each start and decremented on each stop, never below zero; a start that finds
     * it at zero marks a return to the foreground.
     */
    private static int activityCount = 0;
    /**
     * Held weakly so the tracker does not keep an activity alive; null until the first lookup or
     * callback sets it.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Updated only when a start arrives while the count is zero; it starts at class-load time.
     */
    private static AtomicLong lastChangeTime = new AtomicLong(System.currentTimeMillis());
    /**
     * Canonical class name of the last started activity, compared on later starts and stops.
     */
    private static String currentActivityName = "";
    private String currentPackageName;

    public static long getLastChangeTime() {
        return lastChangeTime.get();
    }

    public static Activity getCurrentActivity(Context context) {
        return findCurrentActivity(context);
    }

    /**
     * Returns the cached activity if it is alive and not finishing; otherwise asks AppEnvUtils,
     * caches a usable answer and returns it; null when neither works or a call throws.
     */
    private static Activity findCurrentActivity(Context context) {
        try {
            if (currentActivity != null) {
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + currentActivity);
                Activity wrActi = currentActivity.get();
                if (wrActi != null && !wrActi.isFinishing()) {
                    Logger.dd(NPStringFog.decode(""), "" + currentActivity.get().getLocalClassName());
                    return wrActi;
                }
            }

            Activity activity = AppEnvUtils.getTopActivity(context);
            if (activity != null && !activity.isFinishing()) {
                Logger.dd(NPStringFog.decode(""), "" + activity.getLocalClassName());
                currentActivity = new WeakReference<>(activity);
                return activity;
            }
        } catch (Throwable t) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
        }

        return null;
    }

    /**
     * Replaces the cache unconditionally, including with null.
     */
    public void setActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onActivityStarted(Activity activity) {
        if (activity == null) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
        } else {
            try {
                String cName = activity.getClass().getCanonicalName();
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + currentActivityName + NPStringFog.decode("") + activityCount + NPStringFog.decode("") + cName);
                this.setActivity(activity);
                Context context = JPushConstants.getAppContext(activity);
                String packageName = context.getPackageName();
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + this.currentPackageName + NPStringFog.decode("") + packageName);
                // First start from a count of zero: the timestamp is updated, and clearAll gets
                // true for an ordinary activity and false for a transparent one (type 2).
                if (activityCount == 0) {
                    Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
                    lastChangeTime.set(System.currentTimeMillis());
                    int type = AppEnvUtils.isTransparentActivity(activity) ? 2 : 1;
                    PushDispatcher.getInstance().clearAll(context, type == 1, cName);
                } else if (!TextUtils.equals(cName, currentActivityName) && TextUtils.equals(packageName, this.currentPackageName)) {
                    Logger.d(NPStringFog.decode(""), "");
                    PushDispatcher.getInstance().clearAll(context, true, cName);
                }

                // Recorded after the dispatch so the checks above compare against the previous
                // start.
                currentActivityName = cName;
                this.currentPackageName = packageName;
                ++activityCount;
            } catch (Throwable t) {
                Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
            }

        }
    }

    public void onActivityResumed(Activity activity) {
        this.setActivity(activity);
    }

    /**
     * Clears the cache only when the destroyed activity has the same class name as the cached one,
     * so any instance of that class clears it.
     */
    public void onActivityDestroyed(Activity activity) {
        if (activity != null && currentActivity.get() != null) {
            try {
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + currentActivity.get().getClass().getCanonicalName() + NPStringFog.decode("") + activity.getClass().getCanonicalName());
                boolean equals = TextUtils.equals(currentActivity.get().getClass().getCanonicalName(), activity.getClass().getCanonicalName());
                if (equals) {
                    currentActivity = new WeakReference<>(null);
                }
            } catch (Throwable t) {
                Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
            }

        } else {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
        }
    }

    public void onActivityStopped(Activity activity) {
        if (activity == null) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
        } else {
            try {
                String cName = activity.getClass().getCanonicalName();
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + cName + NPStringFog.decode("") + currentActivityName + NPStringFog.decode("") + activityCount);
                // Unlike onActivityPaused, this passes the activity itself as the context.
                PushDispatcher.getInstance().handleTag(activity, cName);
                JPushConstants.getAppContext(activity);
                if (activityCount > 0) {
                    --activityCount;
                }

                // If the count reaches zero but the stopped activity is not the last started one,
                // the count goes back to 1: with count 1 and last name B, a stop of A leaves 1, so
                // B's next start is not treated as a return to the foreground.
                if (activityCount == 0 && !currentActivityName.equals(cName)) {
                    ++activityCount;
                }
            } catch (Throwable t) {
                Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
            }

        }
    }

    /**
     * Passes the application context to handleTag on every pause with a non-null activity.
     */
    public void onActivityPaused(Activity activity) {
        Logger.d("", NPStringFog.decode(""));
        if (activity == null) {
            Logger.w("", NPStringFog.decode(""));
        } else {
            try {
                PushDispatcher.getInstance().handleTag(activity.getApplicationContext(), activity.getClass().getCanonicalName());
            } catch (Throwable t) {
                Logger.w("", NPStringFog.decode("") + t.getMessage());
            }

        }
    }

}
