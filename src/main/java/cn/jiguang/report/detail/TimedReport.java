/*
 * Adds timing and network context to BaseReport. Subclasses call markStart and markEnd around the
 * work and use the setters for the codes. buildPayload takes the object from the subclass's
 * buildDetails and appends device, app key, retry count, duration, network code and response code.
 * The duration is computed on each buildPayload call, not at markEnd.
 */
package cn.jiguang.report.detail;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.TelephonyUtil;
import cn.jiguang.log.Logger2;
import cn.jiguang.report.base.BaseReport;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上报抽象类
 */
public abstract class TimedReport extends BaseReport {
    private long startTime;
    private long endTime;
    private int responseCode;
    private String deviceId = "";
    private String appKey = "";
    private int networkCode;
    private long durationMs;
    private int retryCount;

    public TimedReport(Context context, String type) {
        super(context, type);
        // Filled from NetworkUtils2 first, then replaced by the operator string from TelephonyUtil
        // when that string is non-empty.
        this.deviceId = NetworkUtils2.getNetworkType(context);
        String networkTypeExt = TelephonyUtil.getNetworkOperator(context, false);
        if (!TextUtils.isEmpty(networkTypeExt)) {
            this.deviceId = networkTypeExt;
        }
    }

    @Override
    public JSONObject buildPayload() {
        String responseKey = NPStringFog.decode("");
        try {
            // Example: markStart at 1000 ms and markEnd at 1250 ms gives 250; if neither ran, both
            // times are 0 and so is the duration.
            durationMs = endTime - startTime;
            // The shared fields are added to the subclass's own object, so a subclass key matching
            // one of these names is overwritten.
            JSONObject payload = buildDetails();
            payload.put(NPStringFog.decode(""), deviceId);
            payload.put(NPStringFog.decode(""), appKey);
            // Nothing in this class changes appKey or retryCount, so they are sent as their
            // initial values.
            payload.put(NPStringFog.decode(""), retryCount);
            payload.put(NPStringFog.decode(""), durationMs);
            payload.put(NPStringFog.decode(""), networkCode);
            payload.put(responseKey, responseCode);
            payload.put(responseKey, responseCode);
            return payload;
        } catch (JSONException e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.debug(NPStringFog.decode(""), message);
        }
        return null;
    }

    public void setNetworkCode(int networkCode) {
        this.networkCode = networkCode;
    }

    public abstract JSONObject buildDetails() throws JSONException;

    /**
     * Uses wall-clock time, so a clock change between markStart and markEnd skews the duration.
     */
    public void markStart() {
        this.startTime = System.currentTimeMillis();
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void markEnd() {
        this.endTime = System.currentTimeMillis();
    }
}
