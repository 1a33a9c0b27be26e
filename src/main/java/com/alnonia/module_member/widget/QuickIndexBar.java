/*
 * A vertical letter index bar that splits its height into equal rows, one per string from setData,
 * and draws each string centred in its row. Touch down and move map the finger's y position to a
 * row, highlight that row's string with a filled circle and report it to the listener once per
 * newly entered row. Lifting the finger reports a cancel. Cell sizes are computed in
 * onSizeChanged, so touch mapping and drawing depend on letters having been set before layout.
 */
package com.alnonia.module_member.widget;

import rdc.live.common.util.ColorUtil;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import obfuse.NPStringFog;

public class QuickIndexBar extends View {

    /**
     * Text size and highlight-circle radius are both 10 dp converted to pixels for the current
     * screen density.
     */
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    private float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

    private Paint mPaint;
    private Paint mPaintBg;
    private List<String> LETTERS = new ArrayList<>();
    /**
     * Row of the last reported letter, or -1 between gestures, so staying inside one row fires no
     * repeated callbacks.
     */
    private int mTouchIndex = -1;
    private int mCellWidth;
    private float mCellHeight;

    /**
     * Letter drawn highlighted; it is set on touch and not cleared when the finger lifts.
     */
    private String mSelectText = NPStringFog.decode("");

    private OnLetterUpdateListener mListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String defaultColor = NPStringFog.decode("");
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ColorUtil.parseColor(defaultColor));
        mPaint.setTextSize(mTextSize);


        mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBg.setColor(ColorUtil.parseColor(defaultColor));

    }

    public OnLetterUpdateListener getOnLetterUpdateListener() {
        return mListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制
        for (int i = 0; i < LETTERS.size(); i++) {
            String text = LETTERS.get(i);
            // Centres the text horizontally: half the cell width minus half the measured text
            // width.
            int x = (int) (mCellWidth / 2.0f - mPaint.measureText(text) / 2.0f);
            Rect bound = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), bound);
            // Baseline is row centre plus half the glyph height, e.g. cell 20, glyph 8, row 2
            // gives 10 + 4 + 40 = 54.
            int y = (int) (mCellHeight / 2.0f + bound.height() / 2.0f + i * mCellHeight);
            // Both paints are shared by all rows, so each branch resets their colours; the circle
            // is raised a quarter glyph height to sit around the text.
            if (!mSelectText.isEmpty() && TextUtils.equals(mSelectText, text)) {
                mPaintBg.setColor(ColorUtil.parseColor(NPStringFog.decode("")));
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(mCellWidth / 2.0f, y - bound.height() / 4.0f, radius, mPaintBg);
            } else {
                mPaintBg.setColor(Color.TRANSPARENT);
                mPaint.setColor(ColorUtil.parseColor(NPStringFog.decode("")));
                canvas.drawCircle(mCellWidth / 2.0f, y - bound.height() / 4.0f, radius, mPaintBg);
            }

            canvas.drawText(text, x, y, mPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no letters the cell sizes keep their previous values, zero at first.
        if (LETTERS.size() <= 0) {
            return;
        }
        mCellWidth = getMeasuredWidth();
        mCellHeight = 1.0f * getMeasuredHeight() / LETTERS.size();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, 26 letters over 260 px gives 10 px cells, so y = 35 maps to row 3;
                // positions outside the view fail the range check.
                int index = (int) (event.getY() / mCellHeight);
                if (index >= 0 && index < LETTERS.size()) {
                    // The selection changes only while a listener is set.
                    if (index != mTouchIndex && mListener != null) {
                        mSelectText = LETTERS.get(index);
                        mListener.onLetterUpdate(LETTERS.get(index));
                        mTouchIndex = index;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Resetting lets the next press report even the same letter again.
                mTouchIndex = -1;
                if (mListener != null) {
                    mListener.onLetterCancel();
                }
                break;

        }
        invalidate();
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public void setData(List<String> data) {
        // An empty list is ignored and the previous letters stay; otherwise the strings are copied
        // into the bar's own list.
        if (data.isEmpty()) {
            return;
        }
        LETTERS.clear();
        LETTERS.addAll(data);
        requestLayout();
        invalidate();
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        mListener = listener;
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);

        void onLetterCancel();
    }
}
