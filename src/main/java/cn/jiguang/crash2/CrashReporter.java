/*
 * Captures crashes and startup events as JSON reports, writes each report to a file, then uploads
 * it and deletes the file only when the upload reports success. Once registered, the instance
 * becomes the process-wide default uncaught exception handler and later passes each crash on to
 * the handler it replaced. Startup reporting, uploads and resending of cached files run as tasks
 * on TaskExecutor. Files left behind by failed or blocked uploads are picked up again by
 * resendCachedReports. All of this work shares one EventInfoProvider and one field for the last
 * report path.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.config.ReportPolicy;
import cn.jiguang.info.CrashDetail;
import cn.jiguang.identity.EventInfo;
import cn.jiguang.log.Logger2;
import cn.jiguang.cache3.ReportSender;
import cn.jiguang.task.Task;
import cn.jiguang.executor.TaskExecutor;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.util.JsonFileUtils;
import cn.jiguang.identity.UniqueId;

import java.io.File;
import java.io.FilenameFilter;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this same object.
     */
    private static CrashReporter instance = new CrashReporter();
    /**
     * Holds the handler that was installed before this one; crashes are forwarded to it after they
     * have been reported.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    /**
     * Overwritten by every report build, so concurrent startup and crash reports can replace each
     * other's value; sendReport receives the path as an argument instead of reading this field.
     */
    private String reportFilePath;
    private EventInfoProvider infoProvider = new EventInfoProvider();

    private CrashReporter() {

    }

    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * Runs prepare on the caller's thread, then builds, saves and sends the report on an executor
     * task; any failure inside the task is swallowed silently.
     */
    public void reportStartupInfo(final Context context) {
        Logger2.debug(NPStringFog.decode(""), "");
        infoProvider.prepare();
        Task task = new Task() {
            @Override
            public void execute() {

                try {
                    EventInfo reportEventInfoObj = infoProvider.getEventInfo();
                    JSONObject reportJson = new JSONObject();
                    JSONObject sdkInfo = ReportBuilder.buildSdkInfo(false);
                    reportJson.put(NPStringFog.decode(""), sdkInfo);
                    JSONArray reportData = new JSONArray();
                    JSONObject eventReport = new JSONObject();
                    eventReport.put(NPStringFog.decode(""), ReportBuilder.buildMessage(""));
                    eventReport
                            .put(NPStringFog.decode(""), ReportBuilder.buildEventInfo(context, reportEventInfoObj));
                    reportData.put(eventReport);

                    reportJson.put(NPStringFog.decode(""), reportData);
                    reportJson.put(NPStringFog.decode(""), "");

                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + reportJson.toString());

                    reportFilePath = buildReportPath();
                    JsonFileUtils.save(reportFilePath, reportJson);

                    sendReport(context, reportJson, reportFilePath);

                } catch (Throwable e) {
                }
            }
        };

        TaskExecutor.execute(NPStringFog.decode(""), task);
    }

    /**
     * Does nothing when the context is null or ReportPolicy refuses the upload, so the saved file
     * stays on disk for resendCachedReports to retry later.
     */
    public void sendReport(final Context context, final JSONObject report, final String path) {
        String tag = NPStringFog.decode("");
        if (context == null) {
            Logger2.warn(tag, NPStringFog.decode(""));
            return;
        }
        if (!ReportPolicy.isAllowed(context)) {
            return;
        }

        try {
            TaskExecutor.execute(NPStringFog.decode(""), new Task() {
                @Override
                public void execute() {
                    ReportSender.sendObject(context, report, new ReportCallBack() {
                        @Override
                        public void onFinish(int errCode) {
                            // the cached file is removed only after a successful upload
                            if (errCode == 0) {
                                JsonFileUtils.delete(path);
                            }
                        }
                    });

                }
            });

        } catch (Throwable e) {
            Logger2.error(tag, NPStringFog.decode("") + e);
        }
    }

    /**
     * The thread argument is ignored here, unlike in uncaughtException, which wraps the throwable
     * together with its thread first.
     */
    public void handleException(Thread thread, Throwable tr) {
        Logger2.debug(NPStringFog.decode(""), "");

        handleThrowable(tr);
    }

    public void handleThrowable(Throwable e) {
        Context mContext = ContextHolder.getContext(null);
        String tag = NPStringFog.decode("");
        if (mContext == null) {
            Logger2.warn(tag, NPStringFog.decode(""));
            return;
        }

        JSONObject reportJson = null;

        // The trace is recorded before the enabled check, so it is kept even when CrashConfig
        // turns crash reports off.
        ReportBuilder.reportTrace(mContext, e);

        if (!CrashConfig.isEnabled()) {
            return;
        }
        try {
            reportJson = buildCrashReport(mContext, e);
            // A null result means the report was empty or failed to build, so nothing is saved or
            // sent.
            if (reportJson == null) {
                return;
            }

            Logger2.debug(tag, NPStringFog.decode("") + reportJson.toString());

            reportFilePath = buildReportPath();
            JsonFileUtils.save(reportFilePath, reportJson);

            sendReport(mContext, reportJson, reportFilePath);

        } catch (Throwable saveException) {
            return;
        }
    }

    /**
     * Captures the previous default handler only once, so a second call cannot store this instance
     * as its own fallback; the handler is still installed again each time.
     */
    public void registerHandler() {
        Logger2.debug(NPStringFog.decode(""), "");

        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * After a 10000 ms delay, lists the matching files in the report directory under getFilesDir
     * and resubmits each readable one through sendReport. An unreadable or missing directory ends
     * the task without doing anything.
     */
    public void resendCachedReports(final Context context) {
        Task task = new Task() {
            public void execute() {
                String dirName = NPStringFog.decode("");
                File reports = new File(context.getFilesDir().getAbsolutePath() + File.separator + dirName);
                if (!(reports.exists() && reports.isDirectory() && reports.canWrite() && reports.canRead())) {
                    return;
                }

                File[] files = reports.listFiles(new FilenameFilter() {
                    public boolean accept(File file, String str) {
                        return str.endsWith(NPStringFog.decode(""));
                    }
                });
                int length = files.length;
                int i = 0;
                while (i < length) {
                    File aFile = files[i];
                    // The path is rebuilt from the directory name rather than the absolute listing
                    // path, so the same string later lets sendReport delete the file after a
                    // successful upload.
                    String reportPath = dirName + File.separator + aFile.getName();
                    JSONObject report = JsonFileUtils.read(reportPath);
                    if (report != null) {
                        sendReport(context, report, reportPath);
                    }
                    i++;
                }
            }
        };
        TaskExecutor.executeDelayed(NPStringFog.decode(""), task, 10000);
    }

    /**
     * Returns a report whose data array holds two entries, the exception message first and the
     * event info second, or null if the exception report is empty or any step throws.
     */
    private JSONObject buildCrashReport(final Context context, final Throwable e) {
        JSONObject report;
        String infoKey = NPStringFog.decode("");

        try {
            report = new JSONObject();
            report.put(NPStringFog.decode(""), "");

            JSONArray reportData = new JSONArray();

            JSONObject exceptionJson = new JSONObject();
            final JSONObject reportMessage = ReportBuilder.buildReport(context, e);
            // Without exception details the report is dropped entirely, so no event-only crash
            // report is ever built.
            if (reportMessage == null || reportMessage.length() == 0) {
                return null;
            }
            exceptionJson.put("", ReportBuilder.buildMessage(NPStringFog.decode("")));
            exceptionJson.put(infoKey, reportMessage);
            reportData.put(exceptionJson);

            JSONObject sdkInfo = ReportBuilder.buildSdkInfo(true);
            report.put(NPStringFog.decode(""), sdkInfo);

            JSONObject eventJson = new JSONObject();
            final EventInfo eventInfo = infoProvider.getEventInfo();
            // Marks the shared event info as coming from a crash before it is serialized into the
            // second entry.
            eventInfo.set(EventInfo.Field.CRASH, NPStringFog.decode(""), true);
            eventJson.put("", ReportBuilder.buildMessage(NPStringFog.decode("")));

            JSONObject eventMessage = ReportBuilder.buildEventInfo(context, eventInfo);
            eventJson.put(infoKey, eventMessage);
            reportData.put(eventJson);

            report.put(NPStringFog.decode(""), reportData);
        } catch (Throwable throwable) {
            String logMsg = NPStringFog.decode("") + throwable.getMessage();
            Logger2.error(NPStringFog.decode(""), logMsg);
            return null;
        }
        return report;
    }

    private String buildReportPath() {
        // A fresh UniqueId in each name keeps successive reports from overwriting each other's
        // files.
        return NPStringFog.decode("") + File.separator + new UniqueId() + NPStringFog.decode("");
    }

    /**
     * Attaches a CrashDetail with its flag set to false and the crashing thread to the original
     * throwable, so the report builders can see both.
     */
    private Throwable wrapException(Thread thread, Throwable orig) {
        Throwable wrapExc = null;
        CrashDetail info = new CrashDetail();
        info.setFlag(Boolean.FALSE);
        info.setLabel(NPStringFog.decode(""));

        wrapExc = new WrappedThrowable(info, orig, thread);
        return wrapExc;
    }

    /**
     * Reports the crash first and only then forwards the original, unwrapped throwable, so the
     * report is written before the previous handler runs.
     */
    public void uncaughtException(Thread thread, Throwable e) {
        Logger2.debug(NPStringFog.decode(""), "");
        handleThrowable(wrapException(thread, e));

        Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
        // The check against this prevents endless recursion in case the stored handler is this
        // instance.
        if (defaultHandler != this && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
