/*
 * Value report whose single value is the app key passed to the constructor.
 */
package cn.jiguang.report.value;

import android.content.Context;

import obfuse.NPStringFog;

public class AppKeyReport extends ValueReport {

    public AppKeyReport(Context context, String appKey) {
        super(context, NPStringFog.decode(""));
        setValue(appKey);
    }
}
