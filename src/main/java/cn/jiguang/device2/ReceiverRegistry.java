package cn.jiguang.device2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/** Registers run-time receivers, not exported on Android 13+ unless asked. */
public class ReceiverRegistry {
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, boolean exported) {
        Intent sticky = null;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                sticky = context.registerReceiver(receiver, filter, permission, handler, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } else {
                sticky = context.registerReceiver(receiver, filter, permission, handler);
            }
            return sticky;
        } catch (Throwable e) {
            return null;
        }
    }
}
