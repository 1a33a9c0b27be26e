/*
 * Holds one configuration item parsed from JSON. fromString parses text and delegates to fromJson,
 * which copies each known key into a public field and keeps the full JSON text in source; toString
 * renders the fields for logging. Missing keys take the optInt, optString and optBoolean defaults,
 * so a partial object still yields an entry.
 */
package cn.jiguang.stats;

import android.text.TextUtils;

import cn.jiguang.device2.ByteUtils;
import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigEntry {

    /**
     * Key names used by fromJson, each decoded once at class load by ByteUtils.decode.
     */
    public static final String KEY_ID = ByteUtils.decode(new byte[]{});
    public static final String KEY_NAME = ByteUtils.decode(new byte[]{});
    public static final String KEY_COUNT = ByteUtils.decode(new byte[]{});
    public static final String KEY_PATH = ByteUtils.decode(new byte[]{});
    public static final String KEY_SIGN = ByteUtils.decode(new byte[]{});
    public static final String KEY_URL = ByteUtils.decode(new byte[]{});
    public static final String KEY_TITLE = ByteUtils.decode(new byte[]{});
    public static final String KEY_VERSION = ByteUtils.decode(new byte[]{});
    public static final String KEY_TEXT = ByteUtils.decode(new byte[]{});
    public static final String KEY_PRIORITY = ByteUtils.decode(new byte[]{});
    public static final String KEY_ENABLED = ByteUtils.decode(new byte[]{});
    public static final String KEY_VISIBLE = ByteUtils.decode(new byte[]{});


    /**
     * fromJson overwrites all of these except extra, so on parsed entries extra keeps its initial
     * value, and absent keys become 0, "" or false rather than these initializers.
     */
    public int id = 0;
    public String name = NPStringFog.decode("");
    public int count;
    public String path = NPStringFog.decode("");
    public int priority;
    public String url = NPStringFog.decode("");
    public String sign = NPStringFog.decode("");
    public String text = NPStringFog.decode("");
    public String title = NPStringFog.decode("");
    public int version;
    public String extra = NPStringFog.decode("");
    public boolean enabled = false;
    public boolean visible = false;
    /**
     * Holds the JSON text the entry came from when it is created by fromJson; the public
     * constructor stores whatever the caller passes.
     */
    public String source;

    public ConfigEntry(String source) {
        this.source = source;
    }

    /**
     * Returns null for null or empty text and for malformed JSON, including valid JSON that is not
     * an object; only the empty case is logged.
     */
    public static ConfigEntry fromString(String format) {
        JSONObject json;
if (!TextUtils.isEmpty(format)) {
    try {
        json = new JSONObject(format);
        return ConfigEntry.fromJson(json);
    } catch (JSONException e) {
        return null;
    }
        } else {
            Logger2.info(NPStringFog.decode(""), "");
            return null;
        }
    }

    /**
     * optInt and optBoolean coerce string values, so a string "3" under KEY_COUNT yields 3 and a
     * non-numeric value yields 0. path is the only key read with an explicit fallback.
     */
    public static ConfigEntry fromJson(JSONObject jSONObject) {
        if (jSONObject != null) {
            ConfigEntry configEntry = new ConfigEntry(jSONObject.toString());
            configEntry.id = jSONObject.optInt(KEY_ID);
            configEntry.name = jSONObject.optString(KEY_NAME);
            configEntry.title = jSONObject.optString(KEY_TITLE);
            configEntry.sign = jSONObject.optString(KEY_SIGN);
            configEntry.count = jSONObject.optInt(KEY_COUNT, 0);
            configEntry.path = jSONObject.optString(KEY_PATH, NPStringFog.decode(""));
            configEntry.priority = jSONObject.optInt(KEY_PRIORITY);
            configEntry.url = jSONObject.optString(KEY_URL);
            configEntry.text = jSONObject.optString(KEY_TEXT);
            configEntry.version = jSONObject.optInt(KEY_VERSION);
            configEntry.enabled = jSONObject.optBoolean(KEY_ENABLED);
            configEntry.visible = jSONObject.optBoolean(KEY_VISIBLE);
            return configEntry;
        }

        Logger2.error(NPStringFog.decode(""), "");
        return null;
    }

    /**
     * Appends each field after a label in declaration order; extra is included even though
     * fromJson never sets it, and source is left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(NPStringFog.decode(""));
        sb.append(id);
        sb.append(NPStringFog.decode(""));
        sb.append(name);
        sb.append("");
        sb.append(NPStringFog.decode(""));
        sb.append(count);
        sb.append(NPStringFog.decode(""));
        sb.append(path);
        sb.append("");
        sb.append(NPStringFog.decode(""));
        sb.append(priority);
        sb.append(NPStringFog.decode(""));
        sb.append(url);
        sb.append("");
        sb.append(NPStringFog.decode(""));
        sb.append(sign);
        sb.append("");
        sb.append(NPStringFog.decode(""));
        sb.append(text);
        sb.append("");
        sb.append(NPStringFog.decode(""));
        sb.append(title);
        sb.append("");

        sb.append(NPStringFog.decode(""));
        sb.append(version);
        sb.append(NPStringFog.decode(""));
        sb.append(extra);
        sb.append("");
        sb.append(NPStringFog.decode(""));
        sb.append(enabled);
        sb.append("");
        sb.append(NPStringFog.decode(""));
        sb.append(visible);
        sb.append("");
        return sb.toString();
    }
}
