// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) GL filter base class com.tencent.liteav.basic.opengl.i,
// which the recompiled beauty filters extend: one GLES20 pass over an input texture, into its own frame buffer when it
// has one. Members keep the SDK's obfuscated names: a program, b position attribute, c input texture uniform,
// d texture coordinate attribute, e/f output size, g initialized, o draw over the target without clearing it.
package com.tencent.liteav.basic.opengl;

import android.opengl.GLES20;

public class i {
    private final String vertexShader;
    private final String fragmentShader;
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public boolean g;
    public boolean o;
    private boolean hasFrameBuffer;
    private boolean scaledInput;
    private int[] frameBuffer;
    /** The quad's corners and texture coordinates. */
    protected java.nio.FloatBuffer cube = FilterGL.CUBE, texCoords = FilterGL.TEXTURE;

    public i() {
        this("", "");
    }

    public i(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Builds the program and looks up its inputs; whether the filter is usable. */
    public boolean a() {
        a = FilterGL.program(vertexShader, fragmentShader);
        g = a != 0 && b();
        c();
        return g;
    }

    /** Looks up the program's attributes and uniforms. */
    public boolean b() {
        b = GLES20.glGetAttribLocation(a, "position");
        c = GLES20.glGetUniformLocation(a, "inputImageTexture");
        d = GLES20.glGetAttribLocation(a, "inputTextureCoordinate");
        return true;
    }

    /** Called once the program is built. */
    public void c() {
    }

    /** Whether the filter draws into its own frame buffer (and returns its texture) rather than to the screen. */
    public void a(boolean hasFrameBuffer) {
        this.hasFrameBuffer = hasFrameBuffer;
    }

    /** Whether the input has another size than the output (sampled with linear filtering). */
    public void b(boolean scaledInput) {
        this.scaledInput = scaledInput;
    }

    /** The output size. */
    public void a(int width, int height) {
        e = width;
        f = height;
        FilterGL.deleteFrameBuffer(frameBuffer);
        frameBuffer = hasFrameBuffer && width > 0 && height > 0 ? FilterGL.frameBuffer(width, height) : null;
    }

    public int q() {
        return a;
    }

    public void a(int location, float value) {
        if (a == 0 || location < 0) return;
        GLES20.glUseProgram(a);
        GLES20.glUniform1f(location, value);
    }

    /** Draws texture through the filter; returns the output texture (the input itself when not initialized). */
    public int b(int texture) {
        if (!g) return texture;
        FilterGL.begin(a, frameBuffer, e, f, !o, b, c, d, texture, cube, texCoords);
        if (scaledInput) {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
        k();
        FilterGL.draw();
        j();
        return FilterGL.end(frameBuffer, b, d, texture);
    }

    /** Binds further inputs before the draw (two-input filters). */
    protected void k() {
    }

    /** Called after the main draw, before the pass ends (overlays draw here). */
    public void j() {
    }

    public void d() {
        if (a != 0) GLES20.glDeleteProgram(a);
        a = 0;
        g = false;
        FilterGL.deleteFrameBuffer(frameBuffer);
        frameBuffer = null;
    }
}
