// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.sdk.ui.dialog.widget.RoundCornerView: the dialog's header, a white
// panel with rounded top corners (radius), with a drag handle of the given width and height drawn at its top centre.
package com.tencent.smtt.sdk.ui.dialog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public class RoundCornerView extends FrameLayout {
    private final int handleWidth;
    private final int handleHeight;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundCornerView(Context context, int radius, int handleWidth, int handleHeight) {
        super(context);
        this.handleWidth = handleWidth;
        this.handleHeight = handleHeight;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        background.setColor(Color.WHITE);
        setBackground(background);
        handlePaint.setColor(Color.rgb(217, 217, 217));
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = (getWidth() - handleWidth) / 2f;
        float top = handleHeight;
        float h = handleHeight / 3f;
        canvas.drawRoundRect(new RectF(left, top, left + handleWidth, top + h), h / 2, h / 2, handlePaint);
    }
}
