/*
 * Fetches a system-information JSONObject through CoreBridge.invokeBridge with code 101, returning
 * null when the bridge returns any other type or throws, and logging the throw at info level.
 */
package cn.jiguang.appinfo;

import android.content.Context;

import obfuse.NPStringFog;

import org.json.JSONObject;

import cn.jiguang.log.Logger2;

public class SystemInfo {

    public static JSONObject getSystemInfo(Context context) {
        try {
            Object result = CoreBridge.invokeBridge(context, NPStringFog.decode(""), 101, null, null, new Object[0]);
            if (result instanceof JSONObject) {
                return (JSONObject) result;
            }
        } catch (Throwable th) {
            String message = NPStringFog.decode("") + th.getMessage();
            Logger2.info(NPStringFog.decode(""), message);
        }
return null;
    }
}
