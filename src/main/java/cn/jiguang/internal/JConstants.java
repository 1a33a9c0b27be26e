package cn.jiguang.internal;

import android.os.Build;

/** Core constants and run-time state shared by the SDK. */
public class JConstants {
    public static final String SDK_NAME = "jcore";
    public static final int SDK_VERSION_INT = 300;
    public static int DEFAULT_HEARTBEAT_INTERVAL = 285;
    public static int DEFAULT_ALARM_DELAY = 290;
    public static boolean CMD_TO_PRINT_ALL_LOG;
    public static String APP_KEY;
    public static boolean DEBUG_MODE;
    public static volatile int tcpSessionId;
    public static volatile byte tcpAlgorithm = 1;
    public static String testCountry;
    public static final java.util.concurrent.atomic.AtomicBoolean isCallInit = new java.util.concurrent.atomic.AtomicBoolean();
    public static boolean isInstrumentationHookFailed;
    private static boolean testAndroidQ;

    /** The test environment is on when a push server override is set (see cn.jiguang.hosts.ServerOverride). */
    public static boolean isTestEnv() {
        return cn.jiguang.hosts.ServerOverride.host != null;
    }

    public static boolean isAndroidQ() {
        return testAndroidQ || Build.VERSION.SDK_INT >= 29;
    }

    /** Android Q or later, where the permission named (if any) is needed for the device data asked about. */
    public static boolean isAndroidQ(android.content.Context context, boolean strict, String permission) {
        if (!isAndroidQ()) return false;
        if (!strict || permission == null || permission.isEmpty() || context == null) return true;
        return context.checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static void testAndroidQ() {
        testAndroidQ = true;
    }
}
