package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import scanner.ViewFinder;

/** The default finder: darkens the preview outside a centred square, marks its corners and draws a laser line. */
public class ViewFinderView extends View implements ViewFinder {
    private Rect framingRect;
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint laserPaint = new Paint();
    private final int borderLength;

    public ViewFinderView(Context context) {
        super(context);
        setId(R.id.view_finder_view);
        maskPaint.setColor(getResources().getColor(R.color.viewfinder_mask));
        borderPaint.setColor(getResources().getColor(R.color.viewfinder_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getInteger(R.integer.viewfinder_border_width));
        laserPaint.setColor(getResources().getColor(R.color.viewfinder_laser));
        borderLength = getResources().getInteger(R.integer.viewfinder_border_length);
    }

    @Override
    public void setupViewFinder() {
        updateFramingRect();
        invalidate();
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateFramingRect();
    }

    private void updateFramingRect() {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        int side = Math.min(w, h) * 5 / 8;
        int left = (w - side) / 2, top = (h - side) / 2;
        framingRect = new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect f = framingRect;
        if (f == null) return;
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, f.top, maskPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom + 1, maskPaint);
        canvas.drawRect(f.right + 1, f.top, w, f.bottom + 1, maskPaint);
        canvas.drawRect(0, f.bottom + 1, w, h, maskPaint);
        canvas.drawLine(f.left, f.top, f.left + borderLength, f.top, borderPaint);
        canvas.drawLine(f.left, f.top, f.left, f.top + borderLength, borderPaint);
        canvas.drawLine(f.right, f.top, f.right - borderLength, f.top, borderPaint);
        canvas.drawLine(f.right, f.top, f.right, f.top + borderLength, borderPaint);
        canvas.drawLine(f.left, f.bottom, f.left + borderLength, f.bottom, borderPaint);
        canvas.drawLine(f.left, f.bottom, f.left, f.bottom - borderLength, borderPaint);
        canvas.drawLine(f.right, f.bottom, f.right - borderLength, f.bottom, borderPaint);
        canvas.drawLine(f.right, f.bottom, f.right, f.bottom - borderLength, borderPaint);
        int middle = f.height() / 2 + f.top;
        canvas.drawRect(f.left + 2, middle - 1, f.right - 1, middle + 2, laserPaint);
    }
}
