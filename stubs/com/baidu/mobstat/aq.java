// Stand-in for the Baidu Mobstat SDK's internal (obfuscated) com.baidu.mobstat.aq: a stored identity record
// (a name, b key, c token, d id), kept as JSON.
package com.baidu.mobstat;

import org.json.JSONObject;

public class aq {
    public String a;
    public String b;
    public String c;
    public String d;

    /** Parses a record; null when text is not one. */
    public static aq b(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            JSONObject o = new JSONObject(text);
            aq r = new aq();
            r.a = o.optString("name", null);
            r.b = o.optString("key", null);
            r.c = o.optString("token", null);
            r.d = o.optString("id", null);
            return r.d == null ? null : r;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("name", a).put("key", b).put("token", c).put("id", d).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
