package cn.jiguang.bz;

import android.content.Context;
import android.os.Build;

/** The device's stored ids (d: by key, kept in the core's preferences) and its maker (z). */
public class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    public String d(Context context, String key) {
        if (context == null || key == null) return null;
        return context.getSharedPreferences("cn.jiguang.device.ids", Context.MODE_PRIVATE).getString(key, null);
    }

    public void e(Context context, String key, String value) {
        context.getSharedPreferences("cn.jiguang.device.ids", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String z(Context context) {
        return Build.MANUFACTURER;
    }
}
