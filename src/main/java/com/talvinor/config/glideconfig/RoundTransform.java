package com.talvinor.config.glideconfig;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 图片变换: 居中裁剪后四个角各自圆角。
 * 圆角按控件上的像素给出; outsideWidth (控件宽度) 大于 0 时按图片宽度等比换算。
 */
public class RoundTransform extends BitmapTransformation {

    private static final String ID = "com.talvinor.config.glideconfig.RoundTransform";

    private final String src;
    private float outsideWidth;
    private float leftTopRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftBottomRadius;

    public RoundTransform(String src) {
        this.src = src == null ? "" : src;
    }

    public RoundTransform setOutsideWidth(float outsideWidth) {
        this.outsideWidth = outsideWidth;
        return this;
    }

    public RoundTransform setLeftTopRadius(float leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        return this;
    }

    public RoundTransform setRightTopRadius(float rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        return this;
    }

    public RoundTransform setRightBottomRadius(float rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        return this;
    }

    public RoundTransform setLeftBottomRadius(float leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        float scale = outsideWidth > 0 ? width / outsideWidth : 1f;
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float lt = leftTopRadius * scale, rt = rightTopRadius * scale, rb = rightBottomRadius * scale, lb = leftBottomRadius * scale;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        return ID + src + outsideWidth + "," + leftTopRadius + "," + rightTopRadius + "," + rightBottomRadius + "," + leftBottomRadius;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
