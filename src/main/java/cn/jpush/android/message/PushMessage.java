/*
 * Holds a title, a content string and a timestamp, and converts them to and from a JSONObject.
 * fromJson returns null for a null object, and toJson logs and returns null if a put throws.
 */
package cn.jpush.android.message;

import cn.jpush.android.helper.Logger;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class PushMessage {
    public String title;
    public String content;
    public long time;

    public static PushMessage of(String title, String content, long time) {
        PushMessage message =new PushMessage();
        message.title = title;
        message.content = content;
        message.time = time;
        return message;
    }

    /**
     * optString and optLong fill in their defaults for missing keys instead of throwing, so a
     * partial object still yields a message.
     */
    public static PushMessage fromJson(JSONObject object) {
        if (object != null) {
            PushMessage message = new PushMessage();
            message.title = object.optString(NPStringFog.decode(""));
            message.content = object.optString(NPStringFog.decode(""));
            message.time = object.optLong(NPStringFog.decode(""));
            return message;
        }
        return null;
    }

    public JSONObject toJson() {

        try {
            JSONObject object = new JSONObject();
            object.put(NPStringFog.decode(""), title);
            object.put(NPStringFog.decode(""), content);
            object.put(NPStringFog.decode(""), time);
            return object;
        } catch (Throwable throwable) {
            // Only the exception message is logged; the caller gets null and must check for it.
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + throwable.getMessage());
        }

        return null;
    }
}
