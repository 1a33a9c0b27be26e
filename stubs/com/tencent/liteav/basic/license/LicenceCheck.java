// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.license.LicenceCheck. The SDK's licence
// can't be verified here, so the check answers "no licence" (-1) and pushing refuses to start.
package com.tencent.liteav.basic.license;

import android.content.Context;

public class LicenceCheck {
    private static final LicenceCheck INSTANCE = new LicenceCheck();

    public static LicenceCheck a() {
        return INSTANCE;
    }

    /** 0 when a valid licence is installed; -1 here. */
    public int a(Object licence, Context context) {
        return -1;
    }
}
