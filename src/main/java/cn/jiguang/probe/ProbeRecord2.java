/*
 * Holds one probe record and converts it to and from JSON. fromJson and listFromJson read records:
 * the type, address, times, error code and network type are required, and the rest are optional.
 * toJson writes a record back, leaving out empty content, a zero uid, and a location outside the
 * valid latitude and longitude ranges.
 */
package cn.jiguang.probe;

import android.text.TextUtils;

import java.util.LinkedList;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProbeRecord2 {

    public String content;
    public int type;
    public Endpoint address;
    public long startTime;
    public long endTime;
    public int errorCode;
    public int netType;
    public long uid;
    public double latitude;
    public double longitude;
    public long accuracy;

    /**
     * Returns null for a null or empty object. It also returns null when a required field read
     * with getInt, getString or getLong is missing or has the wrong type, because that throws
     * JSONException.
     */
    public static ProbeRecord2 fromJson(JSONObject jSONObject) {
        if (jSONObject == null || jSONObject.length() == 0) {
            return null;
        }
        try {
            ProbeRecord2 probeRecord = new ProbeRecord2();
            probeRecord.content = jSONObject.optString(NPStringFog.decode(""));
            probeRecord.type = jSONObject.getInt(NPStringFog.decode(""));
            // Stores whatever Endpoint.parse returns for the address string.
            probeRecord.address = Endpoint.parse(jSONObject.getString(NPStringFog.decode("")));
            probeRecord.startTime = jSONObject.getLong(NPStringFog.decode(""));
            probeRecord.endTime = jSONObject.getLong(NPStringFog.decode(""));
            probeRecord.errorCode = jSONObject.getInt(NPStringFog.decode(""));
            probeRecord.netType = jSONObject.getInt(NPStringFog.decode(""));
            probeRecord.uid = jSONObject.optLong("uid");
            // optDouble yields NaN for a missing key. NaN fails every comparison in
            // isValidLocation, so toJson later omits the location.
            probeRecord.latitude = jSONObject.optDouble(NPStringFog.decode(""));
            probeRecord.longitude = jSONObject.optDouble(NPStringFog.decode(""));
            probeRecord.accuracy = jSONObject.optLong(NPStringFog.decode(""));
            return probeRecord;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Returns an empty list for a null or empty string. Results of fromJson are added unchecked,
     * so the list can hold nulls. A malformed array, or an element that is not an object, stops
     * the loop and keeps the records added before it.
     */
    public static LinkedList<ProbeRecord2> listFromJson(String str) {
        LinkedList<ProbeRecord2> linkedList = new LinkedList<>();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                for (int i = 0; i < jSONArray.length(); i++) {
                    linkedList.add(fromJson(jSONArray.getJSONObject(i)));
                }
            } catch (JSONException unused) {
            }
        }
        return linkedList;
    }

    /**
     * Bounds are open: a latitude of exactly 90 or a longitude of exactly -180 is rejected, while
     * (0, 0) is accepted.
     */
    private static boolean isValidLocation(double d, double d2) {
        return d > -90.0d && d < 90.0d && d2 > -180.0d && d2 < 180.0d;
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.content)) {
                jSONObject.put(NPStringFog.decode(""), this.content);
            }
            jSONObject.put(NPStringFog.decode(""), this.type);
            // address must be non-null before calling, since the catch here only handles
            // JSONException.
            jSONObject.put(NPStringFog.decode(""), this.address.toString());
            jSONObject.put(NPStringFog.decode(""), this.startTime);
            jSONObject.put(NPStringFog.decode(""), this.endTime);
            jSONObject.put(NPStringFog.decode(""), this.errorCode);
            jSONObject.put(NPStringFog.decode(""), this.netType);
            long j = this.uid;
            // A uid of 0 is treated as unset and not written.
            if (j != 0) {
                jSONObject.put("uid", j);
            }
            if (isValidLocation(this.latitude, this.longitude)) {
                jSONObject.put(NPStringFog.decode(""), this.latitude);
                jSONObject.put(NPStringFog.decode(""), this.longitude);
                jSONObject.put(NPStringFog.decode(""), this.accuracy);
            }
        } catch (JSONException unused) {
        }
        return jSONObject;
    }
}
