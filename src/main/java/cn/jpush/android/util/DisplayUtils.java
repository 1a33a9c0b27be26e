package cn.jpush.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen metrics and dp to px. */
public class DisplayUtils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }
}
