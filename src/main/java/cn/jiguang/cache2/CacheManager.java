package cn.jiguang.cache2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values the server set for the statistics by interval and kind; null when none was set. */
public class CacheManager {
    private static final Map<String, String> values = new ConcurrentHashMap<String, String>();

    public static String getCacheValue(int interval, int kind) {
        return values.get(interval + ":" + kind);
    }

    public static void setCacheValue(int interval, int kind, String value) {
        values.put(interval + ":" + kind, value);
    }
}
