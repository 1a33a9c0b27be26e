// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.module.Monitor, which sends push logs to
// Tencent's monitoring service: here the entries go to android.util.Log.
package com.tencent.liteav.basic.module;

import android.util.Log;

public class Monitor {
    public static void a(String url, int code, String message) {
        Log.i("Monitor", code + " " + url + " " + message);
    }

    /** Flushes the pending entries (none are kept here). */
    public static void a() {
    }
}
