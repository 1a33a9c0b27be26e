// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.liteav.basic.util.g: the SDK's Handler.
package com.tencent.liteav.basic.util;

import android.os.Handler;
import android.os.Looper;

public class g extends Handler {
    public g(Looper looper) {
        super(looper);
    }
}
