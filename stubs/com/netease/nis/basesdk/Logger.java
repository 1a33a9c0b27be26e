// Stand-in for NetEase NIS base SDK's com.netease.nis.basesdk.Logger (not served): logs through android.util.Log.
package com.netease.nis.basesdk;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
