/*
 * Holds one URL fetch record built directly on BaseReport, without TimedReport's timing and
 * network fields. Callers supply the URL, start and end times, an error message and a size through
 * setters. buildPayload copies these values into a new object, and the times are stored as given,
 * not measured here.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import cn.jiguang.log.Logger2;
import cn.jiguang.report.base.BaseReport;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class UrlReport extends BaseReport {
    private long startTime;
    private String url;
    private long endTime;
    private String errorMessage;
    private long size;

    public UrlReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    @Override
    public JSONObject buildPayload() {
        JSONObject payload = new JSONObject();
        try {
            // With Android's JSONObject, a null url or errorMessage removes the key rather than
            // storing null, so an unset field is simply absent.
            payload.put("url", this.url);
            payload.put(NPStringFog.decode(""), startTime);
            payload.put(NPStringFog.decode(""), endTime);
            payload.put(NPStringFog.decode(""), errorMessage);
            payload.put(NPStringFog.decode(""), size);
        } catch (Throwable e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.warn(NPStringFog.decode(""), message);
        }
        return payload;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
