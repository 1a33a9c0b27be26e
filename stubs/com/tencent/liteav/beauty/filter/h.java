// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) highlight filter com.tencent.liteav.beauty.filter.h:
// a GL pass whose strength goes to the uniform "strength" (its SDK shader is not to be had: pass-through here).
package com.tencent.liteav.beauty.filter;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.i;

public class h extends i {
    private float strength;

    public h(float strength) {
        this.strength = strength;
    }

    @Override
    public void c() {
        a(strength);
    }

    public void a(float strength) {
        this.strength = strength;
        a(GLES20.glGetUniformLocation(a, "strength"), strength);
    }
}
