/*
 * Times a connection like the detailed variant but sets no tag; recordEnd stores extra and result
 * code, then stamps the end, so the duration spans recordStart to recordEnd.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import obfuse.NPStringFog;

public class ConnectReport extends DetailReport {
    public ConnectReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    public void recordStart(int netType) {
        markStart();
        setNetworkCode(netType);
    }

    public void recordEnd(String extra, int resultCode) {
        setExtra(extra);
        setResultCode(resultCode);
        markEnd();
    }
}
