// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.videoencoder.TXSVideoEncoderParam.
package com.tencent.liteav.videoencoder;

public class TXSVideoEncoderParam {
    public int width;
    public int height;
    public int fps;
    /** The GL context whose textures are pushed (an android.opengl.EGLContext), or null. */
    public Object glContext;
    public boolean annexb;
    public boolean appendSpsPps;
}
