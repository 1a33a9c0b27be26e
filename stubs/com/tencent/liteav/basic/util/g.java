// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.liteav.basic.util.g: the SDK's Handler.
package com.tencent.liteav.basic.util;

import android.os.Handler;
import android.os.Looper;

public class g extends Handler {
    public g(Looper looper) {
        super(looper);
    }

    /** Runs r on this handler's thread: now when already there, else posted. */
    public void a(Runnable r) {
        if (Looper.myLooper() == getLooper()) r.run();
        else post(r);
    }
}
