package cn.jiguang.core;

/** Whether the SDK may run at all (switched off when the server disables it). */
public class SdkStatus {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
