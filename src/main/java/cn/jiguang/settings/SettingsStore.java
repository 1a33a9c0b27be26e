package cn.jiguang.settings;

import android.content.Context;

/** Settings the app set through the SDK's API (its channel), kept across starts; null when not set. */
public class SettingsStore {
    private static final String PREFS = "cn.jiguang.settings";

    public static String getChannel(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("channel", null);
    }

    public static void setChannel(Context context, String channel) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("channel", channel).apply();
    }
}
