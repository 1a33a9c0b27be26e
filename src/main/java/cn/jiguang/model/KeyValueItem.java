/*
 * Holds a name, an arbitrary JSON value and an extra string read from a `JSONObject`, and writes
 * them back with `toJson`. `optString` turns a missing name or extra into an empty string, while a
 * missing value stays null. `put` with a null value drops the key, so an absent value stays absent
 * in the output.
 */
package cn.jiguang.model;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValueItem {

    private String name;
    private Object value;
    private String extra;

    public KeyValueItem(JSONObject json) {
        this.name = json.optString(NPStringFog.decode(""));
        this.value = json.opt("");
        this.extra = json.optString(NPStringFog.decode(""));
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(NPStringFog.decode(""), name);
            json.put("", value);
            json.put(NPStringFog.decode(""), extra);
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public String toString() {
        return NPStringFog.decode("") + name + "" +
                NPStringFog.decode("") + value + "" +
                NPStringFog.decode("") + extra + "";
    }
}
