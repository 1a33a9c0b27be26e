package cn.jiguang.locationdata;

import org.json.JSONObject;

/** A location fix: when, by which provider, where, how precise and how fast. */
public class LocationRecord {
    public long time;
    public String provider;
    public double latitude;
    public double longitude;
    public float accuracy;
    public float speed;

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("time", time).put("provider", provider).put("lat", latitude).put("lng", longitude)
                    .put("accuracy", accuracy).put("speed", speed);
        } catch (Exception ignored) {
        }
        return o;
    }
}
