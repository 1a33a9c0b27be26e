// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.structs.TXSNALPacket: one encoded video
// access unit (pts in ms) with its MediaCodec buffer info.
package com.tencent.liteav.basic.structs;

import android.media.MediaCodec;

public class TXSNALPacket {
    public byte[] nalData;
    public long pts;
    public MediaCodec.BufferInfo info;
}
