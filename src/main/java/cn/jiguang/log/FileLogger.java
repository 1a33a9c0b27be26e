/*
 * Formats log records and appends them asynchronously to filesDir/cacheDirName/logFileName, and
 * clearCache removes that directory. appendLog builds the text on the caller's thread, and
 * writeToFile does the disk work on an executor. Writing and clearing synchronize on the same
 * lock, so a clear cannot run in the middle of an append. Both get a Context from ContextHolder
 * and fall back to ReflectUtils, and they do nothing when neither provides one. Failures are
 * logged through Logger2 and never thrown.
 */
package cn.jiguang.log;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.ReflectUtils;
import cn.jiguang.thread.ExecutorManager;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obfuse.NPStringFog;

public final class FileLogger {

    /**
     * Public and mutable, and read on every write and clear, so a change affects only later
     * operations.
     */
    public static String cacheDirName = "";
    public static String logFileName = "";

    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.ENGLISH);
    private static final Object lock = new Object();

    /**
     * Deletes the log directory's direct children and then the directory itself.
     */
    public static void clearCache() {
        try {
            synchronized (lock) {
                Context context = ContextHolder.getContext(null);
                if (context == null) {
                    context = ReflectUtils.getApplicationContext();
                    if (context == null) {
                        return;
                    }
                }
                String dirStr = context.getFilesDir() + File.separator + cacheDirName + File.separator;

                File dirFile = new File(dirStr);
                if (!dirFile.exists()) {//不存在
                    dirFile.delete();
                    return;
                }
                // listFiles returns null when the path is not a directory or cannot be read. A
                // non-empty subdirectory is not removed, and then the final delete of the
                // directory fails too.
                if (dirFile.listFiles() != null) {
                    for (File file : dirFile.listFiles()) {
                        file.delete();
                    }
                }
                dirFile.delete();
            }
        } catch (Throwable t) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
        }
    }

    /**
     * Hands the write to ExecutorManager, so this returns before the file is touched and the order
     * of records follows the executor.
     */
    private static void writeToFile(final String msg) {
        try {
            ExecutorManager.execute(NPStringFog.decode(""), new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same lock as clearCache, so a clear cannot delete the file between
                        // creation and append.
                        synchronized (getLock()) {
                            Context context = ContextHolder.getContext(null);
                            if (context == null) {
                                context = ReflectUtils.getApplicationContext();
                                if (context == null) {
                                    return;
                                }
                            }

                            String dirStr = context.getFilesDir() + File.separator + FileLogger.cacheDirName + File.separator;

                            File file = new File(dirStr + FileLogger.logFileName);
                            File parent = file.getParentFile();
                            // Recreates the directory on demand, for example after clearCache
                            // removed it.
                            if (!parent.exists()) {
                                parent.mkdirs();
                            }
                            if (!file.exists()) {//不存在
                                file.createNewFile();
                                Logger2.verbose(NPStringFog.decode(""), NPStringFog.decode("") + file.getName());
                            }

                            // Each record is appended with a fixed terminator, so records stay
                            // separate in the file.
                            FileUtils.appendToFile(file, msg + NPStringFog.decode(""));
                        }
                    } catch (Throwable e) {
                        Logger2.warn(NPStringFog.decode(""), "" + e.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * Returns without writing when content is null. A null or blank prefix is replaced by a fixed
     * default before formatting.
     */
    public static void appendLog(String level, String tag, String prefix, String content, Throwable e) {
        final String RECORD_SEPARATOR = NPStringFog.decode("");
        if (prefix == null || prefix.trim().equals(NPStringFog.decode(""))) {
            prefix = NPStringFog.decode("");
        }
        if (content == null)
            return;
        try {
            StringBuilder logText = new StringBuilder();
            String date = dateFormat.format(new Date());
            String processName = DeviceInfo.getProcessName(ReflectUtils.getApplicationContext());
            int pid = android.os.Process.myPid();
            long tid = Thread.currentThread().getId();
            boolean startLine = true;
            // Each line of content gets its own full header. For example, content with two lines
            // produces two records, each starting with the same date, pid and tid.
            String[] contentLines = content.split(RECORD_SEPARATOR);
            for (String contentLine : contentLines) {
                if (startLine) {
                    startLine = false;
                } else {
                    logText.append(RECORD_SEPARATOR);
                }
                logText
                        .append(date)
                        .append(" ")
                        .append(pid)
                        .append(NPStringFog.decode(""))
                        .append(tid)
                        .append(" ")
                        .append(processName)
                        .append(" ")
                        .append(tag)
                        .append(" ")
                        .append(level)
                        .append(" ")
                        .append(NPStringFog.decode(""))
                        .append(prefix)
                        .append(NPStringFog.decode(""))
                        .append(contentLine);
            }
            // The stack trace is appended after one separator with no header, so its lines stay
            // unprefixed.
            if (e != null) {
                StringWriter stringWriter = new StringWriter();
                try (PrintWriter pw = new PrintWriter(stringWriter)) {
                    e.printStackTrace(pw);
                }
                String stackTrace = stringWriter.toString();
                logText.append(RECORD_SEPARATOR).append(stackTrace);
            }
            if (!TextUtils.isEmpty(logText)) {
                // trim removes surrounding whitespace, including the trailing line break that
                // printStackTrace leaves.
                writeToFile(logText.toString().trim());
            }
        } catch (Throwable ignore) {
            new StringBuilder().append(NPStringFog.decode("")).append(ignore.getMessage());
        }
    }

    /**
     * Exposes the file lock so other code can serialize with writes and clears.
     */
    public static Object getLock() {
        return lock;
    }
}
