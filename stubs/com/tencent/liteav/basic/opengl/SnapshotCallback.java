// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.opengl.SnapshotCallback.
package com.tencent.liteav.basic.opengl;

import android.graphics.Bitmap;

public interface SnapshotCallback {
    void onSnapshot(Bitmap bitmap);
}
