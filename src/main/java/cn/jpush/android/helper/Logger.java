package cn.jpush.android.helper;

import android.util.Log;

/** The push half's logger: d/i/w/e/v go to logcat, the doubled and k-forms too (they only differed in where they wrote). */
public class Logger {
    public static void v(String tag, String msg) { Log.v(tag(tag), msg(msg)); }
    public static void d(String tag, String msg) { Log.d(tag(tag), msg(msg)); }
    public static void dd(String tag, String msg) { Log.d(tag(tag), msg(msg)); }
    public static void i(String tag, String msg) { Log.i(tag(tag), msg(msg)); }
    public static void ii(String tag, String msg) { Log.i(tag(tag), msg(msg)); }
    public static void w(String tag, String msg) { Log.w(tag(tag), msg(msg)); }
    public static void w(String tag, String msg, Throwable t) { Log.w(tag(tag), msg(msg), t); }
    public static void ww(String tag, String msg) { Log.w(tag(tag), msg(msg)); }
    public static void ww(String tag, String msg, Throwable t) { Log.w(tag(tag), msg(msg), t); }
    public static void e(String tag, String msg) { Log.e(tag(tag), msg(msg)); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag(tag), msg(msg), t); }
    public static void ee(String tag, String msg) { Log.e(tag(tag), msg(msg)); }
    public static void ee(String tag, String msg, Throwable t) { Log.e(tag(tag), msg(msg), t); }
    public static void kd(String tag, String msg) { Log.d(tag(tag), msg(msg)); }
    public static void ki(String tag, String msg) { Log.i(tag(tag), msg(msg)); }
    public static void ke(String tag, String msg) { Log.e(tag(tag), msg(msg)); }

    private static String tag(String tag) { return tag == null || tag.isEmpty() ? "JPush" : tag; }
    private static String msg(String msg) { return msg == null ? "" : msg; }
}
