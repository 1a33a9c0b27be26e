/*
 * Turns a push payload string from a third-party channel into a PushMessage and acts on it
 * according to a numeric action code. dispatch checks the context and payload, parses the payload
 * with buildMessage, and drops anything without a message id. It then stamps the source platform
 * and notification id on the message. Action 1 sends a notification event and reports code 1018,
 * and action 2 does the same with code 1060. Action 0 either sends an event or opens an activity
 * for rich messages, then records the message id in NotificationCancelStore. Any other action does
 * nothing once the payload is parsed.
 */
package cn.jpush.android.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.notification.NotificationCancelStore;
import cn.jpush.android.notification.NotificationUtils;

import java.util.LinkedList;
import java.util.List;

import obfuse.NPStringFog;

public class NotificationDispatcher {

    public static int mode;

    /**
     * Thin wrapper over PushMessage.parseMessage; dispatch treats a null result as an unusable
     * payload and stops.
     */
    public static PushMessage buildMessage(Context context, String uri, String sourceApp) {
        return PushMessage.parseMessage(context, uri, sourceApp);
    }


    /**
     * Used for action 1: a notification event followed by a stats report with code 1018, keyed by
     * msgId, sourceApp and platform.
     */
    private static void openAndReport(Context context, PushMessage msg, String sourceApp, int notifyId) {
        Logger.v(NPStringFog.decode(""),
                "");
        NotificationUtils.sendNotificationEvent(
                context,
                NPStringFog.decode(""),
                msg, null);
        StatsReporter.reportMessage(
                msg.msgId,
                sourceApp,
                msg.platform,
                1018L,
                context);
    }

    /**
     * Used for action 2: same event-then-report sequence as openAndReport, but reports code 1060.
     */
    private static void launchWithReport(Context context, PushMessage msg, String sourceApp, int notifyId) {
        Logger.v(NPStringFog.decode(""), "");
        msg.notificationId = notifyId;
        NotificationUtils.sendNotificationEvent(
                context,
                NPStringFog.decode(""),
                msg, null);
        StatsReporter.reportMessage(
                msg.msgId,
                sourceApp,
                msg.platform,
                1060L,
                context);
    }

    /**
     * Used for action 0. Non-rich messages only get a notification event. Rich messages get an
     * activity only when platform is 8, so rich messages from any other platform produce no event
     * and no activity.
     */
    private static void openIfSupported(Context context, PushMessage msg, String sourceApp, int notifyId) {
        Logger.v(NPStringFog.decode(""), "");
        if (!msg.isRichPush) {
            NotificationUtils.sendNotificationEvent(
                    context,
                    NPStringFog.decode(""),
                    msg, null);
        } else {
            if (msg.platform == 8) {
                openIntent(context, msg);
            }
        }
    }

    /**
     * richType 2 selects the intent from createPopWinIntent, and every other value selects
     * createPushActivityIntent; a null intent means nothing is started.
     */
    private static void openIntent(Context context, PushMessage msg) {
        Intent intent;
        if (2 == msg.richType) {
            intent = NotificationUtils.createPopWinIntent(context, NPStringFog.decode(""), msg);
        } else {
            intent = NotificationUtils.createPushActivityIntent(context, NPStringFog.decode(""), msg);
        }
        if (intent != null) {
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity, and Android rejects that start without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * @param action       消息内容
     * @param sourceApp    消息来源
     * @param notifyId     通知 ID
     * @param srcPlatform  消息来源平台
     * @param notifyAction 通知动作类型（0、1、2）
     */
    public static void dispatch(Context context, String action, String sourceApp, int notifyId, byte srcPlatform, int notifyAction) {

        // Each guard logs and returns early, so none of the branches below runs on bad input.
        if (context == null) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }

        if (TextUtils.isEmpty(action)) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }
        Logger.v(NPStringFog.decode(""), NPStringFog.decode("") + action);
        PushMessage msg = buildMessage(context, action, sourceApp);
        Logger.v(NPStringFog.decode(""), NPStringFog.decode("") + msg);

        // Checked after logging, so a failed parse still leaves the raw payload and the null
        // result in the log.
        if (msg == null) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }

        // msgId is required because the stats reports and the cancel list are all keyed on it.
        if (TextUtils.isEmpty(msg.msgId)) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }
        // These overwrite whatever parseMessage set, so the caller's platform and notification id
        // always win.
        msg.platform = srcPlatform;
        msg.notificationId = notifyId;


        switch (notifyAction) {
            case 1:
                openAndReport(context, msg, sourceApp, notifyId);
                break;

            case 0:
                openIfSupported(context, msg, sourceApp, notifyId);
                // Only action 0 stores the id in the cancel list, as a one-element list.
                List<String> msgIdLis = new LinkedList<>();
                msgIdLis.add(msg.msgId);
                NotificationCancelStore.saveCancelList(context, msgIdLis);
                break;

            case 2:
                launchWithReport(context, msg, sourceApp, notifyId);
                break;

            default:
                break;
        }

    }


}
