package cn.jiguang.common;

import android.content.Context;
import android.os.Build;

import cn.jiguang.internal.JConstants;

/** The client description sent as a request header: SDK version, OS version, device model and package. */
public class ContextInfo {
    public static String getHeaderValue(Context context) {
        String pkg = context == null ? "" : context.getPackageName();
        return JConstants.SDK_NAME + "/" + JConstants.SDK_VERSION_INT + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + "; " + pkg + ")";
    }
}
