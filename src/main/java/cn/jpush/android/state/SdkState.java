package cn.jpush.android.state;

import cn.jiguang.internal.JConstants;

/** Whether the push half may run, and the version of the core it runs on. */
public class SdkState {
    public static final int coreVersionCode = JConstants.SDK_VERSION_INT;
    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled && cn.jiguang.core.SdkStatus.isEnabled();
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
