package cn.jpush.android.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.MessageReceiverHelper;

/** Started when a notification is tapped: tells the app's receiver it was opened, opens the app, and closes. */
public class JNotifyActivity extends Activity {
    public static final String EXTRA_MESSAGE = "cn.jpush.android.NOTIFICATION_MESSAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Object msg = getIntent().getSerializableExtra(EXTRA_MESSAGE);
            if (msg instanceof NotificationMessage) {
                MessageReceiverHelper.onNotificationMessage(this, (NotificationMessage) msg, MessageReceiverHelper.EVENT_OPENED);
            }
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launch);
            }
        } catch (Throwable ignored) {
        }
        finish();
    }
}
