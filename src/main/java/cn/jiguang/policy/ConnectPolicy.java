package cn.jiguang.policy;

import android.content.Context;

import cn.jiguang.core.SdkStatus;
import cn.jiguang.device2.NetworkUtils2;

/** Whether the core may open its connection now: the SDK is on, it wasn't stopped, and there is a network. */
public class ConnectPolicy {
    private static final ConnectPolicy instance = new ConnectPolicy();
    private volatile boolean stopped;

    public static ConnectPolicy getInstance() {
        return instance;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean canConnect(Context context) {
        return !stopped && SdkStatus.isEnabled() && NetworkUtils2.isNetworkConnected();
    }
}
