package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.api.JCoreManager;

/** Woken by the core's keep-alive alarm: makes sure the push connection is up. */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JCoreManager.init(context);
    }
}
