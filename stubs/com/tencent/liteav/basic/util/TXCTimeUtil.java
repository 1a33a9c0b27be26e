// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.util.TXCTimeUtil (only called members).
package com.tencent.liteav.basic.util;

import android.os.SystemClock;

public class TXCTimeUtil {
    /** Milliseconds since boot. */
    public static long getTimeTick() {
        return SystemClock.elapsedRealtime();
    }
}
