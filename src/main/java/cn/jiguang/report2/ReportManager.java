/*
 * Buffers report records in a file named by appSignature, and uploads that file when init finds a
 * day has passed since the last upload. reportEvent checks its input and a stored switch, then
 * picks AppKeyReport or RegistrationReport. saveRecord merges that record into the file on a
 * background task, folding a repeat into a count. init runs once per instance: it fixes the file
 * name, stamps a first-seen time and may call uploadRecords, which sends the file, deletes it and
 * stores the new time. Both background tasks lock on ReportManager.class, so a merge and an upload
 * never interleave on the file.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.report.value.AppKeyReport;
import cn.jiguang.report.value.RegistrationReport;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportManager {
    private Context context;
    /**
     * Static cache-file name. init appends the process-derived part, so records saved before init
     * go under the name without that part.
     */
    private static String appSignature = "";

    private ReportManager() {
    }

    /**
     * Holder idiom: the JVM creates instance when this class is first used, which is the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final ReportManager instance = new ReportManager();

        public static ReportManager getInstance() {
            return instance;
        }
    }

    public static ReportManager getInstance() {
        return ReportManager.InstanceHolder.getInstance();
    }

    public static Context getContext(ReportManager reportManager) {
        return reportManager.context;
    }

    /**
     * Merges one record into the cache file. A cached record counts as the same event when its
     * msgid and user id match and CryptoUtils.isWithinWindow accepts the two timestamps. In that
     * case its count goes up by one and the new record is dropped; otherwise the new record is
     * appended. Example: a match with count 2 becomes 3.
     */
    private void saveRecord(final cn.jiguang.report.base.BaseReport report) {
        ExecutorManager.execute(NPStringFog.decode(""), new ExceptionSafeTask() {
            @Override
            public void doWork() {
                try {
                    synchronized (ReportManager.class) {
                        JSONObject recordJson = report.toJson();
                        String msgid = recordJson.optString(NPStringFog.decode(""));
                        long timestamp = recordJson.optLong(NPStringFog.decode(""));
                        JSONObject values = recordJson.optJSONObject(NPStringFog.decode(""));
                        // values must be present: if it is missing, the next line throws, the
                        // outer catch logs it and the record is not saved.
                        String userId = values.optString(NPStringFog.decode(""));
                        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + recordJson);
                        boolean isExist = false;
                        int count;
                        JSONObject originJson = FileUtils.readJsonObject(getAppSignature());
                        JSONArray originArray;
                        // A missing file, or one without the array key, starts a fresh document
                        // with an empty array.
                        if (originJson != null && originJson.has(NPStringFog.decode(""))) {
                            originArray = originJson.optJSONArray(NPStringFog.decode(""));
                        } else {
                            originJson = new JSONObject();
                            originJson.put(NPStringFog.decode(""), "");
                            originArray = new JSONArray();
                        }
                        for (int i = 0; i < originArray.length(); i++) {
                            JSONObject originRecord = originArray.optJSONObject(i);
                            if (originRecord == null) {
                                continue;
                            }
                            String originMsgid = originRecord.optString(NPStringFog.decode(""));
                            if (!TextUtils.equals(msgid, originMsgid)) {
                                continue;
                            }
                            long originTimestamp = originRecord.optLong(NPStringFog.decode(""));
                            JSONObject originValues = originRecord.optJSONObject(NPStringFog.decode(""));
                            if (originValues == null) {
                                continue;
                            }
                            String originUserId = originValues.optString(NPStringFog.decode(""));
                            if (!TextUtils.equals(userId, originUserId)) {
                                continue;
                            }
                            count = originValues.optInt(NPStringFog.decode(""));
                            // Only the first in-window match is incremented. A match outside the
                            // window is passed over, and if none is in window the loop ends with
                            // isExist false.
                            if (CryptoUtils.isWithinWindow(timestamp, originTimestamp)) {
                                originValues.put(NPStringFog.decode(""), count + 1);
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            originArray.put(recordJson);
                        }
                        originJson.put(NPStringFog.decode(""), originArray);
                        // The whole document is rewritten on every save.
                        FileUtils.saveJsonObject(getAppSignature(), originJson);
                    }
                } catch (Throwable e) {
                    Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
                }
            }
        });
    }

    public static String getAppSignature() {
        return appSignature;
    }

    /**
     * Sends the cached document only when the file exists and holds the array key. The file is
     * deleted and the upload time stored only after sendJson returns. If sending throws, both stay
     * as they were and the records wait for a later upload.
     */
    private void uploadRecords() {
        ExecutorManager.execute(NPStringFog.decode(""), new ExceptionSafeTask() {
            @Override
            public void doWork() {
                try {
                    synchronized (ReportManager.class) {
                        JSONObject cacheContent = FileUtils.readJsonObject(getAppSignature());
                        if (cacheContent != null && cacheContent.has(NPStringFog.decode(""))) {
                            Logger2.debug(NPStringFog.decode(""), "");
                            SdkFacade.sendJson(context, cacheContent, NPStringFog.decode(""));
                            FileUtils.deleteFileByName(getAppSignature());
                            PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createZeroLongNameEntry().setValue(System.currentTimeMillis())});
                        }
                    }
                } catch (Throwable e) {
                    Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
                }
            }
        });
    }

    public void init(Context context) {
        // Only the first call, while context is still null, takes effect; later calls return
        // without reading the time or uploading.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            appSignature += DeviceInfo.getProcessName(this.context).replace(this.context.getPackageName(), NPStringFog.decode(""));
            long last = PrefsStore.readValue(this.context, ConfigEntry.createZeroLongNameEntry());
            // Zero means no time has been stored yet. The first run stamps the current time, so
            // the first upload waits a full day.
            if (0L == last) {
                last = System.currentTimeMillis();
                PrefsStore.save(this.context, new ConfigEntry[]{ConfigEntry.createZeroLongNameEntry().setValue(last)});
            }
            // 86400000 ms is 24 hours. Example: a time stamped at 10:00 and an init at 09:00 the
            // next day give 23 hours, so the upload is skipped.
            if ((System.currentTimeMillis() - last) < 86400000L) {
                Logger2.debug(NPStringFog.decode(""), "");
                return;
            }
            uploadRecords();
        }
    }

    public void reportEvent(Context context, String appKey, String registrationId) {
        // A missing context, app key or registration id logs a warning and records nothing.
        if (context == null || TextUtils.isEmpty(registrationId) || TextUtils.isEmpty(appKey)) {
            String msg = NPStringFog.decode("") + registrationId;
            Logger2.warn(NPStringFog.decode(""), msg);
            return;
        }
        boolean enable = PrefsStore.readValue(context, ConfigEntry.createTrueFlagSectionEntry());
        if (!enable) {
            return;
        }
        cn.jiguang.report.base.BaseReport report;
        // A registration id equal to the decoded constant produces an app-key record; any other id
        // produces a registration record.
        if (TextUtils.equals(registrationId, NPStringFog.decode(""))) {
            report = new AppKeyReport(context, appKey);
        } else {
            report = new RegistrationReport(context, registrationId);
        }
        saveRecord(report);
    }
}
