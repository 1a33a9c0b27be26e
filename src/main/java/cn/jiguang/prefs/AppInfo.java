/*
 * Lazily reads the app's version name and label from its PackageInfo into static fields and reads
 * one value from a system class by reflection. Each getter loads both fields while its own field
 * is still null, so a failed load is retried on the next call and a default string is returned
 * meanwhile.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.jiguang.device2.PackageInfoUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class AppInfo {
    private static String versionName;
    private static String appLabel;

    /**
     * Calls a public no-argument method; the class object is passed as receiver, which
     * Method.invoke ignores for static methods.
     */
    private static Object invokeNoArgMethod(Class<?> cls, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = cls.getMethod(methodName);
        return method.invoke(cls);
    }

    public static String readSystemId() {
        try {
            Class<?> cls = Class.forName(NPStringFog.decode(""));
            Object value = invokeNoArgMethod(cls, NPStringFog.decode(""));
            // String.valueOf turns a null result into the text null instead of returning null; any
            // reflection failure returns null.
            return String.valueOf(value);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        if (versionName == null) {
            loadAppInfo(context);
        }
        String str = versionName;
        return str == null ? NPStringFog.decode("") : str;
    }

    public static String getAppLabel(Context context) {
        if (appLabel == null) {
            loadAppInfo(context);
        }
        String str = appLabel;
        return str == null ? NPStringFog.decode("") : str;
    }

    private static void loadAppInfo(Context context) {
        String message = NPStringFog.decode("");
        try {
            PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(context, 0);
            if (packageInfo != null) {
                String str = packageInfo.versionName;
                // The label is set before the version name is used, so if versionName is null the
                // length call throws and only appLabel gets cached.
                appLabel = String.valueOf(packageInfo.applicationInfo.loadLabel(context.getPackageManager()));
                // Version names longer than 30 characters keep their first 30.
                if (str.length() > 30) {
                    str = str.substring(0, 30);
                }
                versionName = str;
            } else {
                Logger2.error("AndoridUtils", message);
            }
        } catch (Throwable ignored) {
            Logger2.error("AndoridUtils", message);
        }
    }
}
