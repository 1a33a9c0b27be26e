package cn.jpush.android.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.MessageReceiverHelper;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.local.JPushResponse;
import cn.jpush.android.service.JNotifyActivity;
import cn.jpush.android.service.JPushMessageReceiver;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Turns a push message from the server (cmd 3: u8 type, u64 msgId, u16 length + UTF-8 JSON) into what the app
 * sees: a notification it posts (and onNotifyMessageArrived), or a custom message for onMessage.
 */
public class MessageProcessor {
    private static final String TAG = "MessageProcessor";
    public static final String CHANNEL_ID = "JPush";
    /** Message type of a custom (not shown) message. */
    public static final int TYPE_CUSTOM = 1;

    public static void processResponse(Context context, JPushResponse response) {
        try {
            ByteBuffer b = ByteBuffer.wrap(response.getBody().array());
            int type = b.get();
            long msgId = b.getLong();
            byte[] text = new byte[b.getShort() & 0xffff];
            b.get(text);
            String json = new String(text, StandardCharsets.UTF_8);
            processMessage(context, type, json, context.getPackageName(), JCoreHelper.getAppKey(context), msgId, (byte) 0);
        } catch (Throwable e) {
            Logger.w(TAG, "bad push message: " + e);
        }
    }

    public static void processMessage(Context context, int type, String json, String packageName, String appKey, long msgId, byte platform) {
        PushMessage message = PushMessage.createFromJson(json, packageName, appKey, msgId);
        if (message == null) return;
        message.platform = platform;
        message.parseFields(context);
        StatsReporter.report(message.msgId, 1018L, context);
        if (type == TYPE_CUSTOM || message.msgType == TYPE_CUSTOM) {
            CustomMessage custom = new CustomMessage();
            custom.messageId = message.msgId;
            custom.appId = packageName;
            custom.title = message.title;
            custom.message = message.message != null ? message.message : message.notificationContent;
            custom.contentType = message.contentType;
            custom.extra = message.extras;
            custom.platform = platform;
            MessageReceiverHelper.onCustomMessage(context, custom);
            return;
        }
        showNotification(context, message);
    }

    /** Posts the message's notification (or the app receiver's own) and tells the receiver it arrived. */
    public static void showNotification(Context context, PushMessage message) {
        NotificationMessage msg = message.toNotificationMessage();
        JPushMessageReceiver receiver = JPushConstants.getPushMessageReceiver(context);
        if (receiver != null && !receiver.isNeedShowNotification(context, msg, context.getPackageName())) {
            MessageReceiverHelper.onNotificationMessage(context, msg, MessageReceiverHelper.EVENT_UNSHOWN);
            return;
        }
        Notification notification = receiver == null ? null : receiver.getNotification(context, msg);
        if (notification == null) notification = build(context, message, msg);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(message.notificationId, notification);
        StatsReporter.report(message.msgId, 1019L, context);
        MessageReceiverHelper.onNotificationMessage(context, msg, MessageReceiverHelper.EVENT_ARRIVED);
    }

    private static Notification build(Context context, PushMessage message, NotificationMessage msg) {
        String channel = TextUtils.isEmpty(message.notificationChannelId) ? CHANNEL_ID : message.notificationChannelId;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(channel) == null) {
            nm.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, JNotifyActivity.class);
        open.putExtra(JNotifyActivity.EXTRA_MESSAGE, msg);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, message.notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channel) : new Notification.Builder(context);
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        if (!TextUtils.isEmpty(message.notificationBigText)) {
            builder.setStyle(new Notification.BigTextStyle().bigText(message.notificationBigText));
        }
        if (!TextUtils.isEmpty(message.category)) builder.setCategory(message.category);
        return builder.build();
    }
}
