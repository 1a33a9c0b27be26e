/*
 * Processes a frame with six offscreen passes: a horizontal then vertical blur of the source, a
 * blend of the source with that blur, a second two-way blur of the blend, and a composite that
 * takes the source and both blur results. The three int levels are divided by 10 and pushed to the
 * composite pass, which holds every strength setting. setup must succeed before resizing,
 * processing or setFilterStrength, since those use the passes without null checks. release frees
 * all six, so the next setup rebuilds them.
 */
package com.tencent.liteav.beauty.pipeline;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.beauty.filter.BaseBeautyFilter;

import obfuse.NPStringFog;

public class BeautyPipeline extends BaseBeautyFilter
{
    private BlurFilter       horizontalBlur    = null;
    private BlurFilter       verticalBlur      = null;
    private BlendFilter      colorFilter       = null;
    private CompositeFilter  compositeFilter   = null;
    private BlurFilter       secondHorizontalBlur = null;
    private BlurFilter       secondVerticalBlur = null;
    /**
     * Because the defaults are nonzero, processTexture runs the chain even before any setter is
     * called.
     */
    private float            whitenLevel = 0.2f;
    private float            smoothLevel = 0.2f;
    private float            ruddyLevel = 0.2f;

    /**
     * Passes are created in a fixed order. The first init failure logs and returns false, leaving
     * the later passes null and skipping the composite settings and the sizing below.
     */
    private boolean initFilters(int width, int height)
    {
        String TAG = NPStringFog.decode("");

        if (horizontalBlur == null)
        {
            horizontalBlur = new BlurFilter(true);
            horizontalBlur.setHasFrameBuffer(true);
            boolean ret = horizontalBlur.init();
            if(!ret)
            {
                TXCLog.e(TAG, NPStringFog.decode(""));
                return false;
            }
        }

        if (verticalBlur == null)
        {
            verticalBlur = new BlurFilter(false);
            verticalBlur.setHasFrameBuffer(true);
            boolean ret = verticalBlur.init();
            if(!ret)
            {
                TXCLog.e(TAG, NPStringFog.decode(""));
                return false;
            }
        }

        if (colorFilter == null)
        {
            colorFilter = new BlendFilter();
            colorFilter.setHasFrameBuffer(true);
            boolean ret = colorFilter.init();
            if(!ret)
            {
                TXCLog.e(TAG, NPStringFog.decode(""));
                return false;
            }
        }

        if (secondHorizontalBlur == null)
        {
            secondHorizontalBlur = new BlurFilter(true);
            secondHorizontalBlur.setHasFrameBuffer(true);
            boolean ret = secondHorizontalBlur.init();
            if(!ret)
            {
                TXCLog.e(TAG, NPStringFog.decode(""));
                return false;
            }
        }

        if (secondVerticalBlur == null)
        {
            secondVerticalBlur = new BlurFilter(false);
            secondVerticalBlur.setHasFrameBuffer(true);
            boolean ret = secondVerticalBlur.init();
            if(!ret)
            {
                TXCLog.e(TAG, NPStringFog.decode(""));
                return false;
            }
        }

        if (compositeFilter == null)
        {
            compositeFilter = new CompositeFilter();
            compositeFilter.setHasFrameBuffer(true);
            boolean ret = compositeFilter.init();
            if(!ret)
            {
                TXCLog.e(TAG, NPStringFog.decode(""));
                return false;
            }
        }

        // The base size is fixed at 360 by 640 whatever the output size. Resending the stored
        // strengths applies any level set while the composite pass did not exist.
        compositeFilter.setBaseSize(360.0f, 640.0f);
        compositeFilter.setWhitenStrength(whitenLevel);
        compositeFilter.setSmoothStrength(smoothLevel);
        compositeFilter.setRuddyStrength(ruddyLevel);

        // Resizing all six passes here relies on every init above having succeeded.
        onOutputSizeChanged(width, height);

        return true;
    }

    @Override
    public void onOutputSizeChanged(int width, int height)
    {
        super.onOutputSizeChanged(width, height);
        outputWidth = width;
        outputHeight = height;
        horizontalBlur.onOutputSizeChanged(width, height);
        verticalBlur.onOutputSizeChanged(width, height);
        colorFilter.onOutputSizeChanged(width, height);
        secondHorizontalBlur.onOutputSizeChanged(width, height);
        secondVerticalBlur.onOutputSizeChanged(width, height);

        compositeFilter.onOutputSizeChanged(width, height);
    }

    @Override
    public int processTexture(int inputPixelFormatTextureId)
    {
        int outputTextureId = inputPixelFormatTextureId;

        // The chain is skipped, returning the input id, when all three levels are zero or below;
        // the filter strength alone does not enable it.
        if (whitenLevel > 0.f || smoothLevel > 0.f || ruddyLevel > 0.f ) {
            // the composite pass takes the source, the first blur result and the second blur result
            int blurredTextureId = horizontalBlur.processTexture(outputTextureId);
            blurredTextureId = verticalBlur.processTexture(blurredTextureId);
            // The blend reads the original source and the first blur result, not the running
            // output.
            int textureId = colorFilter.processTextures(outputTextureId, blurredTextureId);
            textureId = secondHorizontalBlur.processTexture(textureId);
            textureId = secondVerticalBlur.processTexture(textureId);
            textureId = compositeFilter.compose(outputTextureId, blurredTextureId, textureId);

            outputTextureId = textureId;
        }

        return outputTextureId;
    }

    @Override
    public void setWhitenLevel(int whitenLevel)
    {
        // An input of 3 is stored and sent as 0.3.
        this.whitenLevel = (float) whitenLevel / 10.f;
        if(compositeFilter != null)
        {
            compositeFilter.setWhitenStrength(this.whitenLevel);
        }

    }

    @Override
    public boolean setup(int width, int height)
    {
        outputWidth = width;
        outputHeight = height;

        return initFilters(width, height);
    }

    @Override
    public void setSmoothLevel(int smoothLevel)
    {
        this.smoothLevel = (float) smoothLevel / 10.f;
        if(compositeFilter != null)
        {
            compositeFilter.setSmoothStrength(this.smoothLevel);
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
        if(compositeFilter != null)
        {
            compositeFilter.setRuddyStrength(this.ruddyLevel);
        }
    }

    @Override
    public void setFilterStrength(int filterStrength)
    {
        // Divided by 10 and sent straight to the composite pass with no null check and no stored
        // copy. So setup must have succeeded, and initFilters cannot resend this value after a
        // rebuild.
        compositeFilter.setFilterIntensity((float) filterStrength / 10.f);
    }

    public void release()
    {
        // Each pass is destroyed and set to null; a later setup recreates all six.
        if (horizontalBlur != null)
        {
            horizontalBlur.destroy();
            horizontalBlur = null;
        }

        if (verticalBlur != null)
        {
            verticalBlur.destroy();
            verticalBlur = null;
        }

        if (colorFilter != null)
        {
            colorFilter.destroy();
            colorFilter = null;
        }

        if (compositeFilter != null)
        {
            compositeFilter.destroy();
            compositeFilter = null;
        }

        if (secondHorizontalBlur != null)
        {
            secondHorizontalBlur.destroy();
            secondHorizontalBlur = null;
        }

        if (secondVerticalBlur != null)
        {
            secondVerticalBlur.destroy();
            secondVerticalBlur = null;
        }
    }
}
