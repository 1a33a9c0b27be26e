/*
 * Accumulates counts for one kind of event so that records can be combined and persisted. The full
 * constructor takes the code and label from an EventType and loads a cached value through update.
 * countEvent and the increment methods raise the tallies, merge folds a matching record's totals
 * into this one, and toJson and fromJson convert to JSON text and back. counters is created only
 * by the full constructor and fromJson, so one of them must run before counting, merging or
 * serializing.
 */
package cn.jiguang.stats;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.appinfo.ComponentResolver;
import cn.jiguang.cache2.CacheManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatRecord {

    private int type;
    private String description;

    /**
     * These, with type, description and packageName, are the fields equals compares; the counts
     * are not.
     */
    private int mode;
    private int interval;
    private int parsedValue;

    /**
     * totalCount rises once per countEvent call, alongside the per-key tally in counters.
     */
    private int count;
    private int failCount;
    private int totalCount;
    private Map<String, Integer> counters;

    private String packageName;

    private Context context;

    public StatRecord() {
    }

    public StatRecord(Context mContext, EventType type, int interval, int mode) {
        if (type != null) {
            this.type = type.code;
            this.description = type.label;
        }
        this.context = mContext;
        this.update(interval, mode);
        this.counters = new HashMap<String, Integer>();
        this.packageName = ComponentResolver.getProcessName(mContext);
    }

    public int getType() {
        return type;
    }

    /**
     * parsedValue comes from the cache entry for interval, with 4 as the second argument; when the
     * entry is empty, parsing is skipped, so a new record keeps 0 and a re-updated one keeps its
     * previous value.
     */
    public void update(int interval, int mode) {
        this.interval = interval;
        this.mode = mode;
        String str = CacheManager.getCacheValue(interval, 4);
        if (!TextUtils.isEmpty(str)) {
            try { // 不合法输入时，需默认0
                parsedValue = Integer.parseInt(str);
            } catch (Throwable ee) {
            }
        }
    }

    /**
     * Only an equal record is absorbed; otherwise nothing changes. Counters are added per key, so
     * {a:2} merged with {a:3, b:1} gives {a:5, b:1}, and the argument is left unchanged.
     */
    public void merge(StatRecord record) {
        if (equals(record)) {
            this.count += record.count;
            this.failCount += record.failCount;

            this.totalCount += record.totalCount;

            Set<String> keys = record.counters.keySet();
for (String key : keys) {
    Integer localCount;
    Integer value;
                if (counters.containsKey(key)) {
                    localCount = counters.get(key);
                    value = record.counters.get(key);
                    if (localCount != null && value != null) {
                        int count = localCount.intValue() + value.intValue();
                        counters.put(key, count);
                    }
                } else {
                    value = record.counters.get(key);
                    if (value != null) {
                        counters.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * The first call for a key stores 1 and later calls add one, so three calls with the same
     * module give a count of 3 for it and a totalCount of 3.
     */
    public void countEvent(String module) {
        this.totalCount += 1;
        Integer count = counters.get(module);
        if (count == null) {
            counters.put(module, 1);
        } else {
            counters.put(module, count.intValue() + 1);
        }
    }

    /**
     * Overwrites every field except context, so isForeignPackage returns false for a record loaded
     * this way. counters is replaced, not merged, and duplicate keys in the array keep the last
     * value.
     */
    public void fromJson(JSONObject jSONObject) {
        if (jSONObject != null) {
            this.type = jSONObject.optInt(NPStringFog.decode(""));
            this.description = jSONObject.optString(NPStringFog.decode(""));

            this.mode = jSONObject.optInt(NPStringFog.decode(""));
            this.interval = jSONObject.optInt(NPStringFog.decode(""));
            this.parsedValue = jSONObject.optInt(NPStringFog.decode(""));

            this.count = jSONObject.optInt(NPStringFog.decode(""));
            this.failCount = jSONObject.optInt(NPStringFog.decode(""));
            this.totalCount = jSONObject.optInt(NPStringFog.decode(""));

            this.packageName = jSONObject.optString(NPStringFog.decode(""));

            JSONArray jsonArray = jSONObject.optJSONArray(NPStringFog.decode(""));
            counters = new HashMap<String, Integer>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    String key = jsonObject.optString(NPStringFog.decode(""));
                    int value = jsonObject.optInt(NPStringFog.decode(""));
                    counters.put(key, value);
                }
            }
        }
    }

    /**
     * True only when packageName and a Context are both present and the stored process name
     * differs from the app's package name.
     */
    public boolean isForeignPackage() {
        if (TextUtils.isEmpty(packageName) || this.context == null) {
            return false;
        }
        return !packageName.equals(this.context.getPackageName());
    }

    public void incrementCount() {
        count += 1;
    }

    public void incrementFailCount() {
        failCount += 1;
    }

    /**
     * Writes the same fields fromJson reads, with counters as an array of key/value objects. A
     * failure part-way through is swallowed, so the returned text holds only the fields written
     * before it.
     */
    public String toJson() {
        JSONObject jsonObject;
        JSONObject jsonObject3 = new JSONObject();
        try {
            jsonObject3.put(NPStringFog.decode(""), description);
            jsonObject3.put(NPStringFog.decode(""), type);

            jsonObject3.put(NPStringFog.decode(""), mode);
            jsonObject3.put(NPStringFog.decode(""), interval);
            jsonObject3.put(NPStringFog.decode(""), parsedValue);

            jsonObject3.put(NPStringFog.decode(""), count);
            jsonObject3.put(NPStringFog.decode(""), failCount);
            jsonObject3.put(NPStringFog.decode(""), totalCount);

            jsonObject3.put(NPStringFog.decode(""), packageName);

            Set<Map.Entry<String, Integer>> entrySet = counters.entrySet();
            JSONArray jsonArray2 = new JSONArray();
            for (Map.Entry<String, Integer> entry : entrySet) {
                jsonObject = new JSONObject();
                jsonObject.put(NPStringFog.decode(""), entry.getKey());
                jsonObject.put(NPStringFog.decode(""), entry.getValue());
                jsonArray2.put(jsonObject);
            }
            jsonObject3.put(NPStringFog.decode(""), jsonArray2);
        } catch (Throwable th) {
        }
        return jsonObject3.toString();
    }

    /**
     * Records match when type, mode, interval, parsedValue, description and packageName agree; a
     * null description or packageName matches only null, and the getClass check rules out
     * subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        StatRecord record = (StatRecord) obj;
        if (this.getType() != record.getType()) {
            return false;
        }
        if (this.mode != record.mode) {
            return false;
        }
        if (this.interval != record.interval) {
            return false;
        }
        if (this.parsedValue != record.parsedValue) {
            return false;
        }
        if (description != null ? !description.equals(record.description) : record.description != null)
            return false;
        return packageName != null ? packageName.equals(record.packageName) : record.packageName == null;
    }

    public String getPackageName() {
        return packageName;
    }
}
