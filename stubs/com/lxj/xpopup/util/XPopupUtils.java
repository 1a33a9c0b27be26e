// Stand-in for XPopup's com.lxj.xpopup.util.XPopupUtils.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
