// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.beauty.pipeline.CompositeFilter: the last
// beauty pass over the frame and two blurs, its strengths going to uniforms of those names (pass-through here).
package com.tencent.liteav.beauty.pipeline;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.GLImageFilter;

public class CompositeFilter extends GLImageFilter {
    private void set(String uniform, float value) {
        setFloat(GLES20.glGetUniformLocation(getProgramId(), uniform), value);
    }

    public int compose(int texture, int blurred, int smoothed) {
        return drawTextures(texture, blurred, smoothed);
    }

    public void setBaseSize(float width, float height) {
        setFloatVec2(GLES20.glGetUniformLocation(getProgramId(), "baseSize"), new float[]{width, height});
    }

    public void setFilterIntensity(float intensity) {
        set("filterIntensity", intensity);
    }

    public void setWhitenStrength(float strength) {
        set("whitenStrength", strength);
    }

    public void setSmoothStrength(float strength) {
        set("smoothStrength", strength);
    }

    public void setRuddyStrength(float strength) {
        set("ruddyStrength", strength);
    }
}
