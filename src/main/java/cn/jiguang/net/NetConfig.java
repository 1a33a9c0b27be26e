package cn.jiguang.net;

/** The network mode the server set for the SDK's HTTP traffic (-1 = not set). */
public class NetConfig {
    private static volatile int mode = -1;

    public static void setMode(int value) {
        mode = value;
    }

    public static int getMode() {
        return mode;
    }
}
