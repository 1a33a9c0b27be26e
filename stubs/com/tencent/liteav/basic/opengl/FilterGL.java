// Part of the stand-ins for the Tencent LiteAV SDK's GL filter classes (i, GLImageFilter): the GLES20 work they
// share. The SDK's own shaders live in its native library; these stand-ins draw with a pass-through shader.
package com.tencent.liteav.basic.opengl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

final class FilterGL {
    static final String VERTEX = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\nvoid main() {\n  gl_Position = position;\n"
            + "  textureCoordinate = inputTextureCoordinate.xy;\n}\n";
    static final String FRAGMENT = "precision mediump float;\nvarying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\nvoid main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}\n";
    static final FloatBuffer CUBE = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    static final FloatBuffer TEXTURE = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    private FilterGL() {
    }

    static FloatBuffer floats(float... v) {
        FloatBuffer b = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(v).position(0);
        return b;
    }

    private static int shader(int type, String source) {
        int s = GLES20.glCreateShader(type);
        if (s == 0) return 0;
        GLES20.glShaderSource(s, source);
        GLES20.glCompileShader(s);
        int[] ok = new int[1];
        GLES20.glGetShaderiv(s, GLES20.GL_COMPILE_STATUS, ok, 0);
        if (ok[0] == 0) {
            GLES20.glDeleteShader(s);
            return 0;
        }
        return s;
    }

    /** Links a program from the given shaders (empty ones mean the pass-through shaders); 0 on failure. */
    static int program(String vertex, String fragment) {
        int vs = shader(GLES20.GL_VERTEX_SHADER, vertex == null || vertex.isEmpty() ? VERTEX : vertex);
        int fs = shader(GLES20.GL_FRAGMENT_SHADER, fragment == null || fragment.isEmpty() ? FRAGMENT : fragment);
        if (vs == 0 || fs == 0) return 0;
        int p = GLES20.glCreateProgram();
        if (p == 0) return 0;
        GLES20.glAttachShader(p, vs);
        GLES20.glAttachShader(p, fs);
        GLES20.glLinkProgram(p);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] ok = new int[1];
        GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, ok, 0);
        if (ok[0] == 0) {
            GLES20.glDeleteProgram(p);
            return 0;
        }
        return p;
    }

    /** A frame buffer with a w x h RGBA texture attached: {frameBuffer, texture}. */
    static int[] frameBuffer(int w, int h) {
        int[] fb = new int[1], tex = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, tex[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return new int[]{fb[0], tex[0]};
    }

    static void deleteFrameBuffer(int[] fb) {
        if (fb == null) return;
        GLES20.glDeleteFramebuffers(1, new int[]{fb[0]}, 0);
        GLES20.glDeleteTextures(1, new int[]{fb[1]}, 0);
    }

    /** Starts a pass: binds the target (frame buffer or screen), the program, the input texture on unit 0 and the
     *  quad's attributes. */
    static void begin(int program, int[] fb, int w, int h, boolean clear, int posAttr, int texUniform, int coordAttr,
                      int texture) {
        begin(program, fb, w, h, clear, posAttr, texUniform, coordAttr, texture, CUBE, TEXTURE);
    }

    static void begin(int program, int[] fb, int w, int h, boolean clear, int posAttr, int texUniform, int coordAttr,
                      int texture, FloatBuffer cube, FloatBuffer coords) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb != null ? fb[0] : 0);
        if (fb != null) GLES20.glViewport(0, 0, w, h);
        if (clear) {
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(posAttr, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(posAttr);
        GLES20.glVertexAttribPointer(coordAttr, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glEnableVertexAttribArray(coordAttr);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(texUniform, 0);
    }

    static void draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Ends the pass; returns the frame buffer's texture, or the input when drawn to the screen. */
    static int end(int[] fb, int posAttr, int coordAttr, int texture) {
        GLES20.glDisableVertexAttribArray(posAttr);
        GLES20.glDisableVertexAttribArray(coordAttr);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return fb != null ? fb[1] : texture;
    }
}
