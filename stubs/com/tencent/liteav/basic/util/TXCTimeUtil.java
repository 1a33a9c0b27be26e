// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.util.TXCTimeUtil (only called members).
package com.tencent.liteav.basic.util;

import android.os.SystemClock;

public class TXCTimeUtil {
    /** Milliseconds since boot. */
    public static long getTimeTick() {
        return SystemClock.elapsedRealtime();
    }

    private static long appStart = SystemClock.elapsedRealtime();

    public static void initAppStartTime() {
        appStart = SystemClock.elapsedRealtime();
    }

    /** A presentation time in ms, counted from initAppStartTime. */
    public static long generatePtsMS() {
        return SystemClock.elapsedRealtime() - appStart;
    }
}
