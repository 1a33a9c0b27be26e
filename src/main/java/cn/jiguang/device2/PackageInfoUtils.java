package cn.jiguang.device2;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Package information of this app or another one; null when it can't be read. */
public class PackageInfoUtils {
    public static PackageInfo getPackageInfo2(Context context, int flags) {
        return getPackageInfo4(context, context.getPackageName(), flags);
    }

    public static PackageInfo getPackageInfo4(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
