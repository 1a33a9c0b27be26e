package cn.jpush.android.location;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A geofence message: a place (longitude, latitude, radius "interval" in metres), whether it fires on entering
 * or leaving ("title"), its text, how often and on which days it may fire, and when it expires.
 * The JSON keys are the field names.
 */
public class LocationMessage implements Serializable {
    public String msgId;
    public int type;
    public int subType;
    public int status;
    public String title;
    public String extras;
    public String link;
    public String scene;
    public double longitude;
    public double latitude;
    public long interval;
    public long expireTime;
    public long repeatEnd;
    public long lastUpdate;
    public int repeatStart;
    public int repeatDays;
    public boolean enabled = true;

    public static LocationMessage parse(JSONObject json) {
        if (json == null || !json.has("msgId")) return null;
        LocationMessage m = new LocationMessage();
        m.updateFrom(json);
        return m;
    }

    public static LocationMessage parse(Context context, JSONObject json) {
        return parse(json);
    }

    /** Takes the fields the JSON has. */
    public void updateFrom(JSONObject o) {
        msgId = o.optString("msgId", msgId);
        type = o.optInt("type", type);
        subType = o.optInt("subType", subType);
        status = o.optInt("status", status);
        title = o.optString("title", title == null ? "" : title);
        extras = o.optString("extras", extras == null ? "" : extras);
        link = o.optString("link", link == null ? "" : link);
        scene = o.optString("scene", scene == null ? "" : scene);
        longitude = o.optDouble("longitude", longitude);
        latitude = o.optDouble("latitude", latitude);
        interval = o.optLong("interval", interval);
        expireTime = o.optLong("expireTime", expireTime);
        repeatEnd = o.optLong("repeatEnd", repeatEnd);
        lastUpdate = o.optLong("lastUpdate", lastUpdate);
        repeatStart = o.optInt("repeatStart", repeatStart);
        repeatDays = o.optInt("repeatDays", repeatDays);
        enabled = o.optBoolean("enabled", enabled);
    }

    /** Keeps the firing state (counts, last time) of the same geofence when its definition is renewed. */
    public void merge(LocationMessage old) {
        if (old == null) return;
        status = old.status;
        subType = old.subType;
        lastUpdate = old.lastUpdate;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("msgId", msgId).put("type", type).put("subType", subType).put("status", status).put("title", title)
                    .put("extras", extras).put("link", link).put("scene", scene).put("longitude", longitude)
                    .put("latitude", latitude).put("interval", interval).put("expireTime", expireTime)
                    .put("repeatEnd", repeatEnd).put("lastUpdate", lastUpdate).put("repeatStart", repeatStart)
                    .put("repeatDays", repeatDays).put("enabled", enabled);
        } catch (Exception ignored) {
        }
        return o;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
