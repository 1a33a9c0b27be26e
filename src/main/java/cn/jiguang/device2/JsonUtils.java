/*
 * Static helpers for org.json JSONObject values: pretty printing, copying chosen keys, shallow
 * merging, measuring serialized byte size and checking for emptiness. JSONException is swallowed
 * rather than thrown.
 */
package cn.jiguang.device2;

import java.util.Iterator;
import java.util.Set;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Indents by 2 spaces per level and falls back to the compact form if that fails.
     */
    public static String toPrettyString(JSONObject json) {
        if (json == null) {
            return NPStringFog.decode("");
        }
        String prettyStr;
        try {
            prettyStr = json.toString(2);
        } catch (JSONException e) {
            prettyStr = json.toString();
        }
        return prettyStr;
    }

    /**
     * Copies only the listed keys. A key missing from src yields null from opt, and put with null
     * removes the key, so absent keys are simply left out.
     */
    public static JSONObject copyKeys(JSONObject src, Set<String> keys) {
        JSONObject result = new JSONObject();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                try {
                    result.put(key, src.opt(key));
                } catch (JSONException e) {}
            }
        }
        return result;
    }

    /**
     * Shallow merge: src values overwrite dest values for the same key, and nested objects are
     * shared, not merged.
     */
    public static void mergeInto(JSONObject dest, JSONObject src) {
        if (src == null || src.length() == 0 || dest == null) {
            return;
        }
        Iterator<String> it = src.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                dest.put(key, src.get(key));
            } catch (JSONException e) {}
        }
    }

    /**
     * Byte length of the compact serialization, via StringUtil2.toBytes. Gives 0 for null, an
     * empty object or any failure.
     */
    public static int getByteLength(JSONObject json) {
        if (json == null || json.length() == 0) {
            return 0;
        }
        try {
            return StringUtil2.toBytes(json.toString()).length;
        } catch (java.lang.Throwable e) {
            return 0;
        }
    }

    public static boolean isEmpty(JSONObject json) {
        return json == null || json.length() == 0;
    }
}
