package log;

import android.util.Log;

/**
 * Stand-in for the tagged logger that the live room's EnterSwitcher calls under the renamed name log.UMLog (its
 * library can't be identified from the one caller): {@code tag(t).d(msg, value)} and {@code .dump(msg, value)}
 * write the message and the value to android.util.Log under the tag.
 */
public final class UMLog {
    private final String tag;

    private UMLog(String tag) {
        this.tag = tag;
    }

    public static UMLog tag(String tag) {
        return new UMLog(tag);
    }

    public void d(String message, Object value) {
        Log.d(tag, message + " " + value);
    }

    public void dump(String message, Object value) {
        Log.d(tag, message + " " + String.valueOf(value));
    }
}
