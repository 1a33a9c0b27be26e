package rdc.live.coremodel.util;

/** Error log that accepts any tag and message. */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag == null ? "rdc.live" : tag, msg == null ? "" : msg);
    }
}
