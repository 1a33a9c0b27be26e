/*
 * Times a connection attempt: recordStart stamps the start and stores the network code, and
 * recordEnd stores extra, result code and the ip as the tag before stamping the end.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import obfuse.NPStringFog;

public class ConnectDetailReport extends DetailReport {
    public ConnectDetailReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    public void recordStart(int netType) {
        markStart();
        setNetworkCode(netType);
    }

    public void recordEnd(String extra, int resultCode, String ip) {
        setExtra(extra);
        setResultCode(resultCode);
        setTag(ip);
        markEnd();
    }
}
