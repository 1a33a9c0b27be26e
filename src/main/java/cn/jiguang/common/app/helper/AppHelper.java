package cn.jiguang.common.app.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/** The apps installed on the device that the app can see (package names of user apps). */
public class AppHelper {
    private static final AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }

    public List<String> getAppList(Context context) {
        List<String> out = new ArrayList<String>();
        try {
            for (PackageInfo p : context.getPackageManager().getInstalledPackages(0)) {
                if (p.applicationInfo != null && (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) out.add(p.packageName);
            }
        } catch (Throwable ignored) {
        }
        return out;
    }
}
