// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.VideoFrameListener.
package com.tencent.liteav;

import com.tencent.liteav.basic.structs.TXSVideoFrame;

public interface VideoFrameListener {
    void onVideoFrame(String userId, int streamType, TXSVideoFrame frame);
}
