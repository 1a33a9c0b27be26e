// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.sdk.ui.dialog.DefaultIcons, the chooser's built-in icons and texts
// (the SDK packs them in its core): every icon is a plain grey square; a text is its name.
package com.tencent.smtt.sdk.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class DefaultIcons {
    public static Drawable getDrawable(String name) {
        return new ColorDrawable(Color.LTGRAY);
    }

    public static String getString(String name) {
        return name;
    }
}
