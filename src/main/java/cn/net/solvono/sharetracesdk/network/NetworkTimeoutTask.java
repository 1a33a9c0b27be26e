package cn.net.solvono.sharetracesdk.network;

import android.net.ConnectivityManager;

import cn.net.solvono.sharetracesdk.util.SdkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/** Gives up waiting for the requested network: withdraws the request and reports code -103. */
public class NetworkTimeoutTask implements Runnable {
    private final AtomicBoolean stopFlag;
    private final ConnectivityManager manager;
    private final NetworkCallback callback;
    private final ResponseListener listener;
    private final boolean wifi;

    public NetworkTimeoutTask(AtomicBoolean stopFlag, ConnectivityManager manager, NetworkCallback callback,
                              ResponseListener listener, boolean wifi) {
        this.stopFlag = stopFlag;
        this.manager = manager;
        this.callback = callback;
        this.listener = listener;
        this.wifi = wifi;
    }

    @Override
    public void run() {
        if (stopFlag.getAndSet(true)) return;
        manager.unregisterNetworkCallback(callback);
        SdkUtils.notifyResult(listener, -103, (wifi ? "Wi-Fi" : "cellular") + " network not available");
    }
}
