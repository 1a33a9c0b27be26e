package cn.jiguang.environment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/** The app's and system's identity for the crash reports. */
public class AppEnvironment {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo p = context == null ? null : info(context);
        return p == null ? "" : p.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo p = context == null ? null : info(context);
        return p == null ? 0 : p.versionCode;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getProcessName(Context context) {
        return Build.VERSION.SDK_INT >= 28 ? android.app.Application.getProcessName() : getPackageName(context);
    }

    /** The SDK a stack frame's class belongs to ("jcore", "jpush"), or null for other code. */
    public static String findSdkName(String className) {
        if (className == null) return null;
        if (className.startsWith("cn.jpush.")) return "jpush";
        if (className.startsWith("cn.jiguang.")) return "jcore";
        return null;
    }
}
