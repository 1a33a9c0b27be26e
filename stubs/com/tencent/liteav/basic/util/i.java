// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) utility class com.tencent.liteav.basic.util.i
// (only the members the recompiled SDK files call).
package com.tencent.liteav.basic.util;

import android.content.Context;
import android.view.WindowManager;

public class i {
    /** The display's rotation (Surface.ROTATION_0 .. ROTATION_270). */
    public static int g(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? 0 : wm.getDefaultDisplay().getRotation();
    }
}
