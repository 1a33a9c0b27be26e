package cn.jpush.android.cache;

import android.content.Context;

/** Cached switches read by the location helpers. */
public class CacheHelper {
    public static boolean isLbsEnabled(Context context) {
        return CacheConfig.isLocationEnabled(context);
    }
}
