package cn.jiguang.bv;

import android.content.Context;
import android.provider.Settings;

/** Reads whether the device's developer options are on (a cached device flag). */
public class b {
    private final Context context;

    public b(Context context) {
        this.context = context;
    }

    public Object a() {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        } catch (Throwable e) {
            return false;
        }
    }
}
