/*
 * Builds the JSON body describing a probe client: type, name, version, a constant zero field, and
 * optional uid, address, location with timestamp, id list and mode. withMode is the only way to
 * change the mode. retries and timeout are private, start at 0 and have no setter, so the non-zero
 * checks for them never pass and they are never written.
 */
package cn.jiguang.probe;

import java.util.Set;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProbeReport {
    public String address;
    public String version;
    public String name;
    public long uid;
    public double latitude;
    public double longitude;
    public long timestamp;
    public int type;
    private int mode = 0;
    private int retries = 0;
    private int timeout = 0;

    public ProbeReport(int i, String str, String str2, long j, String str3, double d, double d2, long j2) {
        this.type = i;
        this.name = str;
        this.version = str2;
        this.uid = j;
        this.address = str3;
        this.latitude = d;
        this.longitude = d2;
        this.timestamp = j2;
    }

    /**
     * Same open-range rule as the record class, so a NaN or boundary coordinate drops the location
     * block.
     */
    private static boolean isValidLocation(double d, double d2) {
        return d > -90.0d && d < 90.0d && d2 > -180.0d && d2 < 180.0d;
    }

    /**
     * Returns this, so it can be chained right after the constructor.
     */
    public ProbeReport withMode(int i) {
        this.mode = i;
        return this;
    }

    public JSONObject toJson(Set<String> set) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(NPStringFog.decode(""), this.type);
            jSONObject.put(NPStringFog.decode(""), this.name);
            jSONObject.put(NPStringFog.decode(""), this.version);
            jSONObject.put(NPStringFog.decode(""), 0);
            long j = this.uid;
            if (j != 0) {
                jSONObject.put("uid", j);
            }
            if (this.address != null) {
                jSONObject.put(NPStringFog.decode(""), this.address);
            }
            // The timestamp is written only together with a valid location.
            if (isValidLocation(this.latitude, this.longitude)) {
                jSONObject.put(NPStringFog.decode(""), this.latitude);
                jSONObject.put(NPStringFog.decode(""), this.longitude);
                jSONObject.put(NPStringFog.decode(""), this.timestamp);
            }
            // A null or empty set leaves the key out. Otherwise the ids go into the array in the
            // set's own iteration order.
            if (set != null && !set.isEmpty()) {
                JSONArray jSONArray = new JSONArray();
                for (String str : set) {
                    jSONArray.put(str);
                }
                jSONObject.put(NPStringFog.decode(""), jSONArray);
            }
            int i = this.retries;
            if (i != 0) {
                jSONObject.put(NPStringFog.decode(""), i);
            }
            int i2 = this.timeout;
            if (i2 != 0) {
                jSONObject.put(NPStringFog.decode(""), i2);
            }
            int i3 = this.mode;
            // Negative modes leave the key out, 0 (the default) is sent as 1, and any positive
            // value is sent unchanged. Example: withMode(-1) omits the key, withMode(0) sends 1,
            // and withMode(3) sends 3.
            if (i3 >= 0) {
                jSONObject.put(NPStringFog.decode(""), i3 == 0 ? 1 : this.mode);
            }
        } catch (JSONException e) {
        }
        return jSONObject;
    }
}
