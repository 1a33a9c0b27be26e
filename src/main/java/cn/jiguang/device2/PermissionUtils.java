package cn.jiguang.device2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.LinkedList;

/** Permission checks: granted to the app, or at least declared in its manifest. */
public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null || permission.isEmpty()) return false;
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isPermissionRequested(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) if (p.equals(permission)) return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /** Drops the entries whose permission (the part of an entry before '|', if any) is not granted. */
    public static LinkedList<String> filterDeniedPermissions(Context context, LinkedList<String> entries) {
        LinkedList<String> out = new LinkedList<String>();
        if (entries == null) return out;
        for (String e : entries) {
            int bar = e.indexOf('|');
            if (bar < 0 || hasPermission(context, e.substring(0, bar))) out.add(e);
        }
        return out;
    }
}
