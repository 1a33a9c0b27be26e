package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.ActionManager;

/**
 * The SDK's system receiver (network changes, user present, package events): passes the broadcast to the SDK
 * parts and makes sure the push connection is up.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        ActionManager.getInstance().handleMessage(context, intent.getAction(), intent);
        JCoreManager.init(context);
    }
}
