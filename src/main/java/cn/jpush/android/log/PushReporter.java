package cn.jpush.android.log;

import cn.jpush.android.helper.Logger;

/** Reports an event of the vendor channels (source, tag, level 2..6 like Android's log levels, text). */
public class PushReporter {
    public static void report(String source, String tag, int level, String text) {
        String msg = source + ": " + text;
        if (level >= 6) Logger.e(tag, msg);
        else if (level == 5) Logger.w(tag, msg);
        else if (level == 4) Logger.i(tag, msg);
        else Logger.d(tag, msg);
    }
}
