/*
 * Records a one-shot result with no timing: recordFull sets extra, result code, tag and response
 * code but never calls markStart or markEnd, so the duration stays 0.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import obfuse.NPStringFog;

/**
 * <p>一般数据上报
 */
public class ResultReport extends DetailReport {
    public ResultReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    public void recordFull(String extra, int resultCode, String tag, int responseCode) {
        setExtra(extra);
        setResultCode(resultCode);
        setTag(tag);
        setResponseCode(responseCode);
    }
}
