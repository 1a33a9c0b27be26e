// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.config.DeviceConfigManager, which holds the
// per-device settings the SDK downloads: none can be downloaded here, so the codec support status stays unknown (0).
package com.tencent.liteav.basic.config;

import android.content.Context;

public class DeviceConfigManager {
    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();
    private Context context;

    public static DeviceConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 0 unknown, 1 hardware codecs usable, 2 not usable. */
    public int getCodecSupportStatus() {
        return 0;
    }
}
