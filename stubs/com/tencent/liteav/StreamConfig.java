// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.StreamConfig: the player engine's settings.
package com.tencent.liteav;

import java.util.Map;

public class StreamConfig {
    public float cacheTime = 5f;
    public boolean autoAdjustCacheTime = true;
    public float minAutoAdjustCacheTime = 1f;
    public float maxAutoAdjustCacheTime = 5f;
    public int videoBlockThreshold = 800;
    public int connectRetryCount = 3;
    public int connectRetryInterval = 3;
    public int rtmpChannelType;
    public boolean hwDecodeEnabled = true;
    public boolean enableNearestIP = true;
    public String cacheFolderPath;
    public int maxCacheItems;
    public boolean enableMessage;
    public boolean enableMetaData;
    public String flvSessionKey = "";
    public Map<String, String> headers;
}
