package cn.net.solvono.sharetracesdk.network;

import android.net.ConnectivityManager;
import android.net.Network;

import cn.net.solvono.sharetracesdk.util.SdkUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Sends the install request through the network that was asked for (Wi-Fi or cellular) once it is available,
 *  unless the timeout task already gave up (stopFlag). */
public class NetworkCallback extends ConnectivityManager.NetworkCallback {
    private final String backInfo;
    private final AtomicBoolean stopFlag;
    private final String url;
    private final Map<String, String> params;
    private final ConnectivityManager manager;
    private final ResponseListener listener;
    private final boolean wifi;

    public NetworkCallback(String backInfo, AtomicBoolean stopFlag, String url, Map<String, String> params,
                           ConnectivityManager manager, ResponseListener listener, boolean wifi) {
        this.backInfo = backInfo;
        this.stopFlag = stopFlag;
        this.url = url;
        this.params = params;
        this.manager = manager;
        this.listener = listener;
        this.wifi = wifi;
    }

    @Override
    public void onAvailable(Network network) {
        if (stopFlag.getAndSet(true)) return;
        try {
            HttpURLConnection connection = (HttpURLConnection) network.openConnection(new URL(url));
            listener.onResponse(ApiRequestTask.post(connection, params, backInfo));
        } catch (Exception e) {
            SdkUtils.notifyResult(listener, -101, e.getMessage());
        } finally {
            manager.unregisterNetworkCallback(this);
        }
    }
}
