package cn.jpush.android.helper;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Property requests (cmd 26): sends them and keeps them until the server's code comes back. */
public class PropertyRequestHelper {
    public static final String EXTRA_PROPERTIES = "properties";
    public static final String EXTRA_SEQUENCE = "sequence";
    private static final PropertyRequestHelper instance = new PropertyRequestHelper();
    private final Map<Long, String> pending = new ConcurrentHashMap<Long, String>();
    private final Map<Long, Integer> results = new ConcurrentHashMap<Long, Integer>();

    public static PropertyRequestHelper getInstance() {
        return instance;
    }

    public void request(Context context, Bundle bundle) {
        if (bundle == null) return;
        String properties = bundle.getString(EXTRA_PROPERTIES);
        long sequence = bundle.getLong(EXTRA_SEQUENCE, Clock.nextRequestId());
        if (properties == null) return;
        pending.put(sequence, properties);
        JCoreHelper.sendRequest(context, "", 26, 1, sequence, 20000, properties.getBytes());
    }

    public void onResult(Context context, long sequence, int code) {
        if (pending.remove(sequence) != null) results.put(sequence, code);
    }

    public Integer getResult(long sequence) {
        return results.get(sequence);
    }
}
