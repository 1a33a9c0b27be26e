package cn.jiguang.push.asus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.message.MessageProcessor;

/** Receives the messages that come through the ASUS phones' push channel and hands them to the push half. */
public class PushMessageReceiver extends BroadcastReceiver {
    public static final byte PLATFORM = 6;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A message of the channel: its id, the command it came with, and the message JSON. */
    public void onMessage(Context context, long messageId, String cmd, String message) {
        if (message == null) return;
        MessageProcessor.processMessage(context, 0, message, context.getPackageName(), JCoreHelper.getAppKey(context), messageId, PLATFORM);
    }
}
