package cn.jiguang.device;

import android.content.Context;

import cn.jiguang.model.KeyValueItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Which events the app's reports may carry: the server sends event tags (with values) and a list of event
 * names to leave out ("aliases"); an event is allowed unless it is on that list.
 */
public class ReportFilter {
    private static volatile ReportFilter instance;
    private final Map<String, KeyValueItem> tags = new LinkedHashMap<String, KeyValueItem>();
    private final Set<String> aliases = new LinkedHashSet<String>();

    public static ReportFilter getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportFilter.class) {
                if (instance == null) instance = new ReportFilter();
            }
        }
        return instance;
    }

    public static Map<String, KeyValueItem> parseTags(JSONArray array) {
        Map<String, KeyValueItem> out = new LinkedHashMap<String, KeyValueItem>();
        if (array == null) return out;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            KeyValueItem item = new KeyValueItem(o);
            out.put(item.getName(), item);
        }
        return out;
    }

    public static Set<String> parseAliases(JSONArray array) {
        Set<String> out = new LinkedHashSet<String>();
        if (array != null) for (int i = 0; i < array.length(); i++) out.add(array.optString(i));
        return out;
    }

    public synchronized void updateTags(Map<String, KeyValueItem> newTags) {
        tags.clear();
        if (newTags != null) tags.putAll(newTags);
    }

    public synchronized void updateAliases(Set<String> names) {
        aliases.clear();
        if (names != null) aliases.addAll(names);
    }

    public synchronized Set<Map.Entry<String, KeyValueItem>> entries() {
        return new LinkedHashMap<String, KeyValueItem>(tags).entrySet();
    }

    public synchronized JSONArray getTagsJson() {
        JSONArray a = new JSONArray();
        for (KeyValueItem item : tags.values()) a.put(item.toJson());
        return a;
    }

    public synchronized JSONArray getAliasesJson() {
        return new JSONArray(aliases);
    }

    public synchronized JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("tags", getTagsJson()).put("aliases", getAliasesJson());
        } catch (Exception ignored) {
        }
        return o;
    }

    public synchronized boolean isAllowed(String eventName) {
        return eventName == null || !aliases.contains(eventName);
    }
}
