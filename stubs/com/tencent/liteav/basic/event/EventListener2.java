// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.event.EventListener2: receives an engine's
// events (the SDK's event codes) with their parameters.
package com.tencent.liteav.basic.event;

import android.os.Bundle;

public interface EventListener2 {
    void onNotifyEvent(int event, Bundle param);
}
