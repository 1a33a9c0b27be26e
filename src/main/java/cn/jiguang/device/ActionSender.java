/*
 * Static helpers that wrap their arguments in an Android Bundle and pass it, with an action
 * string, to DispatchHelper.handleAction. Only dispatch returns the handler's result; every other
 * sender ignores it.
 */
package cn.jiguang.device;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.log.Logger2;

import cn.jiguang.dispatch3.DispatchHelper;

import obfuse.NPStringFog;

public class ActionSender {

    /**
     * Passes the caller's action and data through unchanged, so a null Bundle reaches the handler
     * as null.
     */
    public static Object dispatch(Context ctx, String action, Bundle data) {
        return DispatchHelper.handleAction(ctx, action, data);
    }

    /**
     * 发送无附加数据的动作。
     */
    public static void sendEmpty(Context ctx) {
        DispatchHelper.handleAction(ctx, NPStringFog.decode(""), null);
    }

    public static void sendIntAction(Context ctx, int code) {
        // The code is the only entry, stored as an int under one key.
        Bundle b = new Bundle();
        b.putInt(NPStringFog.decode(""), code);
        DispatchHelper.handleAction(ctx, NPStringFog.decode(""), b);
    }

    /**
     * 发送 UID 与附加字符串。
     */
    public static void sendUidAction(Context ctx, long uid, String pkgName) {
        // The uid goes under the literal key "uid"; the package name goes under a decoded key.
        Bundle b = new Bundle();
        b.putLong("uid", uid);
        b.putString(NPStringFog.decode(""), pkgName);
        DispatchHelper.handleAction(ctx, NPStringFog.decode(""), b);
    }

    /**
     * The caller's Bundle is handed on as is, after one debug log line.
     */
    public static void sendBundleAction(Context ctx, Bundle b) {
        String tag = NPStringFog.decode("");
        cn.jiguang.log.Logger2.debug(tag, "");
        DispatchHelper.handleAction(ctx, NPStringFog.decode(""), b);
    }

    public static void sendStopAction(Context ctx) {
        DispatchHelper.handleAction(ctx, NPStringFog.decode(""), null);
    }

    public static void sendUidUpdate(Context ctx, long uid, String pkgName) {
        // Builds the same two-entry shape as sendUidAction: the long "uid" plus the package name
        // string.
        Bundle b = new Bundle();
        b.putLong("uid", uid);
        b.putString(NPStringFog.decode(""), pkgName);
        DispatchHelper.handleAction(ctx, NPStringFog.decode(""), b);
    }
}
