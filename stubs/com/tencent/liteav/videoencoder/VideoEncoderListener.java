// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.videoencoder.VideoEncoderListener.
package com.tencent.liteav.videoencoder;

import android.media.MediaFormat;

import com.tencent.liteav.basic.structs.TXSNALPacket;

public interface VideoEncoderListener {
    void onEncodeNAL(TXSNALPacket nal, int result);

    void onEncodeError(int error);

    void onEncodeDataIn(int frameIndex);

    void onEncodeFinished(int channelId, long frameTime, long frameCount);

    void onEncodeFormat(MediaFormat format);
}
