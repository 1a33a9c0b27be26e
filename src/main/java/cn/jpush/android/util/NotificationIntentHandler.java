package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.MessageReceiverHelper;

/** Handles the intents of tapped notifications: tells the app's receiver and opens the app. */
public class NotificationIntentHandler {
    private static final NotificationIntentHandler instance = new NotificationIntentHandler();
    private Context context;

    public static NotificationIntentHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A tap whose message could not be read: just open the app. */
    public void handleIntent(Context context, Intent intent) {
        AppEnvUtils.launchApp(context);
    }

    public void handleMessage(Context context, PushMessage message, Intent intent) {
        MessageReceiverHelper.onNotificationMessage(context, message.toNotificationMessage(), MessageReceiverHelper.EVENT_OPENED);
        AppEnvUtils.launchApp(context);
    }
}
