/*
 * Forwards report events as a Bundle holding apiId, msg and data (the JSON as a string) to one of
 * two dispatch routes, chosen by whether CoreBootstrap reports ready. reportThrottled wraps an api
 * id in a one-field JSON object, sends it under report id 2021 and drops calls made within 2000 ms
 * of the last one it sent.
 */
package cn.jiguang.report3;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.dispatch3.DispatchHelper;
import cn.jiguang.device.ActionSender;
import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class StatReporter {
    /**
     * Time of the last throttled report sent. It starts at 0, so the first call passes, and one
     * value is shared by every apiId.
     */
    private static long lastSendTime;

    public static void reportThrottled(Context context, int apiId) {
        String msg = NPStringFog.decode("") + apiId;
        final String tag = NPStringFog.decode("");
        Logger2.debug(tag, msg);

        long now = System.currentTimeMillis();
        // After a send at 10000 ms, a call at 11500 (gap 1500) is dropped and a call at 12000 (gap
        // 2000) goes through.
        if (now - lastSendTime < 2000L) {
            Logger2.debug(tag, NPStringFog.decode("") + apiId);
            return;
        }
        lastSendTime = now;

        JSONObject data = new JSONObject();
        try {
            // If put fails, the report is still sent with an empty object.
            data.put(NPStringFog.decode(""), apiId);
        } catch (Throwable th) {
        }
        report(context, 2021, NPStringFog.decode(""), data);
    }

    /**
     * 转发上报内容
     * @param tag 上报编号
     * @param msg 上报说明
     * @param extra 扩展内容
     */
    public static void report(Context context, int tag, String msg, JSONObject extra) {
        dispatch(context, tag, msg, extra);
    }

    /**
     * A null context is logged and dropped, and null data is sent as a null "data" string.
     */
    public static void dispatch(Context context, int apiId, String msg, JSONObject data) {
        if (context == null) {
            Logger2.error(NPStringFog.decode(""), "");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("apiId", apiId);
        bundle.putString("msg", msg);
        bundle.putString("data", data == null ? null : data.toString());
        // When the core is ready the bundle goes through ActionSender; otherwise DispatchHelper
        // handles it.
        if (CoreBootstrap.isReady()) {
            ActionSender.dispatch(context, NPStringFog.decode(""), bundle);
        } else {
            DispatchHelper.handleAction(context, NPStringFog.decode(""), bundle);
        }
    }
}
