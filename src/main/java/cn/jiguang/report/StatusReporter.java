package cn.jiguang.report;

import android.content.Context;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats.EventType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Counts status events of the core's parts (tag, resource version, event, result code, message) and logs them. */
public class StatusReporter {
    private static final StatusReporter instance = new StatusReporter();
    private final Map<String, Integer> counts = new ConcurrentHashMap<String, Integer>();

    public static StatusReporter getInstance() {
        return instance;
    }

    public void report(Context context, int tag, int resourceVersion, EventType event, int result, String message) {
        String key = tag + ":" + event + ":" + result;
        synchronized (counts) {
            Integer c = counts.get(key);
            counts.put(key, c == null ? 1 : c + 1);
        }
        Logger2.debug("StatusReporter", key + " v" + resourceVersion + (message == null ? "" : " " + message));
    }

    public Map<String, Integer> getCounts() {
        return counts;
    }
}
