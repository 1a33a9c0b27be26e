package cn.jpush.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The push half's stored settings: registration id, alias, push on/off state, notification limits, times. */
public class CacheConfig {
    private static SharedPreferences sp(Context context) {
        return Sp.prefs(context);
    }

    private static void put(Context context, String key, Object v) {
        SharedPreferences.Editor e = sp(context).edit();
        if (v instanceof Boolean) e.putBoolean(key, (Boolean) v);
        else if (v instanceof Integer) e.putInt(key, (Integer) v);
        else if (v instanceof Long) e.putLong(key, (Long) v);
        else if (v == null) e.remove(key);
        else e.putString(key, v.toString());
        e.apply();
    }

    public static String getRegistrationId(Context context) { return sp(context).getString("registration_id", ""); }
    public static void setRegistrationId(Context context, String rid) { put(context, "registration_id", rid); }
    public static void setRegistrationFlag(Context context, boolean registered) { put(context, "registration_flag", registered); }
    public static void setAlias(Context context, String alias) { put(context, "alias", alias); }
    public static void putString(Context context, String key, String value) { put(context, key, value); }

    /** Push state: 0 = on, 1 = stopped by the app. */
    public static void setPushState(Context context, int state) { put(context, "push_state", state); }
    public static boolean isPushState(Context context, int state) { return sp(context).getInt("push_state", 0) == state; }
    public static boolean isPushStopped(Context context) { return isPushState(context, 1); }
    public static boolean isStopped(Context context) { return isPushStopped(context); }
    public static void setPushStatus(Context context, int status) { put(context, "push_status", status); }
    public static void setPushEnabled(Context context, boolean enabled) { put(context, "push_enabled", enabled); }
    public static boolean isPushEnabled(Context context) { return sp(context).getBoolean("push_enabled", true); }
    public static boolean isEnabled(Context context) { return isPushEnabled(context); }
    public static boolean isEnabled(Context context, int state) { return isPushState(context, state); }
    public static void setUpsStopped(Context context, boolean stopped) { put(context, "ups_stopped", stopped); }
    public static void setIgnoreFlag(Context context, boolean ignore) { put(context, "ignore_flag", ignore); }
    public static boolean isPending(Context context) { return sp(context).getBoolean("ignore_flag", false); }
    public static boolean isThirdPushDisabled(Context context) { return sp(context).getBoolean("third_push_disabled", false); }
    public static boolean isServerUnavailable(Context context) { return sp(context).getBoolean("server_unavailable", false); }

    public static void setLocationPref(Context context, boolean enabled) { put(context, "location_enabled", enabled); }
    public static boolean isLocationEnabled(Context context) { return sp(context).getBoolean("location_enabled", false); }
    public static void setConfigLong(Context context, long value) { put(context, "location_interval", value); }
    public static long getConfigLong(Context context, long def) { return sp(context).getLong("location_interval", def); }

    public static void setNotificationLimit(Context context, int max) { put(context, "max_notification_count", max); }
    public static int getMaxNotificationCount(Context context) { return sp(context).getInt("max_notification_count", 5); }
    public static void saveCapacity(Context context, int capacity) { put(context, "entry_capacity", capacity); }
    public static int loadCapacity(Context context, int def) { return sp(context).getInt("entry_capacity", def); }
    public static void saveDeadline(Context context, long deadline) { put(context, "entry_deadline", deadline); }

    public static String getReceiveTime(Context context) { return sp(context).getString("receive_time", ""); }
    public static boolean isReceiveTimeEnabled(Context context) { return getReceiveTime(context).length() > 0; }
    public static String getSilenceTime(Context context) { return sp(context).getString("silence_time", ""); }
}
