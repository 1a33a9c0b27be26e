// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.util.TXCBuild: the device's android.os.Build
// values.
package com.tencent.liteav.basic.util;

import android.os.Build;

public class TXCBuild {
    public static String Brand() {
        return Build.BRAND;
    }

    public static String Manufacturer() {
        return Build.MANUFACTURER;
    }

    public static String Model() {
        return Build.MODEL;
    }

    public static String Version() {
        return Build.VERSION.RELEASE;
    }

    public static String VersionIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static int VersionInt() {
        return Build.VERSION.SDK_INT;
    }
}
