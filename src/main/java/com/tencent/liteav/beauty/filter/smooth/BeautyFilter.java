/*
 * Skin-smoothing pipeline that chains GL sub-filters. A blur and a bilateral smoothing pass run at
 * a reduced resolution, an optional contrast pass follows, and a color pass combines the result
 * with the original input. initFilters creates each sub-filter once and resizes it. The level
 * setters map integer levels to sub-filter parameters. a(width,height) re-initializes only when
 * the size changes, and e() releases all sub-filters, after which they are rebuilt on the next
 * init.
 */
package com.tencent.liteav.beauty.filter.smooth;

import android.opengl.GLES20;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.beauty.filter.smooth.c;
import com.tencent.liteav.beauty.filter.b_2;
import com.tencent.liteav.beauty.filter.h;
import com.tencent.liteav.beauty.filter.q;

import obfuse.NPStringFog;

/**
 * 美颜模块
 */
public class BeautyFilter extends b_2 {

    /**
     * f() maps grade 0 to exactly this value, and b() runs the contrast pass only above it, so
     * grade 0 skips that pass.
     */
    private final float baseContrast = 0.7f; // 基础限制对比度
    private int        viewWidth     = 0;
    private int        viewHeight    = 0;
    private int        processWidth  = 0;
    private int        processHeight = 0;
    /**
     * Divides the processing size: 1280x720 becomes 640x360. A value of 1 keeps full size with no
     * viewport switching.
     */
    private float      downscaleFactor  = 2;
    private h  highlightFilter  = null;
    private q   contrastFilter   = null;
    private ColorAdjustFilter colorFilter = null; // 色彩调节
    private c preprocessFilter = null;
    private BlurFilter          blurFilter          = null;
    private BilateralBlurFilter smoothFilter        = null;
    private String              tag                 = NPStringFog.decode("");
    private int                 smoothLevel         = 0;
    private int                 sharpenLevel        = 0;
    private int                 colorLevel          = 0;
    private float               highlightStrength   = 1.f;
    /**
     * Defaults above baseContrast, so the contrast pass runs until f() sets a lower value.
     */
    private float               contrast            = 0.8f;


    public BeautyFilter() {
    }

    /**
     * 初始化滤镜
     */
    private boolean initFilters(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Processing size starts at the view size; integer division truncates odd sizes, e.g.
        // 721/2 becomes 360.
        processWidth = viewWidth;
        processHeight = viewHeight;

        //  按缩放系数缩小处理尺寸
        if (1 != downscaleFactor) {
            processWidth = (int) (viewWidth / downscaleFactor);
            processHeight = (int) (viewHeight / downscaleFactor);
        }
        TXCLog.i(tag, NPStringFog.decode("") + downscaleFactor + NPStringFog.decode("") + processWidth + NPStringFog.decode("") + processHeight);
        // A sub-filter whose setup fails makes the whole init return false, and the sub-filters
        // after it are not created on that call.
        if (colorFilter == null) {
            colorFilter = new ColorAdjustFilter();
            colorFilter.a(true);
            if (!colorFilter.a()) {
                TXCLog.e(tag, NPStringFog.decode(""));
                return false;
            }
        }
        // Color and contrast run at full size, while blur, smoothing and highlight run at the
        // reduced processing size.
        colorFilter.a(width, height);

        if (blurFilter == null) {
            blurFilter = new BlurFilter();
            blurFilter.a(true);
            if (!blurFilter.a()) {
                TXCLog.e(tag, NPStringFog.decode(""));
                return false;
            }
        }
        blurFilter.a(processWidth, processHeight);


        if (smoothFilter == null) {
            smoothFilter = new BilateralBlurFilter();
            smoothFilter.a(true);
            smoothFilter.b(1 != downscaleFactor);
            if (!smoothFilter.a()) {
                TXCLog.e(tag, NPStringFog.decode(""));
                return false;
            }
        }
        smoothFilter.a(processWidth, processHeight);

        if (null == highlightFilter) {
            highlightFilter = new h(1.0f);
            highlightFilter.a(true);
            if (!highlightFilter.a()) {
                TXCLog.e(tag, NPStringFog.decode(""));
                return false;
            }
        }
        highlightFilter.a(processWidth, processHeight);


        if (null == contrastFilter) {
            contrastFilter = new q();
            contrastFilter.a(true);
            if (!contrastFilter.a()) {
                TXCLog.e(tag, NPStringFog.decode(""));
                return false;
            }
        }
        contrastFilter.a(width, height);


        return true;
    }

    /**
     * 设置高光强度
     * @param level
     */
    private void updateHighlight(int level)
    {
        // Level 10 gives 0.8, level 50 gives 0, and levels above 50 go negative.
        highlightStrength = (1.f - level / 50.0f);

        if(null != highlightFilter){
            highlightFilter.a(highlightStrength);
        }
    }

    @Override
    public void a(int width, int height) {
        // Skips the rebuild when the cached size in e and f already matches.
        if(this.e == width && this.f == height) return;
        this.e = width;
        this.f = height;
        initFilters(width,height);
    }

    @Override
    public int b(int inputTexture) {

        // The viewport shrinks to the processing size for the blur and bilateral passes, then
        // returns to full size before the full-size passes. The bilateral pass receives both the
        // blurred texture and the original input.
        if (1 != downscaleFactor) {
            GLES20.glViewport(0, 0, processWidth, processHeight);
        }

        int tex = blurFilter.b(inputTexture);
        tex = smoothFilter.c(tex, inputTexture);
        if (1 != downscaleFactor) {
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
        }

        if (contrast > baseContrast) {
            tex = contrastFilter.b(tex);
        }

        // The color pass also reads the original input texture.
        return colorFilter.c(tex, inputTexture);
    }

    /**
     * 磨皮调节
     * @param level
     */
    @Override
    public void c(int level) {
        // Smoothing strength is level/10, so level 5 gives 0.5. The same level also drives the
        // highlight strength.
        if (null != smoothFilter){
            smoothFilter.setStrength(level / 10.0f);
        }
        smoothLevel = level;
        updateHighlight(smoothLevel);
    }

    @Override
    public boolean c(int width, int height) {
        return initFilters(width, height);
    }

    @Override
    public void d(int level) {
        if (null != colorFilter) {
            // Brightness is level/10, e.g. level 6 gives 0.6.
            colorFilter.setBrightness(level / 10.f);
        }
        sharpenLevel = level;
    }

    @Override
    public void e() {
        super.e();
        releaseFilters();
    }

    @Override
    public void e(int level) {
        if (null != colorFilter) {
            // Passes level/10, which ColorAdjustFilter halves again, so level 10 reaches the
            // shader as 0.5.
            colorFilter.setContrast(level / 10.f);
        }
        colorLevel = level;
    }

    @Override
    public void f(int grade) {
        // Grade 3 gives 3/12 + 0.7 = 0.95. Changes under 0.001 return early, with no log and no
        // uniform update.
        float contrast = grade / 12.0f + baseContrast;
        if(Math.abs(this.contrast - contrast) < 0.001) return;
        this.contrast = contrast;
        TXCLog.i(tag, NPStringFog.decode("") + grade);
        if (null != contrastFilter){
            contrastFilter.a(this.contrast);
        }
    }



    /**
     * Each sub-filter is destroyed and its field nulled so that initFilters creates a new one.
     * This needs the GL context current.
     */
    public void releaseFilters() {
        if (null != colorFilter){
            colorFilter.d();
            colorFilter = null;
        }
        if (null != blurFilter) {
            blurFilter.d();
            blurFilter = null;
        }
        if (null != smoothFilter) {
            smoothFilter.d();
            smoothFilter = null;
        }
        if (null != highlightFilter) {
            highlightFilter.d();
            highlightFilter = null;
        }
        if (null != contrastFilter) {
            contrastFilter.d();
            contrastFilter = null;
        }
    }
}
