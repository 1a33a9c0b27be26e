package rdc.live.common.util;

import android.graphics.Color;

/** Color.parseColor for the app's colours; a colour whose string is empty (hidden here) gets a plain placeholder. */
public final class ColorUtil {
    /** A mid grey: readable as text on the app's light backgrounds. */
    public static final int PLACEHOLDER = 0xFF607D8B;

    private ColorUtil() {
    }

    public static int parseColor(String color) {
        return color == null || color.isEmpty() ? PLACEHOLDER : Color.parseColor(color);
    }
}
