/*
 * Schedules and cancels a one-shot wake-up broadcast to AlarmReceiver through AlarmManager, with
 * the delay taken from SessionManager's backoff. On API level 31 and above, both methods only log
 * and do nothing else. Scheduling is also skipped when SdkSwitches reports that reporting is
 * disabled. Both methods build the same PendingIntent, with request code 0, the same explicit
 * intent and FLAG_IMMUTABLE, so cancel matches the alarm that schedule set.
 */
package cn.jiguang.dispatch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.service.AlarmReceiver;

import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.SdkSwitches;
import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class AlarmScheduler {


    public static void scheduleAlarm(Context context) {
        Context context1 = ContextHolder.getAppContext(context);
        if (Build.VERSION.SDK_INT >= 31) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
        } else if (!SdkSwitches.isReportEnabled(context1)) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
        } else {
            // The backoff is raised before the delay is read, so each call moves the backoff
            // forward before its own alarm is set.
            SessionManager.getInstance().increaseBackoff();
            // The delay is read in seconds and converted to milliseconds; 30 becomes 30000 ms
            // after the current wall-clock time.
            long delay = SessionManager.getInstance().getAlarmDelay() * 1000;
            long delayAt = System.currentTimeMillis() + delay;
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + delay + NPStringFog.decode(""));
            try {
                Intent intent = new Intent(context1, AlarmReceiver.class);
                PendingIntent receiver = PendingIntent.getBroadcast(context1, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager manager = (AlarmManager) context1.getSystemService(NPStringFog.decode(""));
                // Type 0 is RTC_WAKEUP, which uses wall-clock time and wakes the device. A window
                // length of 0 asks for delivery at delayAt rather than within a batched window.
                manager.setWindow(0, delayAt, 0, receiver);
            } catch (Throwable throwable) {
                Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode("") + throwable);
            }
        }
    }

    /**
     * Only cancels on API levels below 31; a failure is logged and ignored.
     */
    public static void cancelAlarm(Context context) {
        Context context1 = ContextHolder.getAppContext(context);
        if (Build.VERSION.SDK_INT >= 31) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
        } else {
            try {
                Intent intent = new Intent(context1, AlarmReceiver.class);
                PendingIntent receiver = PendingIntent.getBroadcast(context1, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                AlarmManager manager = (AlarmManager) context1.getSystemService(NPStringFog.decode(""));
                manager.cancel(receiver);
            } catch (Throwable throwable) {
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
            }
        }
    }
}
