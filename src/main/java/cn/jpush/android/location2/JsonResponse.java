/*
 * Parses a response body into a JSON object and a separate JSON array. The constructors call
 * parseBody immediately, so the getters are ready as soon as construction returns. The body layout
 * is a short error code, then, only when that code is 0, a short byte length followed by that many
 * bytes of JSON text.
 */
package cn.jpush.android.location2;

import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @说明: Json数据消息
 */

public class JsonResponse extends JPushResponse {
    /**
     * Stays -1 when the body is null. Otherwise it holds the status read from the body, where any
     * non-zero value means json and jsonArray stay null.
     */
    private int errorCode = -1;
    private JSONObject json;
    private JSONArray jsonArray;

    public JsonResponse(int cmd, long rid, long requestId, ByteBuffer body) {
        super(cmd, rid, requestId, body);
        parseBody();
    }

    public JsonResponse(JPushResponse util) {
        this(util.getCmd(), util.getRid(), util.rquestId, util.getBody());
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    /**
     * Reads the buffer from its current position. The array is taken out of the parsed object and
     * the object is stored without it. If that key is missing, getJSONArray throws, and the catch
     * leaves both json and jsonArray null. An empty string also leaves both null.
     */
    @Override
    public void parseBody() {
        String ARRAY = NPStringFog.decode("");
        try {
            if (body == null) {
                Logger.ww("", NPStringFog.decode(""));
            } else {
                //Get Error Code.
                errorCode = body.getShort();

                if (errorCode == 0) {
                    //Get Body length with short.
                    int len = body.getShort();
                    // The length comes from a signed short. A length above 32767 arrives negative,
                    // the allocation fails, and the catch leaves both fields unset.
                    byte[] b = new byte[len];
                    body.get(b);

                    String json_string = new String(b, NPStringFog.decode(""));

                    Logger.d("", NPStringFog.decode("") + json_string);

                    if (!TextUtils.isEmpty(json_string)) {
                        JSONObject json1 = new JSONObject(json_string);
                        // jsonArray is set before remove, so the array survives the removal, and
                        // json is only assigned once extraction has succeeded.
                        jsonArray = json1.getJSONArray(ARRAY);
                        json1.remove(ARRAY);
                        json = json1;
                    }
                } else {
                    Logger.ww("", NPStringFog.decode("") + errorCode);
                }
            }
        } catch (Throwable e) {
            Logger.ww("", NPStringFog.decode(""));
        }
    }

    @Override
    public String toString() {
        return NPStringFog.decode("") + json + NPStringFog.decode("") + jsonArray + NPStringFog.decode("") + super.toString();
    }
}
