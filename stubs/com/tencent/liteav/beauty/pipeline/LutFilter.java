// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.beauty.pipeline.LutFilter: a colour look-up GL
// pass whose intensity goes to the uniform "intensity" (its SDK shader and table are not to be had: pass-through).
package com.tencent.liteav.beauty.pipeline;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.GLImageFilter;

public class LutFilter extends GLImageFilter {
    public void setIntensity(float intensity) {
        setFloat(GLES20.glGetUniformLocation(getProgramId(), "intensity"), intensity);
    }
}
