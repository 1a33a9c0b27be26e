// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.beauty.filter.BaseBeautyFilter: a GL filter set up
// for a frame size, with beauty levels (0-9) set by the setters.
package com.tencent.liteav.beauty.filter;

import com.tencent.liteav.basic.opengl.GLImageFilter;

public abstract class BaseBeautyFilter extends GLImageFilter {
    public int outputWidth;
    public int outputHeight;

    public abstract boolean setup(int width, int height);

    public abstract void setWhitenLevel(int level);

    public abstract void setSmoothLevel(int level);

    public abstract void setRuddyLevel(int level);

    public abstract void setFilterStrength(int level);
}
