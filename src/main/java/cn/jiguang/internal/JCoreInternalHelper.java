package cn.jiguang.internal;

import android.content.Context;
import android.os.Bundle;

/**
 * Holds the core's helper action (loaded by class name, as the SDK loads its parts) and hands events to it.
 */
public class JCoreInternalHelper {
    private static final String HELPER_CLASS = "cn.jiguang.dispatch2.JCoreActionHandler";
    private static final JCoreInternalHelper instance = new JCoreInternalHelper();
    private volatile JCoreHelperAction helper;

    public static JCoreInternalHelper getInstance() {
        return instance;
    }

    public JCoreHelperAction getHelper() {
        if (helper == null) {
            synchronized (this) {
                if (helper == null) {
                    try {
                        helper = (JCoreHelperAction) Class.forName(HELPER_CLASS).newInstance();
                    } catch (Throwable e) {
                        return null;
                    }
                }
            }
        }
        return helper;
    }

    public Object onEvent(Context context, String action, int method, String data, Bundle extra, Object... params) {
        JCoreHelperAction h = getHelper();
        return h == null ? null : h.onEvent(context, action, method, data, extra, params);
    }

    /** Form used from the service side: the flag tells that the call comes from the service process. */
    public Object onEvent(Context context, String action, int method, boolean fromService, String data, Bundle extra) {
        return onEvent(context, action, method, data, extra, fromService);
    }

    public Bundle directHandle(Context context, String action, String service, Bundle extras) {
        JCoreHelperAction h = getHelper();
        return h == null ? null : h.directHandle(context, action, service, extras);
    }
}
