package cn.jiguang.dispatch3;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.internal.ActionManager;

import java.util.Map;

/**
 * Hands a core action to the SDK parts riding on the core (each part runs what it knows); data the parts
 * provide (location, extras) would be their answer, none is kept here so the answer is null.
 */
public class DispatchHelper {
    public static Object handleAction(Context context, String action, Object data) {
        Bundle bundle = data instanceof Bundle ? (Bundle) data : new Bundle();
        for (Map.Entry<String, JDispatchAction> e : ActionManager.getDispatchActionMap().entrySet()) {
            try {
                e.getValue().onActionRun(context, e.getKey(), action, bundle);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public static Object processAction(Context context, String action, Object data) {
        return handleAction(context, action, data);
    }
}
