// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.sdk.ui.dialog.widget.RoundButton: a button on a rounded fill.
package com.tencent.smtt.sdk.ui.dialog.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;

public class RoundButton extends Button {
    public RoundButton(Context context, int radius, int color) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        background.setColor(color);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
