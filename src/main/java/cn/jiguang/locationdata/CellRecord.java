package cn.jiguang.locationdata;

import org.json.JSONObject;

/** The serving cell the device is attached to. */
public class CellRecord {
    public long timestamp;
    public int mcc;
    public int mnc;
    public String networkOperator;
    public String radioType;
    public String subscriberId;
    public int signalStrength;
    public long cid;
    public int lac;

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("timestamp", timestamp).put("mcc", mcc).put("mnc", mnc).put("network_operator", networkOperator)
                    .put("radio_type", radioType).put("subscriber_id", subscriberId).put("signal_strength", signalStrength)
                    .put("cid", cid).put("lac", lac);
        } catch (Exception ignored) {
        }
        return o;
    }
}
