// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.structs.TXSVideoFrame: one decoded frame,
// as a GL texture or as YUV420 bytes.
package com.tencent.liteav.basic.structs;

public class TXSVideoFrame {
    public int width;
    public int height;
    public int textureId;
    public Object eglContext;
    public long pts;
    public byte[] yuv;

    /** Copies the frame's YUV420 bytes into data. */
    public void loadYUVArray(byte[] data) {
        if (yuv != null) System.arraycopy(yuv, 0, data, 0, Math.min(yuv.length, data.length));
    }

    public void release() {
        yuv = null;
    }
}
