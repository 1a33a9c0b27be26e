package cn.jiguang.advalue;

import android.content.Context;
import android.provider.Settings;

/** Reads the device's advertising-related value the system keeps (empty when there is none). */
public class AdValueReader {
    public static String read(Context context) {
        try {
            String v = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
            return v == null ? "" : v;
        } catch (Throwable e) {
            return "";
        }
    }
}
