// Stand-in for the Netease NIS base SDK's com.netease.nis.basesdk.Logger (not served by Maven Central): android.util.Log.
package com.netease.nis.basesdk;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
