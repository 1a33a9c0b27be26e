package cn.jpush.android.trigger;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records when an SDK event (e.g. a notification settings check) last happened. */
public class EventTrigger {
    private static final EventTrigger instance = new EventTrigger();
    private final Map<String, Long> last = new ConcurrentHashMap<String, Long>();

    public static EventTrigger getInstance() {
        return instance;
    }

    public void trigger(Context context, String event) {
        last.put(event == null ? "" : event, System.currentTimeMillis());
    }

    public long lastTime(String event) {
        Long t = last.get(event == null ? "" : event);
        return t == null ? 0 : t;
    }
}
