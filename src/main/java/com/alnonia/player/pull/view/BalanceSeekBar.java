/*
 * A seek bar that draws a text label on top of itself, placed just past the filled part of the
 * progress track. Text size and color come from the LivePlayerTCSeekBarWithText styled attributes.
 * setText changes the label used by later draws.
 */
package com.alnonia.player.pull.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import lib5.player.R;

import obfuse.NPStringFog;

public class BalanceSeekBar extends AppCompatSeekBar {
    private String mTitleText = NPStringFog.decode("");
    private Paint mPaint;
    public BalanceSeekBar(Context context) {
        this(context, null);
    }

    public BalanceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint =   mPaint == null ? new Paint() : mPaint;
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        // Only attributes that are actually set are visited, so without them the paint keeps its
        // default size and color.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LivePlayerTCSeekBarWithText, defStyleAttr, 0);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index ==  R.styleable.LivePlayerTCSeekBarWithText_textSize) {
                float textSize = array.getDimension(index, 14f);
                mPaint.setTextSize(textSize);
            }else if (index == R.styleable.LivePlayerTCSeekBarWithText_textColor) {
                int textColor = array.getColor(index, Color.BLACK);
                mPaint.setColor(textColor);
            }
        }
        array.recycle();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //处理文字显示
        float textWidth =   mPaint.measureText(mTitleText);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float top = metrics.descent;
        float baseTop = metrics.ascent;
        float h = (top - baseTop) / 2;
        // The track offset uses int math and truncates. A width of 200, progress 33 and max 100
        // give 66; adding a text width of 40 puts the label at x = 106. Max must not be zero, or
        // the integer division throws.
        float x  =  textWidth +  getProgressDrawable().getBounds().width() * getProgress() / getMax();
        // Centers the text vertically. With ascent -20 and descent 5, h is 12.5, and a height of
        // 49 gives a baseline of 24 + 12.5 = 36.5.
        float y = getHeight() / 2  + h;
        canvas.drawText(mTitleText, x, y, mPaint);
    }

    /**
     * 要显示的文字
     * @param text 文字
     */
    public void setText(String text) {
        mTitleText = text;
    }

}
