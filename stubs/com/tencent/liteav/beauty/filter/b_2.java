// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) beauty filter base com.tencent.liteav.beauty.filter.b_2:
// a GL filter whose levels are set by c(smooth), d(whiten), e(ruddy), f(contrast), set up by c(width, height).
package com.tencent.liteav.beauty.filter;

import com.tencent.liteav.basic.opengl.i;

public abstract class b_2 extends i {
    public abstract void c(int level);

    public abstract boolean c(int width, int height);

    public abstract void d(int level);

    public abstract void e(int level);

    public abstract void f(int level);

    /** Releases the filter. */
    public void e() {
        d();
    }
}
