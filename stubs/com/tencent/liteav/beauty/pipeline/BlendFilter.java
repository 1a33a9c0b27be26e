// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.beauty.pipeline.BlendFilter: a two-input GL pass
// (the frame and its blur; pass-through shader here).
package com.tencent.liteav.beauty.pipeline;

import com.tencent.liteav.basic.opengl.GLImageFilter;

public class BlendFilter extends GLImageFilter {
    public int processTextures(int texture, int blurred) {
        return drawTextures(texture, blurred);
    }
}
