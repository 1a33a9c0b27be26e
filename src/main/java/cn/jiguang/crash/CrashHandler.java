/*
 * Records uncaught exceptions into a JSON array stored in a file and triggers their upload.
 * `install` makes this lazily created singleton the default uncaught-exception handler, while
 * keeping the previous handler. On a crash, if `enabled`, the stack trace is merged into the
 * stored array (duplicates only bump a count, and size is bounded). A `CrashReportTask` is then
 * scheduled, the handler waits up to 2000 ms for it, and the exception is passed on to the
 * previous handler. `enabled` is read from shared preferences at construction, and
 * `enable`/`disable` write it back.
 */
package cn.jiguang.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.PackageInfoUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.thread.ExecutorManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.PatternSyntaxException;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Cap compared against the stored file's character length plus the new record's serialized
     * length: 1024 * 1024 = 1,048,576.
     */
    private static int maxLogBytes = 1024 * 1024;

    /**
     * Handler that was default before `install`. It is captured only once, so a repeated `install`
     * never replaces it with this instance.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    /**
     * Starts true when the preference is absent, and false when preferences cannot be read.
     */
    public boolean enabled = true;
    /**
     * Monitor that `waitForReports` waits on; `wait` releases it while sleeping.
     */
    private final Object lock = new Object();

    /**
     * Class initialization creates `INSTANCE` once, on the first `getInstance` call.
     */
    private static final class InstanceHolder {
        private static final CrashHandler INSTANCE = new CrashHandler();

        public static CrashHandler get() {
            return INSTANCE;
        }
    }

    private CrashHandler() {
        // A null context makes `getSharedPreferences` throw inside `isCrashReportEnabled`, which
        // is caught and yields false.
        enabled = isCrashReportEnabled(ContextHolder.getContext(null));
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.get();
    }

    private JSONArray loadCrashRecords(Context context, Throwable ex) {
        String file_content = FileUtils.readFileByName(NPStringFog.decode(""));

        JSONArray jsonArray = null;
        int log_length = 0;

        // Missing, empty or unparsable content leaves the array null and length 0, so the stored
        // records start over.
        if (!TextUtils.isEmpty(file_content)) {
            try {
                jsonArray = new JSONArray(file_content);
                log_length = file_content.length();
            } catch (JSONException ignored) {
            }
        }

        return addCrashRecord(context, jsonArray, log_length, ex);
    }

    /**
     * Merges one throwable into the array and returns the array to save. A record with the same
     * stack trace gets its count and time updated. Otherwise a new record is appended, or it
     * overwrites the oldest record when the size cap would be reached.
     */
    private JSONArray addCrashRecord(Context context, JSONArray jsonArray, int log_length, Throwable ex) {

        // Local clock shifted by the server time offset, so stored times follow server time.
        long now = System.currentTimeMillis() + ServerTime.getTimeOffset(context);
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The full printed stack trace is the identity used to detect a repeated crash.
        ex.printStackTrace(pw);
        String stackTrace = sw.toString();

        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }

        try {

            JSONObject existRecord = null;
            int count = jsonArray.length();

            // `existRecord` is reset on every non-match, so after the loop it is non-null only
            // when a match broke out.
            for (int i = 0; i < count; i++) {
                existRecord = jsonArray.optJSONObject(i);
                if (existRecord != null &&
                        stackTrace.equals(existRecord.getString(NPStringFog.decode("")))) {
                    break;
                }
                existRecord = null;
            }

            // Same stack trace seen before: bump its count and time
            if (existRecord != null) {
                existRecord.put("", existRecord.getInt("") + 1);
                // Refreshing the time also makes a recurring crash look newer to the oldest-record
                // search below.
                existRecord.put(NPStringFog.decode(""), now);
            }


            if (existRecord == null) {
                JSONObject newRecord = new JSONObject();
                newRecord.put(NPStringFog.decode(""), now);
                newRecord.put(NPStringFog.decode(""), stackTrace);
                newRecord.put(NPStringFog.decode(""), extractErrorType(ex));
                newRecord.put("", 1);
                newRecord.put(NPStringFog.decode(""), NetworkUtils2.getNetworkTypeName(context));

                // Version fields are added only when package info is available.
                PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(context, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    String versionName = packageInfo.versionName;

                    if (versionName == null) {
                        versionName = NPStringFog.decode("");
                    }
                    // Converts the int `versionCode` to a string.
                    String versionCode = packageInfo.versionCode + NPStringFog.decode("");
                    newRecord.put("", versionName);
                    newRecord.put("", versionCode);
                }


                // Example: a 1,048,000-character file plus a 600-character record gives 1,048,600.
                // That is not below 1,048,576, so the replacement path runs.
                if (log_length + newRecord.toString().length() < maxLogBytes) {
                    jsonArray.put(newRecord);
                    return jsonArray;
                }


                // Over the size limit: replace the oldest record
                int oldest_record_idx = 0;
                // -1 marks "none yet", so the first object record always becomes the candidate.
                // Strict `<` keeps the earlier index on ties, and a missing time reads as 0, which
                // makes that record the oldest.
                long oldest_timestamp = -1;
                long current_timestamp = -1;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject record = jsonArray.optJSONObject(i);
                    if (record == null) {
                        continue;
                    }
                    current_timestamp = record.optLong(NPStringFog.decode(""));
                    if (oldest_timestamp == -1 || current_timestamp < oldest_timestamp) {
                        oldest_timestamp = current_timestamp;
                        oldest_record_idx = i;
                    }
                }
                // `put(index, …)` overwrites in place, so the array length stays the same once the
                // cap is reached.
                jsonArray.put(oldest_record_idx, newRecord);
                return jsonArray;
            }
        } catch (Throwable ignored) {
        }
        // Reached after updating an existing record, or after any exception, with whatever changes
        // were made so far.
        return jsonArray;
    }

    /**
     * `apply` writes asynchronously; a failure, including a null context, only skips persisting.
     */
    private static void saveCrashSwitch(Context context, boolean enabled) {
        try {
            SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
            sp.edit().putBoolean(NPStringFog.decode(""), enabled).apply();
        } catch (Throwable ignored) {
        }
    }

    private void saveCrash(Throwable ex) {
        if (!enabled) {
            return;
        }
        // Without a context the crash is logged and dropped.
        Context context = ContextHolder.getContext(null);
        if (context != null) {
            JSONArray jsonArray = loadCrashRecords(context, ex);
            FileUtils.saveJsonArray(NPStringFog.decode(""), jsonArray);
        } else {
            Logger2.error(NPStringFog.decode(""), "");
        }
    }

    /**
     * Splits the exception's `toString` and returns the last part that ends with either of two
     * suffixes. If nothing matches, or there is only one part, it returns the whole string.
     */
    private String extractErrorType(Throwable ex) {
        String exceptionStr = ex.toString();
        try {
            String[] parts = exceptionStr.split(NPStringFog.decode(""));
            if (parts.length > 1) {
                for (int i = parts.length - 1; i >= 0; i--) {
                    if (parts[i].endsWith(NPStringFog.decode("")) ||
                            parts[i].endsWith(NPStringFog.decode(""))) {
                        return parts[i];
                    }
                }
            }
        } catch (NullPointerException | PatternSyntaxException e) {
        }

        return exceptionStr;
    }

    public static JSONArray readCrashRecords(Context context) {
        return FileUtils.readJsonArray(NPStringFog.decode(""));
    }

    /**
     * Called after a successful upload, so recorded crashes are sent once.
     */
    public static void clearCrashRecords(Context context) {
        FileUtils.deleteFileByName(NPStringFog.decode(""));
    }

    private static boolean isCrashReportEnabled(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
            return sp.getBoolean(NPStringFog.decode(""), true);
        } catch (Throwable ignored) {
        }
        return false;
    }


    // Waits while the report task is running, at most timeout ms (0 waits without limit)
    public final void waitForReports(long timeout)
            throws InterruptedException {
        synchronized (lock) {
            long startTime = System.currentTimeMillis();
            long endTime = startTime;

            // A negative timeout is rejected; 0 waits until the task stops running.
            if (timeout < 0) {
                throw new IllegalArgumentException(NPStringFog.decode(""));
            } else if (timeout == 0) {
                while (ExecutorManager.isRunning(NPStringFog.decode(""))) {
                    lock.wait(0);
                }

            } else {
                long waitTime = endTime - startTime;
                while (ExecutorManager.isRunning(NPStringFog.decode(""))) {
                    // Remaining time is recomputed after each wake-up, because `wait` can return
                    // early. Example: timeout 2000 ms, woken at 1500 ms, so it waits 500 ms more;
                    // at 0 or below the loop stops.
                    long timeoutLeft = timeout - waitTime;
                    if (timeoutLeft <= 0) {

                        break;
                    }
                    lock.wait(timeoutLeft);
                    endTime = System.currentTimeMillis();
                    waitTime = endTime - startTime;
                }
            }
        }
    }


    /**
     * Flips the in-memory flag before persisting, so a persist failure still leaves crash capture
     * on for this process.
     */
    public void enable(Context context) {
        if (!enabled) {
            enabled = true;
            Logger2.info(NPStringFog.decode(""), "");
            saveCrashSwitch(ContextHolder.getContext(context), enabled);
        }
    }


    public void install() {
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        // Re-setting each call keeps this instance as default even if another handler was
        // installed since.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    /**
     * Only an actual change is logged and persisted.
     */
    public void disable(Context context) {
        if (enabled) {
            Logger2.info(NPStringFog.decode(""), "");
            enabled = false;
            saveCrashSwitch(ContextHolder.getContext(context), enabled);
        }
    }


    public void submitReport(Context context) {
        String tag = NPStringFog.decode("");

        if (context == null) {
            Logger2.warn(tag, NPStringFog.decode(""));
            return;
        }

        // Without valid server time data no upload is scheduled, and the records stay on disk.
        if (!ServerTime.hasValidTimeData(context)) {

            return;
        }

        try {
            CrashReportTask crashReportTask = new CrashReportTask();
            ExecutorManager.execute(NPStringFog.decode(""), crashReportTask);
        } catch (Throwable th) {
            Logger2.error(tag, NPStringFog.decode("") + th);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        String tag = NPStringFog.decode("");
        if (enabled) {
            Logger2.debug(tag, NPStringFog.decode(""));


            // Saved synchronously before the upload starts, so the crash is on disk even if the
            // upload does not finish.
            saveCrash(ex);

            try {
                CrashReportTask crashReportTask = new CrashReportTask();
                ExecutorManager.execute(NPStringFog.decode(""), crashReportTask);
                // Blocks the crashing thread at most 2000 ms for the upload before continuing.
                waitForReports(2000);
            } catch (Throwable th) {
                Logger2.error(tag, NPStringFog.decode("") + th);
            }

        } else {
            Logger2.debug(tag, NPStringFog.decode(""));
        }


        // The `this` check keeps the call from re-entering this handler.
        if (defaultHandler != this && defaultHandler != null) {
            defaultHandler.uncaughtException(t, ex);
        }

    }

}
