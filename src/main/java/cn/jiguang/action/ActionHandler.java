package cn.jiguang.action;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.internal.ActionManager;

import java.util.Map;

/** Runs a core action on every SDK part riding on the core (e.g. "connected", "registered"). */
public class ActionHandler {
    public static void handleAction(Context context, String action, Bundle bundle) {
        Bundle data = bundle == null ? new Bundle() : bundle;
        for (Map.Entry<String, JDispatchAction> e : ActionManager.getDispatchActionMap().entrySet()) {
            try {
                e.getValue().onActionRun(context, e.getKey(), action, data);
            } catch (Throwable ignored) {
            }
        }
    }
}
