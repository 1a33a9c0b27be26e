package cn.jiguang.lifecycle;

import android.content.Context;

/** The app's foreground state and a message waiting to be delivered when the app comes to the front. */
public class LifecycleHelper {
    private static final LifecycleHelper instance = new LifecycleHelper();
    private static volatile String pendingMessage;
    private volatile boolean foreground;

    public static LifecycleHelper getInstance() {
        return instance;
    }

    public static synchronized String getPendingMessage(Context context) {
        String m = pendingMessage;
        pendingMessage = null;
        return m;
    }

    public static synchronized void setPendingMessage(String message) {
        pendingMessage = message;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** Sends the current foreground state to the SDK parts. */
    public void sendCurrentState() {
        cn.jiguang.dispatch3.DispatchHelper.handleAction(cn.jiguang.device2.ContextHolder.getContext(), "foreground", foreground);
    }
}
