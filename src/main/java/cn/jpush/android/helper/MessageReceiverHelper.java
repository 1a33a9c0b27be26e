package cn.jpush.android.helper;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Tells the app's JPushMessageReceiver what happened: registration, messages, notifications, tag/alias results. */
public class MessageReceiverHelper {
    public static final String EVENT_ARRIVED = "arrived";
    public static final String EVENT_OPENED = "opened";
    public static final String EVENT_DISMISSED = "dismissed";
    public static final String EVENT_UNSHOWN = "unshown";
    public static final String EVENT_INAPP_SHOW = "inapp_show";
    public static final String EVENT_INAPP_CLICK = "inapp_click";
    private static final MessageReceiverHelper instance = new MessageReceiverHelper();
    private static final Map<Long, CallBackParams> pending = new ConcurrentHashMap<Long, CallBackParams>();

    public static MessageReceiverHelper getInstance() {
        return instance;
    }

    private static JPushMessageReceiver receiver(Context context) {
        return JPushConstants.getPushMessageReceiver(context);
    }

    public void dispatch(Context context, JPushMessageReceiver receiver, Intent intent) {
        if (receiver != null) receiver.onReceive(context, intent);
    }

    public static void onRegister(Context context, String registrationId) {
        JPushMessageReceiver r = receiver(context);
        if (r != null) {
            r.onRegister(context, registrationId);
            r.onConnected(context, true);
        }
    }

    public static void onNotificationMessage(Context context, NotificationMessage message, String event) {
        JPushMessageReceiver r = receiver(context);
        if (r == null || message == null) return;
        if (EVENT_OPENED.equals(event)) r.onNotifyMessageOpened(context, message);
        else if (EVENT_DISMISSED.equals(event)) r.onNotifyMessageDismiss(context, message);
        else if (EVENT_UNSHOWN.equals(event)) r.onNotifyMessageUnShow(context, message);
        else if (EVENT_INAPP_SHOW.equals(event)) r.onInAppMessageShow(context, message);
        else if (EVENT_INAPP_CLICK.equals(event)) r.onInAppMessageClick(context, message);
        else r.onNotifyMessageArrived(context, message);
    }

    public static void onCustomMessage(Context context, CustomMessage message) {
        JPushMessageReceiver r = receiver(context);
        if (r != null && message != null) r.onMessage(context, message);
    }

    public static void onMultiAction(Context context, Intent intent) {
        JPushMessageReceiver r = receiver(context);
        if (r != null) r.onMultiActionClicked(context, intent);
    }

    /** Keeps a tag/alias request until its reply comes. */
    public static void addPending(CallBackParams params) {
        pending.put(params.sequence, params);
    }

    /** The reply of a tag (protoType 1) or alias (2) request: tells the app's receiver. */
    public static void onTagAliasResult(Context context, long sequence, int code) {
        CallBackParams params = pending.remove(sequence);
        if (params == null) params = pending.remove(sequence & 0xffff);
        if (params == null) return;
        JPushMessage msg = new JPushMessage();
        msg.setSequence((int) params.sequence);
        msg.setErrorCode(code);
        msg.setAlias(params.alias);
        msg.setTags(params.tags == null ? null : new HashSet<String>(params.tags));
        if (params.tagAliasCallBack != null) params.tagAliasCallBack.gotResult(code, params.alias, params.tags);
        JPushMessageReceiver r = receiver(context);
        if (r == null) return;
        if (params.protoType == 1) r.onTagOperatorResult(context, msg);
        else r.onAliasOperatorResult(context, msg);
    }
}
