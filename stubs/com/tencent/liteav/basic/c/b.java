// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) event reporter interface com.tencent.liteav.basic.c.b:
// receives the SDK's event codes with their parameters.
package com.tencent.liteav.basic.c;

import android.os.Bundle;

public interface b {
    void onNotifyEvent(int event, Bundle param);
}
