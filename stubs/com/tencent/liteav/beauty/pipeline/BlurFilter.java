// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.beauty.pipeline.BlurFilter: one direction of a
// separable blur, the step going to the uniforms "texelWidthOffset"/"texelHeightOffset" (pass-through shader here).
package com.tencent.liteav.beauty.pipeline;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.GLImageFilter;

public class BlurFilter extends GLImageFilter {
    private final boolean horizontal;

    public BlurFilter(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloat(GLES20.glGetUniformLocation(getProgramId(), "texelWidthOffset"), horizontal ? 1f / width : 0f);
        setFloat(GLES20.glGetUniformLocation(getProgramId(), "texelHeightOffset"), horizontal ? 0f : 1f / height);
    }
}
