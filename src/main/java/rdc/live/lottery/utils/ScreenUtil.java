package rdc.live.lottery.utils;

import android.content.Context;

public class ScreenUtil {

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
