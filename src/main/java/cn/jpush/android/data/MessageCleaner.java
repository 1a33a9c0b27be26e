package cn.jpush.android.data;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.cache.PushCache;

/** Removes a message the app no longer needs: its notification and its cached copy. */
public class MessageCleaner {
    public static void clear(Context context, PushMessage message) {
        if (context == null || message == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && message.notificationId != 0) nm.cancel(message.notificationId);
        if (message.msgId != null) PushCache.getInstance().remove(message.msgId);
    }
}
