package cn.jiguang.crash2;

/** Whether the ANR watchdog runs (the server can switch it off). */
public class AnrSettings {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() { return enabled; }

    public static void setEnabled(boolean value) { enabled = value; }
}
