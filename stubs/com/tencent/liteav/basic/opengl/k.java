// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) enum com.tencent.liteav.basic.opengl.k: a frame
// rotation (a = none, b = 90, c = 180, d = 270 degrees).
package com.tencent.liteav.basic.opengl;

public enum k {
    a(0), b(90), c(180), d(270);

    public final int degrees;

    k(int degrees) {
        this.degrees = degrees;
    }
}
