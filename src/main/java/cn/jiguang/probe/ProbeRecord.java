/*
 * Holds the probe history of one endpoint and converts it to and from the JSON string that
 * HostCache stores per endpoint. fromJson and toJson use the same six keys. HostCache's comparator
 * reads status, preferred, latency and timestamp to rank endpoints.
 */
package cn.jiguang.probe;

import android.text.TextUtils;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProbeRecord {

    final Endpoint endpoint;

    /**
     * 1 after a successful connection and -1 after a failed one, as ConnectTask records them. 0
     * when nothing has been recorded.
     */
    int status;
    /**
     * Milliseconds stamped by HostCache.selectEndpoints. Records more than three minutes apart are
     * ranked by this value.
     */
    long timestamp;
    /**
     * Milliseconds taken by a failed attempt. It is 0 after a success or when unknown, and 0 is
     * skipped when ranking.
     */
    long latency;
    /**
     * 1 once selectEndpoints has marked this endpoint as its first usable one, otherwise 0.
     */
    int preferred;

    public ProbeRecord(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public static ProbeRecord fromJson(String json) {
        if (TextUtils.isEmpty(json))
            return null;

        try {
            JSONObject jsonObject = new JSONObject(json);

            // Host and port are required: if either is missing, getString or getInt throws and
            // null is returned. The other fields default to 0.
            String host = jsonObject.getString(NPStringFog.decode(""));
            int port = jsonObject.getInt(NPStringFog.decode(""));

            Endpoint ep = new Endpoint(host, port);

            ProbeRecord obj = new ProbeRecord(ep);
            obj.status = jsonObject.optInt(NPStringFog.decode(""));
            obj.timestamp = jsonObject.optLong(NPStringFog.decode(""));
            obj.latency = jsonObject.optLong(NPStringFog.decode(""));
            obj.preferred = jsonObject.optInt(NPStringFog.decode(""));
            return obj;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(NPStringFog.decode(""), endpoint.host);
            jsonObject.put(NPStringFog.decode(""), endpoint.port);
            jsonObject.put(NPStringFog.decode(""), status);
            jsonObject.put(NPStringFog.decode(""), timestamp);
            jsonObject.put(NPStringFog.decode(""), latency);
            jsonObject.put(NPStringFog.decode(""), preferred);
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProbeRecord)) return false;

        ProbeRecord that = (ProbeRecord) o;

        // Every field is compared, so the comparator's equality shortcut matches only identical
        // records.
        if (status != that.status) return false;
        if (timestamp != that.timestamp) return false;
        if (latency != that.latency) return false;

        if (preferred != that.preferred) return false;
        return endpoint != null ? endpoint.equals(that.endpoint) : that.endpoint == null;

    }

    @Override
    public int hashCode() {
        int result = endpoint != null ? endpoint.hashCode() : 0;
        result = 31 * result + status;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (latency ^ (latency >>> 32));
        result = 31 * result + (int) (preferred);
        return result;
    }

    @Override
    public String toString() {
        return NPStringFog.decode("") + endpoint + NPStringFog.decode("") + status
                + NPStringFog.decode("") + timestamp + NPStringFog.decode("") + latency
                + NPStringFog.decode("") + preferred + "";
    }
}
