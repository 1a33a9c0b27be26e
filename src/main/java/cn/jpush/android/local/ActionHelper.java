package cn.jpush.android.local;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.internal.ActionManager;

/** Reaches the push half's action object (registered with the core) to run its actions. */
public class ActionHelper {
    private static final ActionHelper instance = new ActionHelper();
    private volatile int pushStatus;

    public static ActionHelper getInstance() {
        return instance;
    }

    public JPushAction getAction() {
        JDispatchAction action = ActionManager.getDispatchActionMap().get(JPushAction.NAME);
        return action instanceof JPushAction ? (JPushAction) action : null;
    }

    public Object doSingleAction(Context context, String action, Bundle bundle) {
        JPushAction a = getAction();
        return a == null ? null : a.handleAction(context, action, bundle);
    }

    /** Records the push status the server confirmed (type 4 = status query) with its code. */
    public void setPushStatusWithCallBack(Context context, int type, int code) {
        this.pushStatus = code;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    /** A class that would come from a loaded plugin; none are loaded, so only classes of the app itself. */
    public Class<?> getClassInPlugin(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }
}
