package cn.jiguang.crash2;

import android.content.Context;

/** Puts the SDK's crash handler in place once (it passes crashes on to the previous handler). */
public class CrashMonitor {
    private static volatile boolean installed;

    public static synchronized void init(Context context) {
        if (installed) return;
        installed = true;
        CrashReporter.getInstance().registerHandler();
        CrashReporter.getInstance().resendCachedReports(context);
    }
}
