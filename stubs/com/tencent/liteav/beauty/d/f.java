// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.liteav.beauty.d.f: one texture frame
// (texture id and size) handed between the SDK's beauty stages.
package com.tencent.liteav.beauty.d;

public class f {
    public int textureId;
    public int width;
    public int height;
}
