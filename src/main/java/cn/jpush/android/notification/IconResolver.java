/*
 * Resolves a drawable resource id to use as a notification icon. It first looks the resource up by
 * name in the app's own package, and if that lookup returns 0 it falls back to the icon declared
 * in the application's ApplicationInfo.
 */
package cn.jpush.android.notification;

import android.content.Context;

import cn.jpush.android.helper.Logger;

import obfuse.NPStringFog;

/**
 * 图标解析工具
 *
 */
public class IconResolver {

    public static int getIcon(Context context) {
        final String tag = NPStringFog.decode("");
        int iconRes;
        iconRes = context.getResources().getIdentifier(NPStringFog.decode(""), NPStringFog.decode(""),
                context.getPackageName());
        if (iconRes == 0) {
            // 回退到应用图标
            try {
                iconRes = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
                Logger.i(tag, NPStringFog.decode(""));
            } catch (Throwable throwable) {
                // When the fallback lookup fails, the method still returns 0, the value left by
                // the failed name lookup.
                Logger.ee(tag, NPStringFog.decode(""), throwable);
            }
        }
        return iconRes;
    }
}
