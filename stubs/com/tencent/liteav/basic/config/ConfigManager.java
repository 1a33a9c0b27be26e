// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.config.ConfigManager (settings the SDK
// fetches from its service): the SDK's defaults, HEVC in automatic mode and allowed.
package com.tencent.liteav.basic.config;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** 0 automatic, 1 hardware, 2 software. */
    public int getHevcMode() {
        return 0;
    }

    public boolean isHevcHardwareAllowed() {
        return true;
    }

    public boolean isHevcDecodeAllowed() {
        return true;
    }
}
