/*
 * Base of every report record. The constructor fixes a type, a per-instance session id and a
 * creation timestamp, and a process-wide id is shared by all reports. toJson wraps the payload
 * built by a subclass together with these fields. It returns null when buildPayload yields null or
 * when a field cannot be added.
 */
package cn.jiguang.report.base;

import android.content.Context;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.ServerTime;

import java.util.UUID;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReport {
    /**
     * Created once when the class loads, so every report made in the same process shares this id,
     * unlike sessionId.
     */
    private static String processId = UUID.randomUUID().toString();
    private String type;
    private String sessionId;
    private long timestamp;

    public BaseReport(Context context, String type) {
        this.type = type;
        this.sessionId = UUID.randomUUID().toString();
        // Without a Context the stamp is local wall-clock time in whole seconds (1700000000123 ms
        // becomes 1700000000); with one it comes from ServerTime.
        timestamp = context == null ?
                System.currentTimeMillis() / 1000 : ServerTime.getServerTime(context);
    }

    public abstract JSONObject buildPayload();

    /**
     * Calls buildPayload afresh on each call, so subclass state changed after an earlier call
     * shows up in later output.
     */
    public JSONObject toJson() {
        JSONObject payload = buildPayload();
        if (payload == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(NPStringFog.decode(""), this.type);
            jsonObject.put("", processId);
            jsonObject.put(NPStringFog.decode(""), this.sessionId);
            jsonObject.put(NPStringFog.decode(""), timestamp);
            jsonObject.put(NPStringFog.decode(""), payload);
            return jsonObject;
        } catch (JSONException e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.debug(NPStringFog.decode(""), message);
        }
        return null;
    }

    public String getSessionId() {
        return sessionId;
    }
}
