package cn.jpush.android.log;

import cn.jpush.android.helper.Logger;

/** The vendor-channel code's logger: the push half's {@link Logger} by level name. */
public class PushLogger {
    public static void verbose(String tag, String msg) { Logger.v(tag, msg); }
    public static void debug(String tag, String msg) { Logger.d(tag, msg); }
    public static void info(String tag, String msg) { Logger.i(tag, msg); }
    public static void warn(String tag, String msg) { Logger.w(tag, msg); }
    public static void error(String tag, String msg) { Logger.e(tag, msg); }
    /** A problem the app's developer must fix (missing component or service): always logged. */
    public static void alert(String tag, String msg) { Logger.ee(tag, msg); }
}
