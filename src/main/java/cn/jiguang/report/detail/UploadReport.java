/*
 * Times an upload. A nonzero HTTP code passed to recordStart sets network code 1 and becomes the
 * response code, while 0 leaves both unchanged. recordEnd fills extra, result code and tag, then
 * stamps the end.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import obfuse.NPStringFog;

public class UploadReport extends DetailReport {
    public UploadReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    public void recordStart(int httpCode) {
        markStart();
        if (httpCode != 0) {
            setNetworkCode(1);
            setResponseCode(httpCode);
        }
    }

    public void recordEnd(String extra, int resultCode, String tag) {
        setExtra(extra);
        setResultCode(resultCode);
        setTag(tag);
        markEnd();
    }
}
