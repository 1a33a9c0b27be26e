/*
 * Skin-smoothing GL pass whose shader program comes from the native loader. The program variant
 * depends on the device build. a() loads and links the program, and b() then looks up three
 * uniform locations. Resizing sets a per-pixel sample offset from the output size. setStrength
 * writes the smoothing strength.
 */
package com.tencent.liteav.beauty.filter.smooth;

import android.opengl.GLES20;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCBuild;
import com.tencent.liteav.beauty.NativeLoad;
import com.tencent.liteav.beauty.filter.t;

import obfuse.NPStringFog;

public class BilateralBlurFilter extends t {
    /**
     * Sample step in pixels; it is divided by width and height to give texture-space offsets.
     */
    private float blurScale;
    private int heightOffsetLocation;
    private int spareLocation;
    private float strength;
    private int strengthLocation;
    private String tag;
    private int widthOffsetLocation;

    public BilateralBlurFilter() {
        super(NPStringFog.decode(""), "");
        this.widthOffsetLocation = -1;
        this.heightOffsetLocation = -1;
        this.strengthLocation = -1;
        this.spareLocation = -1;
        this.blurScale = 2.0f;
        this.strength = 0.5f;
        this.tag = NPStringFog.decode("");
    }

    /**
     * Logs the strength and then writes it to the strength uniform.
     */
    public void setStrength(float strength) {
        this.strength = strength;
        StringBuilder sb = new StringBuilder();
        sb.append(NPStringFog.decode(""));
        sb.append(strength);
        TXCLog.i(this.tag, sb.toString());
        this.a(this.strengthLocation, strength);
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
        // The shorter side decides the step: 1280x720 has 720 >= 540, so the step is 4 and the
        // offsets are 4/1280 and 4/720. A 640x360 size gets 2.
        if (width > height) {
            if (height < 540) {
                this.blurScale = 2.0f;
            } else {
                this.blurScale = 4.0f;
            }
        } else if (width < 540) {
            this.blurScale = 2.0f;
        } else {
            this.blurScale = 4.0f;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(NPStringFog.decode(""));
        sb.append(this.blurScale);
        TXCLog.i(this.tag, sb.toString());
        this.a(this.widthOffsetLocation, this.blurScale / width);
        this.a(this.heightOffsetLocation, this.blurScale / height);
    }

    @Override
    public boolean a() {
        // Program 15 is used only when brand, model and version all match the given strings; any
        // other device loads program 5.
        if (!TXCBuild.Brand().equals(NPStringFog.decode("")) || !TXCBuild.Model().equals(NPStringFog.decode("")) || !TXCBuild.Version().equals(NPStringFog.decode(""))) {
            this.a = NativeLoad.nativeLoadGLProgram(5);
        } else {
            this.a = NativeLoad.nativeLoadGLProgram(15);
        }

        // The program counts as ready only when loading returned a nonzero id and b() finished.
        // c() runs either way.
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
        // Uniform lookup needs the linked program that super.b() prepares.
        this.queryUniforms();
        return true;
    }

    public void queryUniforms() {
        this.widthOffsetLocation = GLES20.glGetUniformLocation(this.q(), NPStringFog.decode(""));
        this.heightOffsetLocation = GLES20.glGetUniformLocation(this.q(), NPStringFog.decode(""));
        this.strengthLocation = GLES20.glGetUniformLocation(this.q(), NPStringFog.decode(""));
    }
}
