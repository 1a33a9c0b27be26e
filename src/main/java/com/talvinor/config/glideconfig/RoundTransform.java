package com.talvinor.config.glideconfig;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Glide transformation for an image of src: scales it to fill the target (center crop), leaves a transparent band
 * outsideWidth px wide around it, and rounds each corner with its own radius (px).
 */
public class RoundTransform extends BitmapTransformation {
    private final String src;
    private float outsideWidth, leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius;

    public RoundTransform(String src) {
        this.src = src == null ? "" : src;
    }

    public RoundTransform setOutsideWidth(float outsideWidth) {
        this.outsideWidth = outsideWidth;
        return this;
    }

    public RoundTransform setLeftTopRadius(float radius) {
        leftTopRadius = radius;
        return this;
    }

    public RoundTransform setRightTopRadius(float radius) {
        rightTopRadius = radius;
        return this;
    }

    public RoundTransform setRightBottomRadius(float radius) {
        rightBottomRadius = radius;
        return this;
    }

    public RoundTransform setLeftBottomRadius(float radius) {
        leftBottomRadius = radius;
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        RectF rect = new RectF(outsideWidth, outsideWidth, outWidth - outsideWidth, outHeight - outsideWidth);
        float scale = Math.max(rect.width() / toTransform.getWidth(), rect.height() / toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.left + (rect.width() - toTransform.getWidth() * scale) / 2f,
                rect.top + (rect.height() - toTransform.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Path path = new Path();
        path.addRoundRect(rect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        return "com.talvinor.config.glideconfig.RoundTransform:" + src + ":" + outsideWidth + ":" + leftTopRadius + ":"
                + rightTopRadius + ":" + rightBottomRadius + ":" + leftBottomRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key());
    }
}
