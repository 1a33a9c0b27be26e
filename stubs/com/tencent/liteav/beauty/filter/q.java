// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) contrast filter com.tencent.liteav.beauty.filter.q:
// a GL pass whose contrast goes to the uniform "contrast" (its SDK shader is not to be had: pass-through here).
package com.tencent.liteav.beauty.filter;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.i;

public class q extends i {
    public void a(float contrast) {
        a(GLES20.glGetUniformLocation(a, "contrast"), contrast);
    }
}
