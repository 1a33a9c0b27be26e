package cn.jiguang.device2;

import android.content.Context;
import android.content.Intent;

/** Sends an SDK broadcast inside the app (package-bound, with the app's permission when one is set). */
public class IntentSender {
    public static void send(Context context, Intent intent) {
        try {
            if (intent.getPackage() == null && intent.getComponent() == null) intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }
}
