/*
 * Uploads the stored crash records in the background. `doWork` builds a payload from the records
 * file, the network type, base info and an optional config object, then sends it through
 * `ReportSender` with itself as callback. `onFinish` deletes the records file only on response
 * code 0, so records kept after a failed upload are sent again by a later task together with newer
 * crashes.
 */
package cn.jiguang.crash;

import android.content.Context;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.cache3.ReportSender;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.dispatch2.JCoreActionHandler;
import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.thread.ExceptionSafeTask;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReportTask extends ExceptionSafeTask implements ReportCallBack {
    public CrashReportTask() {
        this.tag = NPStringFog.decode("");
    }

    /**
     * Returns null when no records can be read, so nothing is sent. An exception while adding
     * fields is swallowed, and the partly filled object is still returned.
     */
    private JSONObject buildReportJson(Context context) {
        JSONArray jsonArray = CrashHandler.readCrashRecords(context);
        if (jsonArray == null) {
            return null;
        }

        JSONObject theObject = new JSONObject();
        try {
            theObject.put(NPStringFog.decode(""), jsonArray);
            theObject.put(NPStringFog.decode(""), NetworkUtils2.getNetworkTypeName(context));
            AnalyticsHelper.putBaseInfo(context, theObject, NPStringFog.decode(""));
            Object config = JCoreActionHandler.fetchJsonConfig(context);
            JSONObject configJSONObject = (config instanceof JSONObject) ? (JSONObject) config : null;
            // Config is attached only when it is a non-empty `JSONObject`.
            if (configJSONObject != null && configJSONObject.length() > 0) {
                theObject.put(NPStringFog.decode(""), configJSONObject);
            }

        } catch (Exception e) {
        }

        return theObject;
    }

    @Override
    public void doWork() {
        String tag = NPStringFog.decode("");
        try {
            Context context = ContextHolder.getContext(null);
            if (context == null) {
                Logger2.warn(tag, NPStringFog.decode(""));
                return;
            }

            JSONObject reportJsonObject = buildReportJson(context);
            if (reportJsonObject != null) {
                ReportSender.sendObject(context, reportJsonObject, this);
            }

        } catch (Throwable th) {
            Logger2.error(tag, NPStringFog.decode("") + th);
        }
    }

    @Override
    public void onFinish(int responseCode) {
        Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + responseCode);
        // Any other code keeps the file, so counts continue to accumulate until an upload
        // succeeds.
        if (responseCode == 0) {
            Context context = ContextHolder.getContext(null);
            CrashHandler.clearCrashRecords(context);
        }
    }

}
