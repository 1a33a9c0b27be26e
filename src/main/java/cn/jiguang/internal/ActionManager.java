package cn.jiguang.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.api.JDispatchAction;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the parts that ride on the core: action name -> class name, and the live {@link JDispatchAction}s.
 */
public class ActionManager {
    private static final HashMap<String, String> actionMap = new HashMap<String, String>();
    private static final HashMap<String, JDispatchAction> dispatchActionMap = new HashMap<String, JDispatchAction>();
    private static final ActionManager instance = new ActionManager();

    public static ActionManager getInstance() {
        return instance;
    }

    public static synchronized void addAction(String name, String className) {
        if (name == null || className == null) return;
        actionMap.put(name, className);
        if (!dispatchActionMap.containsKey(name)) {
            try {
                Object impl = Class.forName(className).newInstance();
                if (impl instanceof JDispatchAction) dispatchActionMap.put(name, (JDispatchAction) impl);
            } catch (Throwable ignored) {
            }
        }
    }

    public static synchronized void addAction(String name, JDispatchAction action) {
        actionMap.put(name, action.getClass().getName());
        dispatchActionMap.put(name, action);
    }

    public static HashMap<String, String> getActionMap() {
        return actionMap;
    }

    public static HashMap<String, JDispatchAction> getDispatchActionMap() {
        return dispatchActionMap;
    }

    private static synchronized HashMap<String, JDispatchAction> snapshotDispatchActions() {
        return new HashMap<String, JDispatchAction>(dispatchActionMap);
    }

    /** Adds the versions of the SDK parts to a report body. */
    public void wrapSdkVersionInfo(JSONObject json) {
        if (json == null) return;
        try {
            JSONObject versions = new JSONObject();
            versions.put(JConstants.SDK_NAME, JConstants.SDK_VERSION_INT);
            for (Map.Entry<String, JDispatchAction> e : snapshotDispatchActions().entrySet()) {
                versions.put(e.getKey(), e.getValue().getSdkVersion(e.getKey()));
            }
            json.put("sdk_ver", versions);
        } catch (Exception ignored) {
        }
    }

    /** Adds the SDK type; false when there is nothing to add. */
    public static boolean wrapSdkTypeVersionInfo(JSONObject json) {
        if (json == null || dispatchActionMap.isEmpty()) return false;
        try {
            for (String name : dispatchActionMap.keySet()) json.put("sdk_type", name);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Hands a system broadcast on to every part as an action run. */
    public void handleMessage(Context context, String action, Intent intent) {
        Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        for (Map.Entry<String, JDispatchAction> e : snapshotDispatchActions().entrySet()) {
            try {
                e.getValue().onActionRun(context, e.getKey(), action, extras);
            } catch (Throwable ignored) {
            }
        }
    }
}
