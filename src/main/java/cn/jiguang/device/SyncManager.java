/*
 * Handles server round-trips that depend on a key stored in PrefsStore. Each public request method
 * first makes sure the key is present; if it is missing, it returns a -1 Bundle and forces a sync.
 * Otherwise it sends a request through ReportUrls, parses the JSON reply and returns a Bundle
 * holding a code and a message. The main sync path runs scheduleSync, then ReportUtils.execute,
 * then triggerSync, then performSync. This path is gated by the static syncFinished flag and by a
 * stored last-sync time and interval. A successful sync saves credentials and tag and alias
 * snapshots through ReportFilter, PrefsStore and FileStore, and status 4001 clears them.
 */
package cn.jiguang.device;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.model.KeyValueItem;
import cn.jiguang.prefs.FileStore;
import cn.jiguang.prefs.PrefsStore;
import cn.jiguang.prefs.ReportUrls;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager {

    // 下次同步请求附带的负载
    private static JSONObject pendingPayload;
    // 标记本轮同步是否已结束（成功或返回 4001）
    private static boolean syncFinished;

    public static Bundle requestByType(Context context, int type, JSONObject payload) {
        String logPrefix = NPStringFog.decode("");
        String codeKey = NPStringFog.decode("");
        String storedKey = PrefsStore.getStringValue(context);
        // A non-null value here is the missing-key error Bundle, and a forced sync has already
        // been scheduled.
        Bundle cached = cachedResultOrNull(context, storedKey);
        if (cached != null)
            return cached;
        Bundle result = new Bundle();
        // If the reply is not JSON or has no code field, the catch below turns it into code -1
        // carrying the exception message.
        String response = ReportUrls.reportWithType(context, type, storedKey);
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt(codeKey);
            result.putInt(codeKey, code);
            if (code == 0) {
                // On success the whole raw reply text goes back as msg; on error only the server's
                // msg field does.
                result.putString("msg", response);
            } else {
                cn.jiguang.log.Logger2.error("", logPrefix + json);
                result.putString("msg", json.optString("msg", ""));
            }
        } catch (Throwable throwable) {
            cn.jiguang.log.Logger2.warnWithException("", logPrefix + response + NPStringFog.decode(""), throwable);
            result.putInt(codeKey, -1);
            result.putString("msg", throwable.getMessage());
        }
        return result;
    }

    // 提交数据，返回新的标识时更新本地存储
    private static synchronized Bundle handleSyncResponse(Context context, String storedKey, String reportValue, JSONObject payload) {
        Bundle result = new Bundle();
        try {
            String response = ReportUrls.buildEventRequest(context, storedKey, reportValue, payload);
            JSONObject json = new JSONObject(response);
            int code = json.getInt(NPStringFog.decode(""));
            result.putInt(NPStringFog.decode(""), code);
            if (code == 0) {
                JSONObject data = json.getJSONObject(NPStringFog.decode(""));
                // getString throws if either credential is missing, which lands in the catch and
                // yields -1.
                String appKey = data.getString(NPStringFog.decode(""));
                String appSec = data.getString(NPStringFog.decode(""));
                int startupFlag = data.optInt(NPStringFog.decode(""), 0);
                // A key is stored only if it is non-empty and differs from a second decoded
                // constant.
                if (!TextUtils.isEmpty(appKey) && !NPStringFog.decode("").equals(appKey)) {
                    cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + appKey);
                    PrefsStore.setString(context, appKey);
                    PrefsStore.setStringValue(context, appSec);
                    // A new key makes the old local state invalid. Both revisions are zeroed, and
                    // the alias file (persistRaw) and tag file (storeRegistrationId) are replaced
                    // with empty JSON arrays; persistAliases and persistTags write these same four
                    // stores. A forced sync then rebuilds the state.
                    if (!appKey.equals(storedKey)) {
                        PrefsStore.setLongValue(context, 0L);
                        PrefsStore.setLong(context, 0L);
                        persistRaw(context, new JSONArray().toString());
                        storeRegistrationId(context, new JSONArray().toString());
                        resetAndSync(context);
                    }
                }
                // The startup report depends only on the flag, not on whether the key changed.
                if (1 == startupFlag)
                    EventReporter.reportStartup(context);
            } else {
                cn.jiguang.log.Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + response);
                result.putString(NPStringFog.decode(""), json.optString("msg", ""));
            }
        } catch (Throwable throwable) {
            cn.jiguang.log.Logger2.warnWithException(NPStringFog.decode(""), "", throwable);
            result.putInt(NPStringFog.decode(""), -1);
            result.putString(NPStringFog.decode(""), throwable.getMessage());
        }
        return result;
    }

    public static Bundle requestWithAppKey(Context context, String value, JSONObject payload) {
        String logTag = NPStringFog.decode("");
        String msgKey = NPStringFog.decode("");
        String storedKey = PrefsStore.getStringValue(context);
        Bundle cached = cachedResultOrNull(context, storedKey);
        if (cached != null)
            return cached;
        Bundle result = new Bundle();
        String response = ReportUrls.buildCustomRequest(context, storedKey, value, payload);
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("");
            result.putInt("", code);
            if (code == 0) {
                // Only checks that the data object exists. getJSONObject throws if it is absent,
                // which becomes -1 in the catch.
                json.getJSONObject(NPStringFog.decode(""));
                result.putString(msgKey, NPStringFog.decode(""));
            } else {
                cn.jiguang.log.Logger2.error(logTag, "" + json);
                result.putString(msgKey, json.optString(msgKey, ""));
            }
            // Runs after any parsed reply, success or error code. A parse failure skips it,
            // because the exception jumps to the catch.
            resetAndSync(context);
        } catch (Throwable throwable) {
            cn.jiguang.log.Logger2.warnWithException(logTag, "" + response + NPStringFog.decode(""), throwable);
            result.putInt("", -1);
            result.putString(msgKey, throwable.getMessage());
        }
        return result;
    }

    // 校验参数后提交同步数据
    public static synchronized Bundle requestSync(Context context, JSONObject payload) {
        String storedKey = PrefsStore.getStringValue(context);
        String reportValue = ReportUtils.getReportValue(context);
        String msg;
        Bundle bundle;
        // The report value is checked before the stored key, so a missing report value returns -1
        // without forcing a sync.
        if (TextUtils.isEmpty(reportValue)) {
            msg = NPStringFog.decode("");
            cn.jiguang.log.Logger2.error(msg, "");
            bundle = new Bundle();
            bundle.putInt(NPStringFog.decode(""), -1);
            bundle.putString(NPStringFog.decode(""), "");
            return bundle;
        }
        Bundle cached = cachedResultOrNull(context, storedKey);
        if (cached != null)
            return cached;
        // A payload with no keys is rejected with -1 before any network call.
        if (payload.length() == 0) {
            msg = NPStringFog.decode("");
            cn.jiguang.log.Logger2.error(msg, "");
            bundle = new Bundle();
            bundle.putInt(NPStringFog.decode(""), -1);
            bundle.putString(NPStringFog.decode(""), "");
            return bundle;
        } else {
            return handleSyncResponse(context, storedKey, reportValue, payload);
        }
    }

    // 重置完成标记并强制发起同步
    public static void resetAndSync(Context context) {
        // The flag is cleared first so scheduleSync does not stop early, and force=true skips the
        // interval gate.
        syncFinished = false;
        scheduleSync(context, 0L, null, true);
    }

    private static void reportStatus(Context context, int status, String message) {
        // Fired with status 0 for a throttled or successful sync and -1 for every failure in
        // performSync.
        int eventId = 300001;
        ActionDispatcher.getInstance().dispatchEvent(context, eventId, status, (String) message);
    }

    // 检查完成标记与同步间隔后提交同步任务
    public static void scheduleSync(final Context context, long first, String appStatus, final boolean force) {
        final Context appContext = context.getApplicationContext();

        // 本轮已同步结束则直接返回
        if (syncFinished) {
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }

        // 控制间隔门槛（可强制绕过）
        if (!force) {
            long lastSync = PrefsStore.getLong(appContext);
            long interval = PrefsStore.getLongEntry(appContext);
            // Example: lastSync=1000, interval=5000, now=4000 gives 3000 < 5000, so the sync is
            // skipped with a status 0 event. An interval of 0 never throttles unless the clock
            // moves backwards.
            if (System.currentTimeMillis() - lastSync < interval) {
                cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                reportStatus(appContext, 0, NPStringFog.decode(""));
                return;
            }
        }

        // 未传入时读取默认值，为空则放弃
        if (appStatus == null) {
            // When no value was passed, the stored report value is used. If that is empty too, the
            // sync is dropped without a status event.
            appStatus = ReportUtils.getReportValue(appContext);
            if (TextUtils.isEmpty(appStatus)) {
                cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                return;
            }
        }

        // The anonymous Runnable can capture only a final copy of the reassigned parameter.
        final String appLabel = appStatus;

        // 交由 ReportUtils 执行同步任务
        ReportUtils.execute(new Runnable() {
            @Override
            public void run() {
                SyncManager.triggerSync(appContext, appLabel, force);
            }
        });
    }

    public static void storeRegistrationId(Context context, String data) {
        FileStore.saveRaw(context, data);
    }

    public static void triggerSync(Context context, String appName, boolean force) {
        performSync(context, appName, force);
    }

    /**
     * Updates the tags held by ReportFilter, then writes their JSON to the raw file store and
     * records the given time.
     */
    private static void persistTags(Context context, Map<String, KeyValueItem> tags, long clearTime) {
        ReportFilter.getInstance(context).updateTags(tags);
        storeRegistrationId(context, ReportFilter.getInstance(context).getTagsJson().toString());
        PrefsStore.setLong(context, clearTime);
    }

    /**
     * Updates the aliases held by ReportFilter, records the revision, then writes their JSON
     * through persistRaw.
     */
    private static void persistAliases(Context context, Set<String> pkgs, long clearTime) {
        ReportFilter.getInstance(context).updateAliases(pkgs);
        PrefsStore.setLongValue(context, clearTime);
        persistRaw(context, ReportFilter.getInstance(context).getAliasesJson().toString());
    }

    public static void storeConfigFromBundle(Bundle message) {
        // A null bundle, a blank string or invalid JSON all leave any earlier pendingPayload in
        // place.
        if (message == null) {
            return;
        }
        String requestData = message.getString(NPStringFog.decode(""), "");
        String logMsg = NPStringFog.decode("") + requestData;
        cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), logMsg);

        if (!StringUtil2.isBlank(requestData)) {
            try {
                pendingPayload = new JSONObject(requestData);
            } catch (JSONException e) {
                String errorMsg = NPStringFog.decode("") + e;
            }
        }
    }

    /**
     * Unlike the other request methods, a successful reply leaves no message in the Bundle, only
     * code 0.
     */
    private static synchronized Bundle requestWithSession(Context context, String appName, JSONObject payload) {
        Bundle response = new Bundle();
        String requestCmd = ReportUrls.buildBatchRequest(context, appName, payload);
        try {
            JSONObject jsonResponse = new JSONObject(requestCmd);
            int code = jsonResponse.getInt(NPStringFog.decode(""));

            response.putInt(NPStringFog.decode(""), code);
            if (code != 0) {
                cn.jiguang.log.Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + jsonResponse);
                response.putString(NPStringFog.decode(""), jsonResponse.optString("msg", ""));
            }
        } catch (Throwable throwable) {
            cn.jiguang.log.Logger2.warnWithException(NPStringFog.decode(""), NPStringFog.decode("") + requestCmd + NPStringFog.decode(""), throwable);
            response.putInt(NPStringFog.decode(""), -1);
            response.putString(NPStringFog.decode(""), throwable.getMessage());
        }
        return response;
    }

    public static synchronized Bundle requestCachedSync(Context ctx, JSONObject payload) {
        String storedKey = PrefsStore.getStringValue(ctx);
        Bundle bundle = cachedResultOrNull(ctx, storedKey);
        if (bundle != null) {
            return bundle;
        } else {
            // The stored key is what gets passed as the appName argument.
            return requestWithSession(ctx, storedKey, payload);
        }
    }

    /**
     * Follows the same pattern as requestWithAppKey but sends the delete request. It always
     * returns a Bundle, even though the declared type is Object.
     */
    public static Object requestBundleFor(Context context, String value) {
        String logTag = NPStringFog.decode("");
        String msgKey = NPStringFog.decode("");
        String storedKey = PrefsStore.getStringValue(context);
        Bundle cached = cachedResultOrNull(context, storedKey);
        if (cached != null)
            return cached;
        Bundle result = new Bundle();
        String response = ReportUrls.buildDeleteRequest(context, storedKey, value);
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("");
            result.putInt("", code);
            if (code == 0) {
                json.getJSONObject(NPStringFog.decode(""));
                result.putString(msgKey, NPStringFog.decode(""));
            } else {
                cn.jiguang.log.Logger2.error(logTag, "" + json);
                result.putString(msgKey, json.optString(msgKey, ""));
            }
            resetAndSync(context);
        } catch (Throwable throwable) {
            cn.jiguang.log.Logger2.warnWithException(logTag, "" + response + NPStringFog.decode(""), throwable);
            result.putInt("", -1);
            result.putString(msgKey, throwable.getMessage());
        }
        return result;
    }

    // 请求→解析→持久化→结果通知
    private static synchronized void performSync(final Context context, String appLabel, boolean force) {
        String log = null;
        try {
            // 开始：记录调用与轮次状态
            log = NPStringFog.decode("") + syncFinished;
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), log);
            log = "";
            cn.jiguang.log.Logger2.verbose(NPStringFog.decode(""), log);

            // 本轮已结束：立即返回
            if (syncFinished) {
                return;
            }

            // 间隔门禁（可绕过）
            if (!force) {
                long lastSync = PrefsStore.getLong(context);
                long interval = PrefsStore.getLongEntry(context);
                if (System.currentTimeMillis() - lastSync < interval) {
                    cn.jiguang.log.Logger2.debug(NPStringFog.decode(""),
                            "");
                    return;
                }
            }

            // 组装上行参数并发起同步
            long tagRev = PrefsStore.getLongValue(context);
            long aliasRev = PrefsStore.getLongValue(context);
            String applat = PrefsStore.getStringValue(context);
            String respText = ReportUrls.buildUsageRequest(context, applat, appLabel, tagRev, aliasRev, pendingPayload);
            // Cleared as soon as the request call returns, whatever the reply says, so each
            // payload goes out at most once.
            pendingPayload = null;

            log = NPStringFog.decode("");
            String diagMsg = NPStringFog.decode("") + respText;
            cn.jiguang.log.Logger2.debug(log, diagMsg);

            JSONObject obj = new JSONObject(respText);
            int status = obj.getInt(NPStringFog.decode(""));
            // A missing field is stored as 0. Both values are written before the status branch, so
            // error replies update them as well.
            long nextWindow = obj.optLong(NPStringFog.decode(""), 0L);

            PrefsStore.setLongField(context, nextWindow);
            PrefsStore.setLongAlt(context, System.currentTimeMillis());

            if (status == 0) {
                // 成功 → 解析配置
                JSONObject cfg = obj.getJSONObject(NPStringFog.decode(""));
                String appKey = cfg.optString(NPStringFog.decode(""));
                String appSec = cfg.optString(NPStringFog.decode(""));
                String eventCfg = cfg.optString(NPStringFog.decode(""));
                int startupFlag = cfg.optInt(NPStringFog.decode(""), 0);

                String traffic = NPStringFog.decode("");
                cn.jiguang.log.Logger2.verbose(traffic,
                        NPStringFog.decode("") + appKey);

                // Tag and alias snapshots are applied before the credential check, so they are
                // saved even when no new key arrives.
                applyLocalConfig(context, cfg);
                applyAliasConfig(context, cfg);

                if (!TextUtils.isEmpty(appKey) && !NPStringFog.decode("").equals(appKey)) {
                    String changeLog = NPStringFog.decode("");
                    String changeMsg = NPStringFog.decode("") + appKey;
                    cn.jiguang.log.Logger2.debug(changeLog, changeMsg);

                    PrefsStore.setString(context, appKey);
                    PrefsStore.setStringValue(context, appSec);
                    PrefsStore.setStringField(context, eventCfg);
                }

                if (1 == startupFlag) {
                    EventReporter.reportStartup(context);
                }

                // 标记本轮同步结束
                syncFinished = true;
                PrefsStore.setBooleanValue(context, false);

                cn.jiguang.log.Logger2.info(NPStringFog.decode(""), "");

                reportStatus(context, 0, NPStringFog.decode(""));

            } else if (4001 == status) {
                // 4001：标记结束并清空本地数据
                syncFinished = true;
                PrefsStore.setBooleanValue(context, true);

                persistAliases(context, new HashSet<String>(), 0L);
                persistTags(context, new HashMap<String, KeyValueItem>(), 0L);
                FileStore.saveValue(context, null);
                FileStore.saveCache(context, null);

                cn.jiguang.log.Logger2.info(NPStringFog.decode(""), "");

                reportStatus(context, -1, NPStringFog.decode(""));

            } else {
                // 其他业务错误
                String errLog = NPStringFog.decode("");
                String errMsg = NPStringFog.decode("") + respText;
                cn.jiguang.log.Logger2.error(errLog, errMsg);

                reportStatus(context, -1, NPStringFog.decode(""));
            }

        } catch (Throwable ex) {
            // Covers JSON errors and any runtime failure during the request. The flag is
            // unchanged, so retries stay possible.
            reportStatus(context, -1, NPStringFog.decode(""));
            cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + ex.getMessage());
        }
    }

    private static void persistRaw(Context context, String payload) {
        FileStore.saveMigrated(context, payload);
    }

    private static void applyLocalConfig(Context context, JSONObject configJson) {
        JSONObject snapshots = configJson.optJSONObject("");
        // If the snapshot object is missing, nothing is written and the previous tags are kept.
        if (snapshots == null) {
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), "");
            return;
        }

        JSONArray tagArray = snapshots.optJSONArray(NPStringFog.decode(""));
        if (tagArray == null) {
            // A snapshot without the array is treated as an empty list, which clears all stored
            // tags.
            tagArray = new JSONArray();
        }

        Map<String, KeyValueItem> tags = ReportFilter.parseTags(tagArray);
        // The timestamp comes from the top-level config, not from the snapshot, and defaults to 0.
        long lastTagsTs = configJson.optLong("", 0L);
        persistTags(context, tags, lastTagsTs);
    }

    /**
     * Returns a -1 error Bundle and forces a sync when no key is stored. It returns null when a
     * key exists, which tells callers to go on with their request.
     */
    private static Bundle cachedResultOrNull(Context context, String appName) {
        if (TextUtils.isEmpty(appName)) {
            String tag = NPStringFog.decode("");
            cn.jiguang.log.Logger2.error(tag, "");
            Bundle bundle = new Bundle();
            bundle.putInt(NPStringFog.decode(""), -1);
            bundle.putString(NPStringFog.decode(""), "");
            scheduleSync(context, 0L, null, true);
            return bundle;
        }
        return null;
    }

    private static void applyAliasConfig(Context context, JSONObject configJson) {
        JSONObject aliasSnapshot = configJson.optJSONObject(NPStringFog.decode(""));
        // If the alias snapshot is missing, stored aliases are left untouched; an absent array
        // below is treated as empty and clears them.
        if (aliasSnapshot == null) {
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), "");
            return;
        }

        JSONArray aliasArray = aliasSnapshot.optJSONArray(NPStringFog.decode(""));
        if (aliasArray == null) {
            aliasArray = new JSONArray();
        }

        Set<String> aliases = ReportFilter.parseAliases(aliasArray);
        long revision = configJson.optLong(NPStringFog.decode(""), 0L);
        persistAliases(context, aliases, revision);
    }
}
