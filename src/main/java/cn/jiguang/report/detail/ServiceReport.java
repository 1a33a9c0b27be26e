/*
 * Times a service operation. recordStart stamps the start, and a nonzero HTTP code sets network
 * code 1 and becomes the response code. recordEnd stores its responseCode argument as the result
 * code, together with extra and tag, before stamping the end.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import obfuse.NPStringFog;

public class ServiceReport extends DetailReport {
    public ServiceReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    public void recordStart(int httpCode) {
        markStart();
        if (httpCode != 0) {
            setNetworkCode(1);
            setResponseCode(httpCode);
        }
    }

    /**
     * @param extra        附加数据
     * @param tag          备注
     */
    public void recordEnd(String extra, int responseCode, String tag) {
        setExtra(extra);
        setResultCode(responseCode);
        setTag(tag);
        markEnd();
    }
}
