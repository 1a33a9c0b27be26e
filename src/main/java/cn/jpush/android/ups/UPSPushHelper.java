package cn.jpush.android.ups;

import android.content.Context;

import cn.jpush.android.helper.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the listeners of the unified push (UPS) API the result of turning push on or off. */
public class UPSPushHelper {
    public interface Callback {
        void onResult(int code, String token, int state, String message);
    }

    private static final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<Callback>();

    public static void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public static void upsCallBack(Context context, int code, String token, int state, String message) {
        Logger.d("UPSPushHelper", "ups result code=" + code + " state=" + state + " " + message);
        for (Callback c : callbacks) c.onResult(code, token, state, message);
    }
}
