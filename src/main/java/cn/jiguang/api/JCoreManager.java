package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.internal.JCoreInternalHelper;
import cn.jiguang.internal.JConstants;

/** The core's public entry: keeps the app context and hands events to the core action handler. */
public class JCoreManager {
    private static boolean debugMode;

    public static void init(Context context) {
        ContextHolder.attach(context);
        JConstants.isCallInit.set(true);
        // the session manager opens the connection (its start action) when it is down
        SessionManager.getInstance().dispatch(context, "", null);
    }

    public static Object onEvent(Context context, String action, int method, String data, Bundle extra, Object... params) {
        return JCoreInternalHelper.getInstance().onEvent(getAppContext(context), action, method, data, extra, params);
    }

    public static Context getAppContext(Context context) {
        return ContextHolder.getContext(context);
    }

    public static boolean isTestEnv() {
        return JConstants.isTestEnv();
    }

    public static boolean getDebugMode() {
        return debugMode || JConstants.DEBUG_MODE;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isInternal() {
        return false;
    }
}
