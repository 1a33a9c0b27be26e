package cn.jiguang.crash2;

/** Whether crash reports are collected (the server can switch it off). */
public class CrashConfig {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() { return enabled; }

    public static void setEnabled(boolean value) { enabled = value; }
}
