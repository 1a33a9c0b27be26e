// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.utils.TbsLog: writes to android.util.Log.
package com.tencent.smtt.utils;

import android.util.Log;

public class TbsLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
