/*
 * Color pass loaded from native program 12 that combines the processed texture with the original.
 * b() looks up three uniform locations after the parent setup. The setters write values into them,
 * with setContrast halving its input first.
 */
package com.tencent.liteav.beauty.filter.smooth;

import android.opengl.GLES20;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.beauty.NativeLoad;
import com.tencent.liteav.beauty.filter.t;

import obfuse.NPStringFog;

public class ColorAdjustFilter extends t {
    private int brightnessLocation;
    private int contrastLocation;
    private int saturationLocation;
    private final String tag;
    public ColorAdjustFilter() {
        super("");

        // Every location stays -1 until b() has run on a linked program.
        this.brightnessLocation = -1;
        this.saturationLocation = -1;
        this.contrastLocation = -1;
        this.tag = NPStringFog.decode("");
    }

    private void queryUniforms() {
        this.saturationLocation = GLES20.glGetUniformLocation(this.q(), "");
        this.brightnessLocation = GLES20.glGetUniformLocation(this.q(), NPStringFog.decode(""));
        this.contrastLocation = GLES20.glGetUniformLocation(this.q(), NPStringFog.decode(""));
    }

    public void setBrightness(float brightness) {
        StringBuilder sb = new StringBuilder();
        sb.append(NPStringFog.decode(""));
        sb.append(brightness);
        TXCLog.i(NPStringFog.decode(""), sb.toString());
        a(this.saturationLocation, brightness);
    }

    @Override
    public boolean a() {
        this.a = NativeLoad.nativeLoadGLProgram(12);
        if (this.a != 0 && this.b()) {
            this.g = true;
        } else {
            this.g = false;
        }

        this.c();
        return this.g;
    }

    public void setContrast(float contrast) {
        StringBuilder sb = new StringBuilder();
        sb.append(NPStringFog.decode(""));
        sb.append(contrast);
        // Halved before upload: 1.0 becomes 0.5.
        a(this.contrastLocation, contrast / 2);
    }

    @Override
    public boolean b() {
        // The parent setup must run first so q() returns the program used for the lookups.
        super.b();
        this.queryUniforms();
        return true;
    }
}
