/*
 * Tracks HTTP requests and other tasks as reports while a stored switch is on, and buffers
 * finished reports in a file named by packageTag. That file is sent the next time init runs with
 * collection on. sendRequest and each create method build a report, keep it in requestMap under
 * its session id and return that id. The matching completion call removes the report by id,
 * finishes it and passes it to saveRequest, which appends it to the file on a background task;
 * createBatchTask saves at once instead. init sets context, enabled and requestMap, so the create
 * methods collect nothing until init or setEnabled has run.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.report.detail.ConnectReport;
import cn.jiguang.report.detail.ConnectDetailReport;
import cn.jiguang.report.detail.DownloadReport;
import cn.jiguang.report.detail.HttpReport;
import cn.jiguang.report.detail.ResultReport;
import cn.jiguang.report.detail.ServiceReport;
import cn.jiguang.report.detail.SimpleReport;
import cn.jiguang.report.detail.UploadReport;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestManager {
    private Context context;
    /**
     * Guards init so its body runs once per instance; it is set only after the whole body
     * completes.
     */
    private boolean initialized;
    /**
     * Pending reports keyed by session id. The map exists only while collection is on: init or
     * setEnabled(true) builds it, setEnabled(false) sets it to null, and an init with collection
     * off leaves it null.
     */
    private ConcurrentHashMap<String, cn.jiguang.report.base.BaseReport> requestMap;
    private AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Cache-file name shared by saveRequest, flushCache and the delete in init. init may replace
     * it with the decoded prefix plus this process's suffix.
     */
    private String packageTag = NPStringFog.decode("");

    private RequestManager() {
    }

    public static final class InstanceHolder {
        private static final RequestManager instance = new RequestManager();

        public static RequestManager getInstance() {
            return instance;
        }
    }

    public static RequestManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static String getPackageTag(RequestManager requestManager) {
        return requestManager.packageTag;
    }

    public static Context getContext(RequestManager requestManager) {
        return requestManager.context;
    }

    /**
     * Appends the finished report to the cache file on the executor. Unlike ReportManager's merge
     * there is no duplicate check, so every call adds one entry.
     */
    private void saveRequest(final cn.jiguang.report.base.BaseReport report) {
        ExecutorManager.execute(NPStringFog.decode(""), new ExceptionSafeTask() {
            @Override
            public void doWork() {
                try {
                    synchronized (RequestManager.class) {
                        JSONObject recordJson = report.toJson();
                        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + recordJson);
                        JSONObject originJson = FileUtils.readJsonObject(RequestManager.getPackageTag(RequestManager.this));
                        JSONArray originArray;
                        // A missing file, or one lacking the array key, starts a new document with
                        // an empty array.
                        if (originJson != null && originJson.has(NPStringFog.decode(""))) {
                            originArray = originJson.optJSONArray(NPStringFog.decode(""));
                        } else {
                            originJson = new JSONObject();
                            originJson.put(NPStringFog.decode(""), "");
                            originArray = new JSONArray();
                        }
                        originArray.put(recordJson);
                        originJson.put(NPStringFog.decode(""), originArray);
                        FileUtils.saveJsonObject(RequestManager.getPackageTag(RequestManager.this), originJson);
                    }
                } catch (Throwable e) {
                    Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the whole cache file and then deletes it. Holding the same class lock as saveRequest
     * keeps a save from landing between the send and the delete, where it would be deleted unsent.
     */
    private void flushCache() {
        ExecutorManager.execute(NPStringFog.decode(""), new ExceptionSafeTask() {
            @Override
            public void doWork() {
                try {
                    synchronized (RequestManager.class) {
                        JSONObject cacheContent = FileUtils.readJsonObject(RequestManager.getPackageTag(RequestManager.this));
                        if (cacheContent != null && cacheContent.has(NPStringFog.decode(""))) {
                            Logger2.debug(NPStringFog.decode(""), "");
                            SdkFacade.sendJson(context, cacheContent, NPStringFog.decode(""));
                            FileUtils.deleteFileByName(RequestManager.getPackageTag(RequestManager.this));
                        }
                    }
                } catch (Throwable e) {
                    Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
                }
            }
        });
    }

    /**
     * Calls init with the given context first, so sendRequest and handleResponse work even when
     * nothing called init before them.
     */
    private boolean isEnabled(Context context) {
        init(context);
        return enabled.get();
    }

    /**
     * Returns the report's session id, which the caller later passes to handleResponse. When
     * collection is off or anything throws, the initial decoded value comes back and nothing is
     * kept.
     */
    public String sendRequest(Context context, HttpRequest request, boolean encrypt) {
        String requestId = NPStringFog.decode("");
        try {
            boolean shouldCollect = isEnabled(context);
            if (shouldCollect) {
                HttpReport report = new HttpReport(this.context);
                report.recordRequest(request, encrypt);
                requestId = report.getSessionId();
                requestMap.put(requestId, report);
            }
        } catch (Throwable e) {
            String msg = NPStringFog.decode("") + e.getMessage();
            Logger2.debug(NPStringFog.decode(""), msg);
        }
        return requestId;
    }

    /**
     * This method and the other create methods read enabled without calling init. Before init,
     * enabled is still false, so they return the initial value. The create methods call recordEnd
     * and the completion methods call recordStart; this one pairs with setSimpleTaskResult.
     */
    public String createSimpleTask(String reportId) {
        String taskId = NPStringFog.decode("");
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                SimpleReport report = new SimpleReport(this.context);
                report.recordEnd(reportId);
                taskId = report.getSessionId();
                requestMap.put(taskId, report);
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
        return taskId;
    }

    /**
     * Builds a ConnectDetailReport; its completion call is setDownloadTaskResult.
     */
    public String createDownloadTask(String reportId, int type, int scene) {
        String taskId = NPStringFog.decode("");
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                ConnectDetailReport report = new ConnectDetailReport(this.context);
                // taskId still holds its initial value here, so the third argument is scene's text
                // followed by that value. The same holds in the other create methods that take a
                // scene.
                report.recordEnd(reportId, type, scene + taskId);
                taskId = report.getSessionId();
                requestMap.put(taskId, report);
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
        return taskId;
    }

    /**
     * The report is saved right away and never enters requestMap, and taskId is never reassigned.
     * The return is therefore always its initial value, and no completion call applies to it.
     */
    public String createBatchTask(String msgid, int status, int netType, int batchSize) {
        String taskId = NPStringFog.decode("");
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                ResultReport report = new ResultReport(this.context);
                report.recordFull(msgid, status, netType + taskId, batchSize);
                saveRequest(report);
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
        return taskId;
    }

    public void init(Context context) {
        if (!initialized) {
            // A null context throws here, before initialized is set, so a later call tries again.
            this.context = context.getApplicationContext();
            // Reads the switch with the caller's context. The stored value decides collection for
            // this instance until setEnabled changes it.
            enabled.set((boolean) PrefsStore.readValue(context, ConfigEntry.createTrueFlagSwitchEntry()));
            try {
                // The suffix is the process name with the package name replaced by a decoded
                // string. If the suffix starts with the decoded prefix, substring(1) removes only
                // its first character.
                String tag = DeviceInfo.getProcessName(this.context).replace(this.context.getPackageName(), NPStringFog.decode(""));
                if (!TextUtils.isEmpty(tag)) {
                    if (tag.startsWith(NPStringFog.decode(""))) {
                        tag = tag.substring(1);
                    }
                    // An empty suffix, or one that packageTag already contains, keeps the current
                    // name.
                    if (!packageTag.contains(tag)) {
                        packageTag = NPStringFog.decode("") + tag;
                    }
                }
            } catch (Throwable e) {
            }
            String message = NPStringFog.decode("") + packageTag;
            String logTag = NPStringFog.decode("");
            Logger2.debug(logTag, message);
            Logger2.debug(logTag, NPStringFog.decode("") + enabled.get());
            // With collection on, the map is built and any records already in the file are sent.
            // With it off, the file is deleted, so those records are never sent.
            if (enabled.get()) {
                requestMap = new ConcurrentHashMap<>();
                flushCache();
            } else {
                this.context.deleteFile(packageTag);
            }
            initialized = true;
        }
    }

    /**
     * Removing by id means each request completes once; a repeated id finds nothing. An entry of
     * another report type under the id is removed and dropped.
     */
    public void handleResponse(Context context, String requestId, HttpResponse response) {
        try {
            boolean shouldCollect = isEnabled(context);
            if (!shouldCollect || TextUtils.isEmpty(requestId)) {
                return;
            }
            cn.jiguang.report.base.BaseReport report = requestMap.remove(requestId);
            if (report != null && report instanceof HttpReport) {
                HttpReport httpReport = (HttpReport) report;
                httpReport.recordResponse(response);
                saveRequest(httpReport);
            }
        } catch (Throwable e) {
            String msg = NPStringFog.decode("") + e.getMessage();
            Logger2.debug(NPStringFog.decode(""), msg);
        }
    }

    /**
     * Runs init first, then, under the class lock, persists the new value only when it differs
     * from the current one. Turning collection off discards requestMap and every pending report in
     * it. Turning it on builds an empty map but does not flush the cache.
     */
    public void setEnabled(Context context, boolean enable) {
        init(context);
        synchronized (RequestManager.class) {
            if (enabled.get() == enable) {
                return;
            }
            enabled.set(enable);
            PrefsStore.save(this.context, new ConfigEntry[]{ConfigEntry.createTrueFlagSwitchEntry().setValue(enable)});
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + enabled.get());
            if (enabled.get()) {
                requestMap = new ConcurrentHashMap<>();
            } else {
                requestMap = null;
            }
        }
    }

    /**
     * Completes a task from createSimpleTask, and an empty id is ignored. Because the entry is
     * removed before the type check, an id from another create method is consumed without saving.
     * For example, a createTypedTask id passed here drops its ConnectReport.
     */
    public void setSimpleTaskResult(String taskId, int status) {
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                if (TextUtils.isEmpty(taskId)) {
                    return;
                }
                cn.jiguang.report.base.BaseReport report = requestMap.remove(taskId);
                if (report != null && report instanceof SimpleReport) {
                    SimpleReport detailReport = (SimpleReport) report;
                    detailReport.recordStart(status);
                    saveRequest(detailReport);
                }
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
    }

    /**
     * Pairs with setTypedTaskResult, which expects the ConnectReport built here.
     */
    public String createTypedTask(String reportId, int type) {
        String taskId = NPStringFog.decode("");
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                ConnectReport connectReport = new ConnectReport(this.context);
                connectReport.recordEnd(reportId, type);
                taskId = connectReport.getSessionId();
                requestMap.put(taskId, connectReport);
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
        return taskId;
    }

    /**
     * Pairs with setUploadTaskResult, which expects the UploadReport built here.
     */
    public String createUploadTask(String reportId, int type, int scene) {
        String taskId = NPStringFog.decode("");
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                UploadReport report = new UploadReport(this.context);
                report.recordEnd(reportId, type, scene + taskId);
                taskId = report.getSessionId();
                requestMap.put(taskId, report);
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
        return taskId;
    }

    /**
     * Builds a DownloadReport. Its completion call is setFileTaskResult, not
     * setDownloadTaskResult, which expects the ConnectDetailReport from createDownloadTask.
     */
    public String createFileTask(String reportId, int type, int scene) {
        String taskId = NPStringFog.decode("");
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                DownloadReport report = new DownloadReport(this.context);
                report.recordEnd(reportId, type, scene + taskId);
                taskId = report.getSessionId();
                requestMap.put(taskId, report);
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
        return taskId;
    }

    /**
     * Same flow as setSimpleTaskResult: the entry is removed by id, and only a ConnectReport gets
     * recordStart and is saved.
     */
    public void setTypedTaskResult(String taskId, int status) {
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                if (TextUtils.isEmpty(taskId)) {
                    return;
                }
                cn.jiguang.report.base.BaseReport report = requestMap.remove(taskId);
                if (report != null && report instanceof ConnectReport) {
                    ConnectReport connectReport = (ConnectReport) report;
                    connectReport.recordStart(status);
                    saveRequest(connectReport);
                }
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
    }

    /**
     * Pairs with setSyncTaskResult, which expects the ServiceReport built here.
     */
    public String createSyncTask(String reportId, int type, int scene) {
        String taskId = NPStringFog.decode("");
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                ServiceReport report = new ServiceReport(this.context);
                report.recordEnd(reportId, type, scene + taskId);
                taskId = report.getSessionId();
                requestMap.put(taskId, report);
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
        return taskId;
    }

    /**
     * Completes a createDownloadTask id; only a ConnectDetailReport is finished and saved.
     */
    public void setDownloadTaskResult(String taskId, int status) {
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                if (TextUtils.isEmpty(taskId)) {
                    return;
                }
                cn.jiguang.report.base.BaseReport report = requestMap.remove(taskId);
                if (report != null && report instanceof ConnectDetailReport) {
                    ConnectDetailReport detailReport = (ConnectDetailReport) report;
                    detailReport.recordStart(status);
                    saveRequest(detailReport);
                }
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
    }

    /**
     * Completes a createUploadTask id; an entry of any other type is removed unsaved.
     */
    public void setUploadTaskResult(String taskId, int status) {
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                if (TextUtils.isEmpty(taskId)) {
                    return;
                }
                cn.jiguang.report.base.BaseReport report = requestMap.remove(taskId);
                if (report != null && report instanceof UploadReport) {
                    UploadReport uploadReport = (UploadReport) report;
                    uploadReport.recordStart(status);
                    saveRequest(uploadReport);
                }
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
    }

    /**
     * Completes a createFileTask id, whose report is a DownloadReport.
     */
    public void setFileTaskResult(String taskId, int status) {
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                if (TextUtils.isEmpty(taskId)) {
                    return;
                }
                cn.jiguang.report.base.BaseReport report = requestMap.remove(taskId);
                if (report != null && report instanceof DownloadReport) {
                    DownloadReport downloadReport = (DownloadReport) report;
                    downloadReport.recordStart(status);
                    saveRequest(downloadReport);
                }
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
    }

    /**
     * Completes a createSyncTask id; recordStart receives the status before the save.
     */
    public void setSyncTaskResult(String taskId, int status) {
        boolean shouldCollect = enabled.get();
        if (shouldCollect) {
            try {
                if (TextUtils.isEmpty(taskId)) {
                    return;
                }
                cn.jiguang.report.base.BaseReport report = requestMap.remove(taskId);
                if (report != null && report instanceof ServiceReport) {
                    ServiceReport serviceReport = (ServiceReport) report;
                    serviceReport.recordStart(status);
                    saveRequest(serviceReport);
                }
            } catch (Throwable e) {
                String msg = NPStringFog.decode("") + e.getMessage();
                Logger2.debug(NPStringFog.decode(""), msg);
            }
        }
    }
}
