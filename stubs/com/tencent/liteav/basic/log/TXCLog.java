// Stand-in for the Tencent LiteAV SDK's internal logger com.tencent.liteav.basic.log.TXCLog (native log writer in the
// SDK): writes to android.util.Log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void init() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** msg is a String.format pattern when args are given. */
    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
