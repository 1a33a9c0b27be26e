// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.sdk.stat.MttLoader (only the member its chooser dialog calls).
package com.tencent.smtt.sdk.stat;

import android.content.Context;
import android.content.pm.PackageManager;

public class MttLoader {
    /** Whether the QQ Browser app is installed. */
    public static boolean isBrowserInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mtt", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
