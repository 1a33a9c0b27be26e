/*
 * Receives replies from the push service through the AIDL callback and hands each one to the app.
 * If PushManager can find a receiver class, it builds that class by reflection and calls onMessage
 * with the app context, message id, command and message text. Otherwise it adds the command to the
 * reply bundle and broadcasts the bundle only to the app's own package. Any error along either
 * path is swallowed, so that reply is dropped.
 */
package cn.jpush.android.asus;

import android.content.Intent;
import android.text.TextUtils;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLCallback;
import cn.jiguang.push.asus.PushMessageReceiver;
import cn.jpush.android.log.PushLogger;
import cn.jpush.android.manager.PushManager;

import obfuse.NPStringFog;

public final class AsusCallback extends IAIDLCallback.Stub {

    public AsusCallback() {
    }

    @Override
    public final void call(DataBuffer data) {

        try {
            PushLogger.info(NPStringFog.decode(""), NPStringFog.decode("") + String.valueOf(data) + NPStringFog.decode("")
                + data.cmd);
            String cmd = data.cmd;
            // The id falls back to -1 when the bundle holds no long under that key.
            long messageId = data.bundle.getLong(NPStringFog.decode(""), -1L);
            String message = data.bundle.getString(NPStringFog.decode(""));

            // The class name is cached in PushManager after the first successful lookup, so later
            // replies skip the package scan.
            String className = PushManager.getReceiverClassName(PushManager.appContext);

            if (!TextUtils.isEmpty(className)) {
                // The class needs a no-argument constructor and must extend PushMessageReceiver;
                // otherwise the cast or newInstance throws into the catch below, and the reply is
                // neither delivered nor broadcast.
                Class<?> cls = Class.forName(className);
                Object object = cls.newInstance();
                ((PushMessageReceiver) object).
                    onMessage(PushManager.appContext, 
                                  messageId, 
                                  cmd, 
                                  message);
            } else {
                // Send a broadcast to the app's receiver
                Intent intent = new Intent();
                // This writes the command into the service's own bundle, so the receiver gets it
                // beside the original extras.
                data.bundle.putString(NPStringFog.decode(""), data.cmd);
                intent.putExtras(data.bundle);
                intent.setAction(NPStringFog.decode(""));
                intent.setPackage(PushManager.packageName);
                PushManager.appContext.sendBroadcast(intent);
            }

        } catch (Throwable e) {
            // do nothing
        }

    }
}
