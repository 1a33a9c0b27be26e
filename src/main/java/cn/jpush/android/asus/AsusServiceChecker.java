/*
 * Reports whether a package declares one specific service. It loads the package info with its
 * services and compares each declared service class name, ignoring case, against a fixed name,
 * logging every name it checks. The first match returns true, and a package that is missing,
 * declares no services or has no match returns false.
 */
package cn.jpush.android.asus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import cn.jpush.android.log.PushLogger;

import obfuse.NPStringFog;

public final class AsusServiceChecker {

    /**
     * Checks whether the given package declares the expected push service.
     */
    public static boolean isServiceInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        ServiceInfo[] services = null;
        try {
            // If the package is not installed, NameNotFoundException is caught and services stays
            // null.
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SERVICES);
            services = packageInfo.services;
        } catch (PackageManager.NameNotFoundException e) {
//            服务未安装
        }

        String logTag = NPStringFog.decode("");

        // Both a missing package and a package with no declared services end here.
        if (services == null) {
           PushLogger.info(logTag, NPStringFog.decode("") + pkgName);
            return false;
        }

        for (int i = 0; i < services.length; i++) {
            PushLogger.info(logTag, NPStringFog.decode("") + services[i].name);

            String name = services[i].name;

            if (NPStringFog.decode("").equalsIgnoreCase(name)) {
                return true;
            }
        }

        return false;
    }
}
