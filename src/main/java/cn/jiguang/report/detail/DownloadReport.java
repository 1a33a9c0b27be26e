/*
 * Times a download. recordStart stamps the start and takes an int: a nonzero value is stored as
 * the response code with the network code set to 1. recordEnd fills extra, result code and tag
 * before stamping the end.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import obfuse.NPStringFog;

public class DownloadReport extends DetailReport {
    public DownloadReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    public void recordStart(int netType) {
        markStart();
        setNetworkCode(netType);
        // Example: recordStart(404) ends with networkCode 1 and responseCode 404; recordStart(0)
        // leaves networkCode 0 and responseCode untouched.
        if(netType !=0 ){
            setNetworkCode(1);
            setResponseCode(netType);
        }
    }

    public void recordEnd(String extra, int resultCode, String tag) {
        setExtra(extra);
        setResultCode(resultCode);
        setTag(tag);
        markEnd();
    }
}
