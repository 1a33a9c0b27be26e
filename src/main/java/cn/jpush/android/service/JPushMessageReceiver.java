package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The app extends this to hear from the SDK: registration, connection, messages, notifications and the results of
 * tag/alias requests. The SDK calls the methods directly; broadcasts from other processes land in onReceive.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String regId = intent.getStringExtra("cn.jpush.android.REGISTRATION_ID");
        if (regId != null) onRegister(context, regId);
    }

    public void onRegister(Context context, String registrationId) { }
    public void onConnected(Context context, boolean isConnected) { }
    public void onMessage(Context context, CustomMessage message) { }
    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }
    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) { }
    public void onNotifyMessageUnShow(Context context, NotificationMessage message) { }
    public void onInAppMessageShow(Context context, NotificationMessage message) { }
    public void onInAppMessageClick(Context context, NotificationMessage message) { }
    public void onMultiActionClicked(Context context, Intent intent) { }
    public void onTagOperatorResult(Context context, JPushMessage message) { }
    public void onCheckTagOperatorResult(Context context, JPushMessage message) { }
    public void onAliasOperatorResult(Context context, JPushMessage message) { }
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) { }
    public void onPropertyOperatorResult(Context context, JPushMessage message) { }
    public void onCommandResult(Context context, Object message) { }
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) { }

    public boolean isNeedShowNotification(Context context, NotificationMessage message, String processName) {
        return true;
    }

    /** Lets the app build the notification itself; null = the SDK's own. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }
}
