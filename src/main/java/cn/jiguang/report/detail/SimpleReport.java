/*
 * Times an operation with only a network code and extra text; the result code stays 0 and the tag
 * keeps its initial value because neither method sets them.
 */
package cn.jiguang.report.detail;

import android.content.Context;

import obfuse.NPStringFog;

/**
 * <p>一般数据上报，无状态码
 */
public class SimpleReport extends DetailReport {
    public SimpleReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    public void recordStart(int netType) {
        markStart();
        setNetworkCode(netType);
    }

    public void recordEnd(String extra) {
        setExtra(extra);
        markEnd();
    }
}
