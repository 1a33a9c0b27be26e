// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.liteav.basic.opengl.j: draws an external
// (SurfaceTexture, OES) texture, with the SurfaceTexture's transform matrix, into a 2D texture.
package com.tencent.liteav.basic.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class j extends i {
    private static final String VERTEX = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureTransform;\nvarying vec2 textureCoordinate;\nvoid main() {\n"
            + "  gl_Position = position;\n  textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n}\n";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n"
            + "varying vec2 textureCoordinate;\nuniform samplerExternalOES inputImageTexture;\nvoid main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}\n";
    private float[] transform = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    private int texture;

    public j() {
        super(VERTEX, FRAGMENT);
    }

    /** The quad's corners and texture coordinates. */
    public void a(float[] cube, float[] texCoords) {
        this.cube = FilterGL.floats(cube);
        this.texCoords = FilterGL.floats(texCoords);
    }

    /** The SurfaceTexture's transform matrix. */
    public void a(float[] transformMatrix) {
        transform = transformMatrix.clone();
    }

    @Override
    public int b(int texture) {
        this.texture = texture;
        return super.b(texture);
    }

    @Override
    protected void k() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(a, "textureTransform"), 1, false, transform, 0);
    }
}
