package cn.jpush.android.notification;

import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.local.JPushConstants;

/** How many SDK notifications may stand in the tray at once (the app can change it). */
public class NotificationLimits {
    public static int getCacheLimit() {
        return JPushConstants.mApplicationContext == null ? 5 : CacheConfig.getMaxNotificationCount(JPushConstants.mApplicationContext);
    }
}
