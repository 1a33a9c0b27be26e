package cn.jiguang.state;

import android.content.Context;

/** When the last policy-checked action ran (0 = never). */
public class ActionTimeStore {
    private static final String PREFS = "cn.jiguang.policy";

    public static long getLastActionTime(Context context) {
        return context == null ? 0 : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("last_action_time", 0);
    }

    public static void setLastActionTime(Context context, long time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("last_action_time", time).apply();
    }
}
