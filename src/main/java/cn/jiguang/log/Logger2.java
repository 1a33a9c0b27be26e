/*
 * Thin facade over JLog.log that passes a tag, message and optional Throwable. Each method fixes
 * an android.util.Log level and a boolean flag, and the flag's meaning is decided inside JLog. The
 * WithPrefix variants prepend a shared prefix to the message. logOnce adds per-level deduplication
 * on top of debug, keeping its history in static fields that it clears once a size counter passes
 * a limit.
 */
package cn.jiguang.log;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import obfuse.NPStringFog;

public class Logger2 {

    /**
     * Maps a level to the set of messages already logged at that level, and is used only by
     * logOnce.
     */
    private static Map<Integer, Set<String>> loggedMessages = new HashMap<>();
    private static long cacheSize = 0L;
    /**
     * Prepended to msg only by the WithPrefix methods.
     */
    private static String prefix = NPStringFog.decode("");

    // Logs each message only once per level; the history is reset after about 100 KB.
    public static void logOnce(int level, String tag, String msg) {
        try {
            // The counter adds the length of the level's digits plus the message length. For
            // example, level 3 with "hello" adds 1 + 5 = 6. Past 102400 the whole history is
            // dropped, so earlier messages can be logged again.
            if (cacheSize > 1024 * 100) {
                loggedMessages.clear();
                cacheSize = 0L;
            }
            if (!loggedMessages.containsKey(level)) {
                loggedMessages.put(level, new HashSet<String>());
            }
            Set<String> filterSet = loggedMessages.get(level);
            // The message always goes out through debug; level only picks which dedup set is
            // checked. A null msg is logged, then msg.length() throws and is swallowed, so it is
            // never recorded.
            if (!filterSet.contains(msg)) {
                Logger2.debug(tag, msg);
                cacheSize += String.valueOf(level).length() + msg.length();
                filterSet.add(msg);
            }
        } catch (Throwable e) {
        }
    }

    public static void verbose(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, true, Log.VERBOSE, msg, null);
    }

    public static void debugWithException(String tag, String msg, Throwable e) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.DEBUG, msg, e);
    }

    public static void verboseFile(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.VERBOSE, msg, null);
    }

    public static void warnWithException(String tag, String msg, Throwable e) {
        JLog.log(NPStringFog.decode(""), tag, true, Log.WARN, msg, e);
    }

    public static void debug(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, true, Log.DEBUG, msg, null);
    }

    public static void warnFileWithException(String tag, String msg, Throwable e) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.WARN, msg, e);
    }

    public static void debugFile(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.DEBUG, msg, null);
    }

    public static void errorWithException(String tag, String msg, Throwable e) {
        JLog.log(NPStringFog.decode(""), tag, true, Log.ERROR, msg, e);
    }

    public static void debugWithPrefix(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.DEBUG, prefix + msg, null);
    }

    public static void errorFileWithException(String tag, String msg, Throwable e) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.ERROR, msg, e);
    }

    public static void info(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, true, Log.INFO, msg, null);
    }

    /**
     * Identical to errorFileWithException, to which it delegates.
     */
    public static void errorWithExceptionCompat(String tag, String msg, Throwable e) {
        errorFileWithException(tag, msg, e);
    }

    public static void infoFile(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.INFO, msg, null);
    }

    public static void infoWithPrefix(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.INFO, prefix + msg, null);
    }

    public static void warn(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, true, Log.WARN, msg, null);
    }

    public static void warnFile(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.WARN, msg, null);
    }

    public static void warnWithPrefix(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.WARN, prefix + msg, null);
    }

    public static void error(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, true, Log.ERROR, msg, null);
    }

    public static void errorFile(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.ERROR, msg, null);
    }

    public static void errorWithPrefix(String tag, String msg) {
        JLog.log(NPStringFog.decode(""), tag, false, Log.ERROR, prefix + msg, null);
    }
}
