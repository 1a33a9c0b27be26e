/*
 * Keeps a process-wide map from a scenario key to an ordered set of values, filled from a JSON
 * config that is fetched remotely and stored in preferences. saveConfig stores the server reply
 * (rules, TTL, save time, raw config) and parses the config at once. loadFromCache parses the
 * stored config again only when the saved time differs from the one last seen. refreshIfExpired
 * runs loadFromCache, clamps the TTL and asks ReportConfigFetcher for a new config once it has run
 * out. normalize, resolveUniform and getSharedValues read the map to group keys and find their
 * common values.
 */
package cn.jiguang.cache3;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.DateUtils;
import cn.jiguang.log.Logger2;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {
    /**
     * parseConfig replaces the whole map instead of changing it. It starts empty, so lookups
     * return null until a config is loaded.
     */
    private Map<String, Set<String>> valueSets = new HashMap<>();
    /**
     * Save time of the stored config last parsed; 0 means nothing has been loaded yet in this
     * process.
     */
    private long lastUpdateTime;

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return ConfigHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does only
     * once and thread-safely.
     */
    public static final class ConfigHolder {
        private static final RemoteConfig instance = new RemoteConfig();

        public static RemoteConfig getInstance() {
            return instance;
        }
    }

    /**
     * Each key maps to its array's strings in order, with duplicates dropped; a value that is not
     * an array gives an empty set. Example: {"a":["x","y","x"],"b":1} gives a→{x,y} and b→{}. An
     * empty result or a JSONException keeps the old map, because the assignment comes last.
     */
    private void parseConfig(JSONObject config) {
        if(config == null || config.length() == 0) return;
        try {
            Map<String, Set<String>> newRules = new HashMap<>();
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String scenario = keys.next();
                JSONArray arr = config.optJSONArray(scenario);
                Set<String> values = new LinkedHashSet<>();
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        values.add(arr.getString(i));
                    }
                }
                newRules.put(scenario, values);
            }
            if (!newRules.isEmpty()) {
                this.valueSets = newRules;
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    // Maps a key onto the group it belongs to; unknown keys are kept only if the remote rules know them.
    public String normalize(String key) {
        String defaultType = NPStringFog.decode("");
        // A null or empty key goes straight to the default type, before any group is checked.
        if (TextUtils.isEmpty(key)) return defaultType;
        String sharedType = NPStringFog.decode("");
        String mappedType = NPStringFog.decode("");
        if (key.equals(NPStringFog.decode("")) || key.equals(mappedType) || key.equals(NPStringFog.decode(""))) {
            return mappedType;
        }
        if (key.equals("") || key.equals(NPStringFog.decode("")) || key.equals(NPStringFog.decode(""))) {
            return "";
        }
        if (key.equals(NPStringFog.decode("")) || key.equals(NPStringFog.decode(""))
                || key.equals(NPStringFog.decode("")) || key.equals(NPStringFog.decode(""))
                || key.equals(NPStringFog.decode("")) || key.equals(sharedType)
                || key.equals(NPStringFog.decode(""))) {
            return sharedType;
        }
        if (key.equals(defaultType)) {
            return defaultType;
        }
        if (key.equals("")) {
            return "";
        }
        // The lookup uses the map as last parsed, so before any config loads every key outside the
        // fixed groups resolves to the default.
        if (valueSets.containsKey(key)) return key;
        else return defaultType;
    }

    public String resolveUniform(Set<String> keys) {
        String fallback = NPStringFog.decode("");
        try {
            // A null or empty set gives the fallback.
            if (keys == null || keys.isEmpty()) return fallback;
            String prev = null;
            for (String k : keys) {
                String norm = normalize(k);
                if (prev == null) {
                    prev = norm;
                } else if (!prev.equals(norm)) {
                    Logger2.warn(NPStringFog.decode(""), "");
                    return fallback;
                }
            }
            return prev;
        } catch (Throwable e) {
            return fallback;
        }
    }

    public void saveConfig(Context context, JSONObject cfg) {
        JSONArray ruleArray = cfg.optJSONArray(NPStringFog.decode(""));
        // Default TTL is one hour. The config gives the TTL in seconds, so 600 becomes 600000 ms;
        // a missing or negative value keeps the hour.
        long cacheMs = TimeUnit.HOURS.toMillis(1);
        try {
            long ttl = cfg.getLong(NPStringFog.decode(""));
            if (ttl >= 0) cacheMs = ttl * 1000;
        } catch (JSONException ignored) {
        }
        JSONObject remoteConfig = cfg.optJSONObject(NPStringFog.decode(""));
        // All four entries are saved in one call. The current time stored here is what
        // loadFromCache later compares against lastUpdateTime.
        PrefsStore.save(context,
                ConfigEntry.createStringKeyEntry().setValue(ruleArray != null ? ruleArray.toString() : ""),
                ConfigEntry.createHourLongEntry().setValue(cacheMs),
                ConfigEntry.createZeroLongEntry().setValue(System.currentTimeMillis()),
                ConfigEntry.createUncachedStringEntry().setValue(remoteConfig != null ? remoteConfig.toString() : NPStringFog.decode("")));
        // Parsing here updates memory at once. lastUpdateTime is left unchanged, so the next
        // loadFromCache sees a new time and parses the stored copy again.
        parseConfig(remoteConfig);
    }

    public RemoteConfig loadFromCache(Context context) {
        try {
            long ts = PrefsStore.readValue(context, ConfigEntry.createZeroLongEntry());
            // lastUpdateTime is set before parsing, so a stored config that fails to parse is not
            // retried until a new save changes the time.
            if (lastUpdateTime == 0 || lastUpdateTime != ts) {
                lastUpdateTime = ts;
                String cfg = PrefsStore.readValue(context, ConfigEntry.createUncachedStringEntry());
                if (!TextUtils.isEmpty(cfg)) {
                    try {
                        JSONObject json = new JSONObject(cfg);
                        parseConfig(json);
                    } catch (JSONException ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return this;
    }

    public RemoteConfig refreshIfExpired(Context ctx) {
        String tag = NPStringFog.decode("");
        try {
            long now = System.currentTimeMillis();
            loadFromCache(ctx);
            // The stored TTL is clamped: negative becomes 1 hour, under 1 minute becomes 1 minute,
            // and over 7 days becomes 7 days. Example: 30000 becomes 60000.
            long ttl = PrefsStore.readValue(ctx, ConfigEntry.createHourLongEntry());
            if (ttl < 0) {
                ttl = TimeUnit.HOURS.toMillis(1);
            } else if (ttl < TimeUnit.MINUTES.toMillis(1)) {
                ttl = TimeUnit.MINUTES.toMillis(1);
            }
            if (ttl > TimeUnit.DAYS.toMillis(7)) {
                ttl = TimeUnit.DAYS.toMillis(7);
            }

            DateFormat df = DateUtils.getDateFormat("");

            Logger2.debug(tag, NPStringFog.decode("") + df.format(new Date(lastUpdateTime))
                    + NPStringFog.decode("") + df.format(new Date(now))
                    + NPStringFog.decode("") + ttl / 1000);

            // Expired when nothing has loaded or the TTL has passed. Example: saved at t with a
            // 1-hour TTL and now at t+61 min gives a new request.
            boolean expired = lastUpdateTime == 0 || (lastUpdateTime + ttl < now);
            if (expired) {
                Logger2.debug(tag, NPStringFog.decode(""));
                // The flag tells the fetcher whether the in-memory map is still empty.
                ReportConfigFetcher.requestConfig(ctx, valueSets == null || valueSets.isEmpty());
            }
        } catch (Throwable th) {
            Logger2.warn(tag, NPStringFog.decode("") + th);
        }
        return this;
    }

    // Intersection of the value sets of all keys; falls back to the default key's set.
    public Set<String> getSharedValues(Set<String> keys) {
        String defaultKey = NPStringFog.decode("");
        if (keys != null && !keys.isEmpty()) {
            Set<String> common = null;
            for (String k : keys) {
                // Each key is normalized before lookup. A key with no set or an empty set sends
                // the result straight to the default key's set, which may be null.
                Set<String> values = valueSets.get(normalize(k));
                if (values == null || values.isEmpty()) return valueSets.get(defaultKey);
                // The first set is copied so that retainAll never alters the stored sets. Example:
                // a→{x,y} and b→{y,z} give {y}.
                if (common == null) common = new LinkedHashSet<>(values);
                else common.retainAll(values);
                if (common.isEmpty()) return valueSets.get(defaultKey);
            }
            return common;
        }
        return valueSets.get(defaultKey);
    }

}
