package cn.jpush.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Stream, date, size and distance helpers of the push half. */
public class IoUtils {
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void closeQuietly(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (Throwable ignored) {
        }
    }

    public static void close(Closeable c) {
        closeQuietly(c);
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.ENGLISH);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp to px. */
    public static int toPx(Context context, int dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /** A size given for a 360 dp wide screen, scaled to this screen's width. */
    public static int toWidthPx(Context context, int dp) {
        DisplayMetrics m = metrics(context);
        return (int) (dp * (m.widthPixels / m.density) / 360f * m.density + 0.5f);
    }

    /** A size given for a 640 dp high screen, scaled to this screen's height. */
    public static int toHeightPx(Context context, int dp) {
        DisplayMetrics m = metrics(context);
        return (int) (dp * (m.heightPixels / m.density) / 640f * m.density + 0.5f);
    }

    /** Great-circle distance in metres between two points (longitude, latitude in degrees). */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double r = 6371000;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
