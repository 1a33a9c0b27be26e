/*
 * Blur GL pass loaded from native program 13. Resizing sets horizontal and vertical sample offsets
 * from the output size. a() loads the program, b() looks up the two offset uniforms, and the
 * offsets are written whenever the size changes.
 */
package com.tencent.liteav.beauty.filter.smooth;

import android.opengl.GLES20;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.opengl.i;
import com.tencent.liteav.beauty.NativeLoad;

import obfuse.NPStringFog;

public class BlurFilter extends i{
    private int widthOffsetLocation;
    private int heightOffsetLocation;
    /**
     * Step in pixels, 2 or 4, turned into texture-space offsets by dividing by the size.
     */
    private float blurRadius;
    private String tag;

    public BlurFilter() {
        super(NPStringFog.decode(""), "");
        this.widthOffsetLocation = -1;
        this.heightOffsetLocation = -1;
        this.blurRadius = 4.0f;
        this.tag = NPStringFog.decode("");
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
        // The shorter side below 540 gives 2, otherwise 4. Example: 360x640 has width 360 < 540,
        // so 2/360 and 2/640.
        if (width > height) {
            if (height < 540) {
                this.blurRadius = 2.0f;
            } else {
                this.blurRadius = 4.0f;
            }
        } else if (width < 540) {
            this.blurRadius = 2.0f;
        } else {
            this.blurRadius = 4.0f;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(NPStringFog.decode(""));
        sb.append(this.blurRadius);
        TXCLog.i(this.tag, sb.toString());
        this.a(this.widthOffsetLocation, this.blurRadius / width);
        this.a(this.heightOffsetLocation, this.blurRadius / height);
    }

    @Override
    public boolean a() {
        this.a = NativeLoad.nativeLoadGLProgram(13);
        // Ready only when native loading returned a nonzero id and b() completed.
        if (this.a != 0 && this.b()) {
            this.g = true;
        } else {
            this.g = false;
        }

        this.c();
        return this.g;
    }

    @Override
    public boolean b() {
        super.b();
        this.queryUniforms();
        return true;
    }

    public void queryUniforms() {
        this.widthOffsetLocation = GLES20.glGetUniformLocation(this.q(), NPStringFog.decode(""));
        this.heightOffsetLocation = GLES20.glGetUniformLocation(this.q(), NPStringFog.decode(""));
    }
}
