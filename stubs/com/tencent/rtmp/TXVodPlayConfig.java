// Stand-in for the Tencent LiteAV SDK's com.tencent.rtmp.TXVodPlayConfig: the settings TXVodPlayer reads.
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    private int connectRetryCount = 3;
    private int connectRetryInterval = 3;
    private Map<String, String> headers;
    private boolean smoothSwitchBitrate;

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public int getConnectRetryInterval() {
        return connectRetryInterval;
    }

    /** Seconds between two connection attempts. */
    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public boolean isSmoothSwitchBitrate() {
        return smoothSwitchBitrate;
    }

    public void setSmoothSwitchBitrate(boolean smooth) {
        smoothSwitchBitrate = smooth;
    }
}
