package cn.jiguang.device2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats by pattern (the default one when the pattern is blank). */
public class DateUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? DEFAULT_PATTERN : pattern, Locale.ENGLISH);
    }
}
