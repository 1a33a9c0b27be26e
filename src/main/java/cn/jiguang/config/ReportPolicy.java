package cn.jiguang.config;

import android.content.Context;

import cn.jiguang.core.SdkStatus;

/** Whether reports may be sent now: the SDK is on and the device has a network. */
public class ReportPolicy {
    public static boolean isAllowed(Context context) {
        return context != null && SdkStatus.isEnabled() && cn.jiguang.device2.NetworkUtils2.isNetworkConnected();
    }
}
