/*
 * Carries a single string value: buildPayload puts it under one key next to a constant 1, and
 * BaseReport.toJson wraps that payload with the common fields. The toJson and getSessionId
 * overrides only delegate to BaseReport.
 */
package cn.jiguang.report.value;

import android.content.Context;

import cn.jiguang.log.Logger2;

import cn.jiguang.report.base.BaseReport;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class ValueReport extends BaseReport {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public ValueReport(Context context, String type) {
        super(context, type);
    }

    @Override
    public JSONObject toJson() {
        return super.toJson();
    }

    @Override
    public String getSessionId() {
        return super.getSessionId();
    }

    @Override
    public JSONObject buildPayload() {
        // Returns an object even after a failure, which is logged as a warning, so toJson returns
        // null here only when adding the common fields fails.
        JSONObject payload = new JSONObject();
        try {
            payload.put(NPStringFog.decode(""), value);
            // The value stays null until setValue runs, in which case Android omits its key; the 1
            // is written unchanged in every value report.
            payload.put(NPStringFog.decode(""), 1);
        } catch (Throwable e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.warn(NPStringFog.decode(""), message);
        }
        return payload;
    }
}
