package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.notification.NotificationScheduler;

/** Woken by the alarm of the next scheduled local notification: shows the ones due and sets the next alarm. */
public class SchedulerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationScheduler.getInstance().load(context);
    }
}
