// Stand-in for the Tencent LiteAV SDK's com.tencent.rtmp.TXLivePlayConfig: a live player's settings (times in s).
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {
    public float mCacheTime = 5f;
    public boolean mAutoAdjustCacheTime = true;
    public float mMinAutoAdjustCacheTime = 1f;
    public float mMaxAutoAdjustCacheTime = 5f;
    public int mVideoBlockThreshold = 800;
    public int mConnectRetryCount = 3;
    public int mConnectRetryInterval = 3;
    public int mRtmpChannelType;
    public boolean mEnableNearestIP = true;
    public String mCacheFolderPath;
    public int mMaxCacheItems;
    public boolean mEnableMessage;
    public boolean mEnableMetaData;
    public String mFlvSessionKey = "";
    public Map<String, String> mHeaders;
}
