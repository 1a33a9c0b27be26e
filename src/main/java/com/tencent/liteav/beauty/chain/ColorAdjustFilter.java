/*
 * A GL filter whose program is loaded through a native call rather than from shader source. It
 * keeps a four-float parameter uniform, whose first three slots have their own setters and which
 * is uploaded whole on every change. It also keeps a texel-size uniform that is refreshed on each
 * output-size change.
 */
package com.tencent.liteav.beauty.chain;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.GLImageFilter;
import com.tencent.liteav.beauty.NativeLoad;

import obfuse.NPStringFog;

public class ColorAdjustFilter extends GLImageFilter
{

    private int   texelSizeLocation;
    private int   paramsLocation;
    private float params[];

    private String logTag = NPStringFog.decode("");

    public ColorAdjustFilter()
    {
        super(NPStringFog.decode(""), "");

        texelSizeLocation = -1;
        paramsLocation = -1;

        // Slot 3 is never written here, so it stays 0.
        params = new float[4];
    }

    private void uploadParams(float[] params)
    {
        setFloatVec4(paramsLocation, params);
    }

    public void setFirstParam(float param)
    {
        params[0] = param;
        uploadParams(params);
    }

    @Override
    public void onOutputSizeChanged(int width, int height)
    {
        super.onOutputSizeChanged(width,height);
        updateTexelSize(width, height);
    }

    @Override
    public boolean init()
    {
        boolean ret = false;
        // A program id of zero counts as failure, and onInitialized runs either way.
        programId = NativeLoad.nativeLoadGLProgram(14);
        if((programId != 0) && onInit())
        {
            ret = true;
            initialized = true;
        }
        else
        {
            initialized = false;
        }
        onInitialized();
        return ret;
    }


    public void setSecondParam(float param)
    {
        params[1] = param;
        uploadParams(params);
    }

    @Override
    public boolean onInit()
    {
        boolean ret = super.onInit();
        texelSizeLocation = GLES20.glGetUniformLocation(getProgramId(), NPStringFog.decode(""));
        paramsLocation = GLES20.glGetUniformLocation(getProgramId(), NPStringFog.decode(""));
        // Slot 0 starts at 5.0 once the uniform locations are known.
        setFirstParam(5.0f);
        return ret;
    }

    public void setThirdParam(float param)
    {
        params[2] = param;
        uploadParams(params);
    }

    public void updateTexelSize(int width, int height)
    {
        // Each component is one pixel's span on the -1 to 1 range: a width of 720 gives 2/720,
        // about 0.00278. A zero size gives infinity, since float division does not throw.
        float[] floats = new float[]{2.0f / width, 2.0f / height};
        setFloatVec2(texelSizeLocation, floats);
    }
}
