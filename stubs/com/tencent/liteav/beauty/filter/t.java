// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) two-input GL filter com.tencent.liteav.beauty.filter.t:
// like basic.opengl.i, with a second texture bound to unit 1 (uniform inputImageTexture2).
package com.tencent.liteav.beauty.filter;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.i;

public class t extends i {
    private int second;

    public t(String fragmentShader) {
        super("", fragmentShader);
    }

    public t(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /** Draws texture with second as the other input; returns the output texture. */
    public int c(int texture, int second) {
        this.second = second;
        return b(texture);
    }

    @Override
    protected void k() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, second);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(a, "inputImageTexture2"), 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
