package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

/** Builds the notification of a message; apps can put their own in place of the default. */
public interface PushNotificationBuilder {
    Notification buildNotification(Context context, NotificationMessage message);

    String getDeveloperArg0();
}
