// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.module.TXCStatus: status values (bitrates,
// frame rates, queue sizes) per session id and key, set by the SDK's modules and read by the pusher.
package com.tencent.liteav.basic.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TXCStatus {
    private static final Map<String, Number> VALUES = new ConcurrentHashMap<>();

    public static void a(String id, int key, Number value) {
        VALUES.put(id + "/" + key, value);
    }

    public static int c(String id, int key) {
        Number v = VALUES.get(id + "/" + key);
        return v == null ? 0 : v.intValue();
    }

    public static double d(String id, int key) {
        Number v = VALUES.get(id + "/" + key);
        return v == null ? 0 : v.doubleValue();
    }
}
