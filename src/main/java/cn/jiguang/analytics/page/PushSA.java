package cn.jiguang.analytics.page;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: how long each page (activity or fragment) was in front, summed per page and kept in the
 * app's preferences until a report takes them.
 */
public class PushSA {
    private static final PushSA instance = new PushSA();
    private final Map<String, Long> resumedAt = new HashMap<String, Long>();
    private volatile boolean enabled = true;
    private volatile long interval = 10;

    public static PushSA getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("cn.jiguang.pages", Context.MODE_PRIVATE);
    }

    public synchronized void onFragmentResume(Context context, String page) {
        if (enabled && page != null) resumedAt.put(page, System.currentTimeMillis());
    }

    public synchronized void onFragmentPause(Context context, String page) {
        Long start = page == null ? null : resumedAt.remove(page);
        if (!enabled || start == null || context == null) return;
        SharedPreferences p = prefs(context);
        p.edit().putLong(page, p.getLong(page, 0) + System.currentTimeMillis() - start).apply();
    }

    public void onResume(Context context) {
        if (context != null) onFragmentResume(context, context.getClass().getName());
    }

    public void onPause(Context context) {
        if (context != null) onFragmentPause(context, context.getClass().getName());
    }

    /** The process is going away: closes the pages still open. */
    public synchronized void onKillProcess(Context context) {
        for (String page : new HashMap<String, Long>(resumedAt).keySet()) onFragmentPause(context, page);
    }

    public void setStatEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setInterval(long seconds) {
        this.interval = seconds;
    }

    public long getInterval() {
        return interval;
    }
}
