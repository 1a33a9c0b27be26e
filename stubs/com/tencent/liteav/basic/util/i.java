// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) utility class com.tencent.liteav.basic.util.i
// (only the members the recompiled SDK files call).
package com.tencent.liteav.basic.util;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.liteav.basic.c.b;

import java.lang.ref.WeakReference;

public class i {
    /** The display's rotation (Surface.ROTATION_0 .. ROTATION_270). */
    public static int g(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? 0 : wm.getDefaultDisplay().getRotation();
    }

    /** Reports event code with message (key "EVT_MSG") to the reporter, if it is still there. */
    public static void a(WeakReference<b> reporter, int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("EVT_MSG", message);
        a(reporter, code, bundle);
    }

    public static void a(WeakReference<b> reporter, int code, Bundle param) {
        b r = reporter != null ? reporter.get() : null;
        if (r != null) r.onNotifyEvent(code, param);
    }

    private static long lastCpuMs = -1, lastWallMs;

    /** CPU use since the last call, per mille: {this app, whole system}; the system's is not readable here, so the
     *  app's is given for both. */
    public static int[] a() {
        long cpu = android.os.Process.getElapsedCpuTime(), wall = android.os.SystemClock.elapsedRealtime();
        int perMille = 0;
        if (lastCpuMs >= 0 && wall > lastWallMs) {
            perMille = (int) Math.min(1000, (cpu - lastCpuMs) * 1000 / ((wall - lastWallMs) * Runtime.getRuntime().availableProcessors()));
        }
        lastCpuMs = cpu;
        lastWallMs = wall;
        return new int[]{perMille, perMille};
    }
}
