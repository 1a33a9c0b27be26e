// Stand-in for the Tencent LiteAV SDK's internal GL filter base class com.tencent.liteav.basic.opengl.GLImageFilter
// (the same job as the obfuscated i, under readable names): one GLES20 pass over an input texture.
package com.tencent.liteav.basic.opengl;

import android.opengl.GLES20;

public class GLImageFilter {
    private final String vertexShader;
    private final String fragmentShader;
    public int programId;
    public boolean initialized;
    private int positionAttr, textureUniform, coordAttr;
    private int outputWidth, outputHeight;
    private boolean hasFrameBuffer;
    private int[] frameBuffer;

    public GLImageFilter() {
        this("", "");
    }

    public GLImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public boolean init() {
        programId = FilterGL.program(vertexShader, fragmentShader);
        initialized = programId != 0 && onInit();
        onInitialized();
        return initialized;
    }

    public boolean onInit() {
        positionAttr = GLES20.glGetAttribLocation(programId, "position");
        textureUniform = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        coordAttr = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        return true;
    }

    public void onInitialized() {
    }

    public int getProgramId() {
        return programId;
    }

    public void setHasFrameBuffer(boolean hasFrameBuffer) {
        this.hasFrameBuffer = hasFrameBuffer;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        FilterGL.deleteFrameBuffer(frameBuffer);
        frameBuffer = hasFrameBuffer && width > 0 && height > 0 ? FilterGL.frameBuffer(width, height) : null;
    }

    public void setFloatVec2(int location, float[] value) {
        if (programId == 0 || location < 0) return;
        GLES20.glUseProgram(programId);
        GLES20.glUniform2fv(location, 1, value, 0);
    }

    public void setFloatVec4(int location, float[] value) {
        if (programId == 0 || location < 0) return;
        GLES20.glUseProgram(programId);
        GLES20.glUniform4fv(location, 1, value, 0);
    }

    public void setFloat(int location, float value) {
        if (programId == 0 || location < 0) return;
        GLES20.glUseProgram(programId);
        GLES20.glUniform1f(location, value);
    }

    /** Draws texture through the filter; returns the output texture (the input itself when not initialized). */
    public int processTexture(int texture) {
        return drawTextures(texture);
    }

    /** Draws with textures[0] as input and the others bound to units 1, 2, ... (uniforms inputImageTexture2, 3...). */
    protected int drawTextures(int... textures) {
        if (!initialized) return textures[0];
        FilterGL.begin(programId, frameBuffer, outputWidth, outputHeight, true, positionAttr, textureUniform, coordAttr, textures[0]);
        for (int n = 1; n < textures.length; n++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + n);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[n]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture" + (n + 1)), n);
        }
        FilterGL.draw();
        return FilterGL.end(frameBuffer, positionAttr, coordAttr, textures[0]);
    }

    public void destroy() {
        if (programId != 0) GLES20.glDeleteProgram(programId);
        programId = 0;
        initialized = false;
        FilterGL.deleteFrameBuffer(frameBuffer);
        frameBuffer = null;
    }
}
