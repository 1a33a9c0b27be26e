// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.util.KeyValueStore (the SDK's native
// settings store): values kept in memory for the process.
package com.tencent.liteav.basic.util;

import java.util.concurrent.ConcurrentHashMap;

public class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private final ConcurrentHashMap<String, Boolean> booleans = new ConcurrentHashMap<>();

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        booleans.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Boolean v = booleans.get(key);
        return v != null ? v : defaultValue;
    }
}
