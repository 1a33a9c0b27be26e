package cn.jpush.android.helper;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/** Hands intents and events to the app's message receiver (in this process). */
public class ReceiverHelper {
    public static void dispatch(JPushMessageReceiver receiver, Context context, Intent intent) {
        MessageReceiverHelper.getInstance().dispatch(context, receiver, intent);
    }

    public static void onNotificationMessage(Context context, NotificationMessage message, String event) {
        MessageReceiverHelper.onNotificationMessage(context, message, event);
    }

    public static void onCustomMessage(Context context, CustomMessage message) {
        MessageReceiverHelper.onCustomMessage(context, message);
    }

    public static void onMultiAction(Context context, Intent intent) {
        MessageReceiverHelper.onMultiAction(context, intent);
    }
}
