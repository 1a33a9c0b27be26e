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
    public static volatile boolean isCallInit;
    public static boolean isInstrumentationHookFailed;
    private static boolean testAndroidQ;

    /** The test environment is on when a push server override is set (see cn.jiguang.hosts.ServerOverride). */
    public static boolean isTestEnv() {
        return cn.jiguang.hosts.ServerOverride.host != null;
    }

    public static boolean isAndroidQ() {
        return testAndroidQ || Build.VERSION.SDK_INT >= 29;
    }

    public static void testAndroidQ() {
        testAndroidQ = true;
    }
}
