/*
 * Runs a frame texture through up to two offscreen passes, color adjustment and then a lookup
 * table, with each pass taking the texture id the previous one returned. The int setters scale and
 * store their value, and forward it only to a pass that already exists. setup or a size change
 * builds any missing pass, and release destroys both.
 */
package com.tencent.liteav.beauty.chain;

import com.tencent.liteav.beauty.filter.BaseBeautyFilter;
import com.tencent.liteav.beauty.pipeline.LutFilter;

import obfuse.NPStringFog;

public class BeautyChain extends BaseBeautyFilter
{
    private ColorAdjustFilter adjustFilter = null;
    private LutFilter         lutFilter    = null;

    private float filterStrength = 0.0f;
    private float ruddyLevel     = 0.0f;
    private float smoothLevel    = 0.0f;
    private float whitenLevel    = 0.0f;

    private String tag = NPStringFog.decode("");

    /**
     * Creates and initializes any missing pass, then resizes it. The first init failure returns
     * false, so a failing adjust pass leaves the lookup pass uncreated.
     */
    private boolean initFilters(int width, int height)
    {
        if (adjustFilter == null)
        {
            adjustFilter = new ColorAdjustFilter();
            adjustFilter.setHasFrameBuffer(true);
            if (!adjustFilter.init())
            {
                return false;
            }
        }
        adjustFilter.onOutputSizeChanged(width, height);
        if (lutFilter == null)
        {
            lutFilter = new LutFilter();
            lutFilter.setHasFrameBuffer(true);
            if (!lutFilter.init())
            {
                return false;
            }
        }
        lutFilter.onOutputSizeChanged(width, height);
        return true;
    }

    @Override
    public void onOutputSizeChanged(int inputWidth, int inputHeight)
    {
        // Passes are built or resized only when the size actually changes, and the result of
        // initFilters is ignored here.
        if (outputWidth != inputWidth || outputHeight != inputHeight)
        {
            outputWidth = inputWidth;
            outputHeight = inputHeight;
            initFilters(inputWidth, inputHeight);
        }
    }

    @Override
    public int processTexture(int inputPixelFormatTextureId)
    {
        int outputTextureId = inputPixelFormatTextureId;
        // Each pass runs only when its own values are above zero; with all three levels and the
        // strength at zero, the input id comes back unchanged.
        if (whitenLevel > 0.0f || smoothLevel > 0.0f || ruddyLevel > 0.0f)
        {
            outputTextureId = adjustFilter.processTexture(outputTextureId);
        }
        if (filterStrength > 0.0f)
        {
            outputTextureId = lutFilter.processTexture(outputTextureId);
        }
        return outputTextureId;
    }

    @Override
    public void setWhitenLevel(int whitenLevel)
    {
        // Divided by 10, so an input of 5 is stored and sent as 0.5.
        this.whitenLevel = (float) whitenLevel / 10.f;
        if (adjustFilter != null)
        {
            adjustFilter.setFirstParam(this.whitenLevel);
        }
    }

    @Override
    public boolean setup(int width, int height)
    {
        return initFilters(width, height);
    }

    @Override
    public void setSmoothLevel(int smoothLevel)
    {
        this.smoothLevel = (float) smoothLevel / 10.f;
        if (adjustFilter != null)
        {
            adjustFilter.setSecondParam(this.smoothLevel);
        }
    }

    @Override
    public void destroy()
    {
        super.destroy();
        release();
    }

    @Override
    public void setRuddyLevel(int ruddyLevel)
    {
        this.ruddyLevel = (float) ruddyLevel / 10.f;
        if (adjustFilter != null)
        {
            adjustFilter.setThirdParam(this.ruddyLevel);
        }
    }

    @Override
    public void setFilterStrength(int filterStrength)
    {
        // Divided by 20 rather than 10, so an input of 10 gives 0.5. A change under 0.001 from the
        // stored strength returns before the lookup pass is touched.
        float strength_ = filterStrength / 20.0f;
        if (Math.abs(this.filterStrength - strength_) < 0.001)
        {
            return;
        }
        this.filterStrength = strength_;
        if (lutFilter != null)
        {
            lutFilter.setIntensity(this.filterStrength);
        }
    }

    public void release()
    {
        // Each pass is destroyed and set to null, so a second call does nothing and a later setup
        // rebuilds both.
        if (adjustFilter != null)
        {
            adjustFilter.destroy();
            adjustFilter = null;
        }
        if (lutFilter != null)
        {
            lutFilter.destroy();
            lutFilter = null;
        }
    }
}
