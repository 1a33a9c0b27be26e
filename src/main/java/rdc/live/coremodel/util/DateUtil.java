package rdc.live.coremodel.util;

import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /** The current time in milliseconds. */
    public static long getCurrentNetTime() {
        return System.currentTimeMillis();
    }

    /** Whether the app shows simplified Chinese. */
    public static boolean isZH_CN() {
        Locale locale;
        try {
            Configuration config = Utils.getApp().getResources().getConfiguration();
            locale = config.getLocales().get(0);
        } catch (Exception e) {
            locale = Locale.getDefault();
        }
        return locale != null && "zh".equals(locale.getLanguage())
                && !"TW".equals(locale.getCountry()) && !"HK".equals(locale.getCountry());
    }

    /** The year (UTC) of the given time, e.g. "2024". */
    public static String formatUTCYear(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millis);
    }
}
