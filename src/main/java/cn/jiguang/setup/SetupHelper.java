package cn.jiguang.setup;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.internal.JConstants;

/** Applies the start options the app passed (debug mode). */
public class SetupHelper {
    public static void apply(Context context, Bundle bundle) {
        if (bundle != null && bundle.containsKey("debug")) JConstants.DEBUG_MODE = bundle.getBoolean("debug");
    }
}
