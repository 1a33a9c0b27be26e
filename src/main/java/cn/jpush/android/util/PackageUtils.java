package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Component look-ups in a package's manifest. */
public class PackageUtils {
    /** The first receiver, service or activity of the package that is (a subclass of) the given class. */
    public static ComponentInfo getComponentInfo(Context context, String packageName, Class<?> type) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_ACTIVITIES);
            ComponentInfo[][] groups = {info.receivers, info.services, info.activities};
            for (ComponentInfo[] group : groups) {
                if (group == null) continue;
                for (ComponentInfo c : group) {
                    try {
                        if (type.isAssignableFrom(Class.forName(c.name))) return c;
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /** Whether the app declares the vendor channel's message receiver. */
    public static boolean isPushAvailable(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) return false;
            for (ActivityInfo r : info.receivers) {
                if (r.name.startsWith("cn.jiguang.push.asus.")) return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
