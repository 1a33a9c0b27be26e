package cn.jpush.android.helper;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts the push half's message events (received, shown, opened, failure codes ...) by code; the counts can
 * be read back for a report.
 */
public class StatsReporter {
    private static final Map<Long, Integer> counts = new ConcurrentHashMap<Long, Integer>();

    private static void count(String msgId, long code) {
        synchronized (counts) {
            Integer c = counts.get(code);
            counts.put(code, c == null ? 1 : c + 1);
        }
        Logger.d("StatsReporter", "msg " + msgId + " event " + code);
    }

    public static Map<Long, Integer> getCounts() {
        return counts;
    }

    public static void report(String msgId, long code, Context context) { count(msgId, code); }
    public static void report(String msgId, long code, String extra, Context context) { count(msgId, code); }
    public static void reportWithExtra(String msgId, long code, String extra, Context context) { count(msgId, code); }
    public static void report(Context context, String msgId, long code, int platform) { count(msgId, code); }
    public static void reportEvent(Context context, String msgId, long code, int platform) { count(msgId, code); }
    public static void reportActionResult(Context context, String msgId, long code, int platform) { count(msgId, code); }
    public static void reportState(String msgId, long code, Context context) { count(msgId, code); }
    public static void reportStatus(String msgId, long code, Context context) { count(msgId, code); }
    public static void reportMessageEvent(String msgId, long code, Context context) { count(msgId, code); }
    public static void reportMessage(String msgId, String source, byte platform, long code, Context context) { count(msgId, code); }
    public static void reportThirdEvent(String msgId, String token, byte platform, long code, Context context) { count(msgId, code); }
    public static void reportPushSwitch(Context context, boolean enabled) { count(null, enabled ? 1 : 0); }
    /** Reports API-use counts; true when they were taken (the caller then clears them). */
    public static boolean report(Context context, Map<String, Integer> values) {
        for (Map.Entry<String, Integer> e : values.entrySet()) Logger.d("StatsReporter", e.getKey() + "=" + e.getValue());
        return true;
    }
}
