package cn.jiguang.ax;

import android.os.Build;

/** Whether the device runs only 64-bit apps (no 32-bit ABI). */
public class c {
    public static boolean b() {
        return Build.SUPPORTED_32_BIT_ABIS.length == 0;
    }
}
