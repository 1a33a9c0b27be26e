package cn.jpush.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/** Registers the push half's run-time receivers (not exported: they only hear the app's own broadcasts). */
public class ReceiverRegistrar {
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, permission, handler, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, permission, handler);
        }
    }
}
