/*
 * Delivers location-related messages to the app's configured message receiver as explicit
 * broadcasts. The two convenience methods log the message and hand off to sendActionWithExtra with
 * a fixed action string; sendAction passes zero for both coordinates because it has no position.
 * sendActionWithExtra looks up the receiver class name from JPushConstants, builds an Intent aimed
 * at that class, and sends it. Failures are logged rather than thrown.
 */
package cn.jpush.android.location2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;

import obfuse.NPStringFog;

/**
 * 向应用广播。
 *
 */
public class BroadcastSender {

    /**
     * Receivers of this broadcast get latitude and longitude of 0, so they cannot tell "no
     * location" apart from a real position at 0,0.
     */
    public static void sendAction(Context context, String message) {
        String msg = NPStringFog.decode("") + message;
        Logger.dd(NPStringFog.decode(""), msg);
        sendActionWithExtra(context, NPStringFog.decode(""), message, 0, 0);
    }

    public static void sendActionWithLocation(Context context, String message, double latitude, double longitdue) {
        String msg = NPStringFog.decode("") + message + NPStringFog.decode("") + latitude + NPStringFog.decode("") + longitdue;
        Logger.dd(NPStringFog.decode(""), msg);
        sendActionWithExtra(context, NPStringFog.decode(""), message, latitude, longitdue);
    }

    /**
     * Returns without sending when the context is null. When no receiver class is configured, it
     * only logs.
     */
    public static void sendActionWithExtra(Context context, String action, String message, double latitude, double longitdue) {

        String tag = NPStringFog.decode("");
        if (context == null) {
            return;
        }
        try {
            String receiverClass = JPushConstants.getMessageReceiverClass(context);
            if (!TextUtils.isEmpty(receiverClass)) {
                // Addressing the class directly means delivery does not depend on action-based
                // intent filters. If the name does not resolve, Class.forName throws and the catch
                // below swallows it, so nothing is sent.
                Intent intent = new Intent(context, Class.forName(receiverClass));
                intent.setAction(action);
                intent.putExtra(NPStringFog.decode(""), message);
                intent.putExtra(NPStringFog.decode(""), latitude);
                intent.putExtra(NPStringFog.decode(""), longitdue);

                context.sendBroadcast(intent);
            } else {
                Logger.d(tag, NPStringFog.decode(""));
            }
        } catch (Throwable throwable) {
            // The catch covers reflection and send failures alike, so callers never see an
            // exception from here.
            Logger.ww(tag, NPStringFog.decode("") + throwable);
        }
    }
}
