package cn.jiguang.client;

import android.content.Context;

import cn.jiguang.device3.DeviceInfoCache;

/**
 * The device report around register: begins before the register packet, ends after it, and keeps what the
 * server answered (uid, token, registration id) with the device summary sent.
 */
public class DeviceReporter {
    public static final String ACTION_REPORT = "cn.jiguang.action.REPORT_DEVICE";
    private static final String PREFS = "cn.jiguang.device";
    private static volatile long beganAt;

    public static void beginReport(Context context) {
        beganAt = System.currentTimeMillis();
    }

    public static void endReport(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putLong("register_ms", System.currentTimeMillis() - beganAt).apply();
        }
    }

    public static void reportDevice(Context context, String detail, long uid, String token, String registrationId) {
        if (context == null) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("detail", detail).putLong("uid", uid).putString("registration_id", registrationId).apply();
        DeviceInfoCache.storeEncodedValue(context, DeviceInfoCache.buildInfoJson(context));
    }

    public static String getDeviceSummary(Context context) {
        return DeviceInfoCache.buildDeviceSummary(context).toString();
    }

    /** A device report the app asked for (type: what to report). */
    public static void report(Context context, String type) {
        DeviceInfoCache.storeEncodedValue(context, DeviceInfoCache.buildInfoJson(context));
    }
}
