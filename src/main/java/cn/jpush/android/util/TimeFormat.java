package cn.jpush.android.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Times in messages: "yyyy-MM-dd HH:mm:ss" (local time) or milliseconds; 0 when absent or unreadable. */
public class TimeFormat {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? PATTERN : pattern, Locale.ENGLISH);
    }

    public static long parseTime(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            try {
                return getDateFormat(PATTERN).parse(text.trim()).getTime();
            } catch (Exception e2) {
                return 0;
            }
        }
    }
}
