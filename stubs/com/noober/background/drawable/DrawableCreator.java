// Stand-in for BackgroundLibrary's com.noober.background.drawable.DrawableCreator: builds a GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public static class Builder {
        private float cornersRadius;
        private float strokeWidth;
        private int strokeColor;
        private Integer solidColor;

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable d = new GradientDrawable();
            d.setCornerRadius(cornersRadius);
            if (strokeWidth > 0) d.setStroke((int) strokeWidth, strokeColor);
            if (solidColor != null) d.setColor(solidColor);
            return d;
        }
    }
}
