package cn.net.solvono.sharetracesdk.network;

import cn.net.solvono.sharetracesdk.util.SdkUtils;

import java.util.Map;

/** The same install request, raced over the cellular network (SdkUtils.requestNetwork asks for that network). */
public class BackupRequestTask implements Runnable {
    private final String url;
    private final Map<String, String> params;
    private final ResponseListener listener;

    public BackupRequestTask(String url, Map<String, String> params, ResponseListener listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        SdkUtils.requestNetwork(url, params, listener, "cellular");
    }
}
