// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.FeatureSwitch: no experimental feature is on.
package com.tencent.liteav.basic;

public class FeatureSwitch {
    public static boolean isEnabled() {
        return false;
    }
}
