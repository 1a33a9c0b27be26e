/*
 * Adds four detail fields to the timing fields of TimedReport: an enabled flag, a tag, extra text
 * and a result code. buildDetails emits these four fields, and TimedReport's buildPayload then
 * appends the shared fields.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import cn.jiguang.control.SdkFacade;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>需要上报具体数据的日志，实际使用的类，增加了数据字段
 */
public class DetailReport extends TimedReport {
    private int enabled;
    private String tag = NPStringFog.decode("");
    private String extra = NPStringFog.decode("");
    private int resultCode;

    public DetailReport(Context context, String type) {
        super(context, type);
        // Read once at construction: 0 when SdkFacade.pushEnabled is true, 1 otherwise; later
        // changes to that flag are not reflected.
        this.enabled = SdkFacade.pushEnabled ? 0 : 1;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public JSONObject buildDetails() throws JSONException {
        JSONObject details = new JSONObject();
        details.put(NPStringFog.decode(""), enabled);
        details.put(NPStringFog.decode(""), tag);
        details.put(NPStringFog.decode(""), extra);
        details.put(NPStringFog.decode(""), resultCode);
        return details;
    }
}
