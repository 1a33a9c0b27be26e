// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.datareport.TXCDRApi, which reports usage
// and crashes to Tencent's service: nothing is reported here; the daily-use events are counted in memory.
package com.tencent.liteav.basic.datareport;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TXCDRApi {
    private static final Map<Integer, Integer> DAU = new ConcurrentHashMap<>();

    public static void initCrashReport(Context context) {
    }

    public static void txReportDAU(Context context, int event) {
        DAU.merge(event, 1, Integer::sum);
    }
}
