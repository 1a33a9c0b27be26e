/*
 * Static helper layer used by the control classes, over preference storage, server time, report
 * sending, device-ID storage, cache files and the shared executor. Most methods forward a single
 * call. applyConfig holds the logic: it stores the push flag and mode in public static fields,
 * resets session backoff when push is on and the retry delay has reached 120, then passes the
 * Bundle to the dispatch helper. The task methods all go through ExecutorManager.execute, and
 * executeDelayed adds a delay.
 */
package cn.jiguang.control;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.cache3.CacheFileManager;
import cn.jiguang.cache3.ReportSender;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.DeviceIdManager;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.dispatch3.DispatchHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.thread.ExecutorManager;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * SDK外观类
 *
 * 提供简化的SDK操作接口
 */
public class SdkFacade {

    /**
     * 清除指定的存储项
     */
    public static void reportStartup(Context context) {
        // Only clears a preference entry; nothing is sent or reported.
        PrefsStore.clearPrefs(context, NPStringFog.decode(""));
    }

    /**
     * 保存数值配置
     */
    public static void reportValue(Context context, int value) {
        // Stores the value in the single int entry made by createNegativeIntEntry.
        PrefsStore.save(context, new ConfigEntry[]{
                ConfigEntry.createNegativeIntEntry().setValue(value)
        });
    }

    /**
     * 记录服务器时间
     */
    public static void recordTime(Context context, long timestamp) {
        // A zero or negative timestamp is ignored, so the stored server time is left unchanged.
        if (timestamp > 0) {
            ServerTime.saveServerTime(context, timestamp);
        }
    }

    /**
     * 保存事件信息及当前时间
     */
    public static void reportEvent(Context context, long eventId, String key, String value) {
        // saveSync writes the four entries in one call; the last one is the device's clock at the
        // time of this call, not a server time.
        PrefsStore.saveSync(context,
                ConfigEntry.createZeroLongChainEntry().setValue(eventId),
                (ConfigEntry<String>)ConfigEntry.createCachedNameString().setValue(key),
                (ConfigEntry<String>)ConfigEntry.createEnabledCachedNameEntry().setValue(value),
                ConfigEntry.createEnabledLongEntry().setValue(System.currentTimeMillis())
        );
    }

    /**
     * Process-wide state set by applyConfig in this document; the fields keep their last values
     * until the next config arrives.
     */
    public static boolean pushEnabled = false;
    public static int mode = 0;

    /**
     * 应用配置
     */
    public static void applyConfig(Context context, Bundle params) {
        if (params != null) {
            pushEnabled = params.getBoolean(NPStringFog.decode(""));
            mode = params.getInt("");
            // -1 means the mode is derived from the push flag: true gives 1 and false gives 0.
            if (mode == -1) {
                mode = pushEnabled ? 1 : 0;
            }

            String configInfo = NPStringFog.decode("") + pushEnabled
                    + NPStringFog.decode("") + mode;
            Logger2.debug(NPStringFog.decode(""), configInfo);

            if (pushEnabled) {
                int retryDelay = SessionManager.getInstance().getRetryDelay();
                // Backoff is reset only once the delay has grown to 120 or more; e.g. a delay of
                // 60 is left as it is.
                if (retryDelay >= 120) {
                    SessionManager.getInstance().resetBackoff();
                }
            }

            // The dispatch helper gets params whether push is enabled or not; a null Bundle skips
            // the whole method.
            DispatchHelper.handleAction(context, NPStringFog.decode(""), params);
        }
    }

    /**
     * 发送对象
     */
    public static void sendObject(Context context, Object obj) {
        ReportSender.report(context, obj);
    }

    /**
     * 保存设备ID
     */
    public static void sendMessage(Context context, String message) {
        DeviceIdManager.saveId(context, message);
    }

    /**
     * 补充基础信息后发送JSON
     */
    public static void sendJson(Context context, JSONObject json, String eventName) {
        // Base fields are added to the JSON before sending; the event name goes to
        // AnalyticsHelper, not to the sender.
        JSONObject fullJson = AnalyticsHelper.putBaseInfo(context, json, eventName);
        ReportSender.report(context, fullJson);
    }

    /**
     * 执行任务
     */
    public static void execute(Runnable task) {
        ExecutorManager.execute(NPStringFog.decode(""), task);
    }

    /**
     * 延迟执行任务
     */
    public static void executeDelayed(Runnable task, int delayMs) {
        // The delay is given in milliseconds as an int.
        ExecutorManager.execute(NPStringFog.decode(""), task, delayMs);
    }

    /**
     * 迁移缓存文件
     */
    public static void startCore(Context context) {
        // Only relocates cache files; nothing else is started.
        CacheFileManager.relocateFiles(context);
    }

    /**
     * 投递任务
     */
    public static void postSlowTask(Runnable task) {
        ExecutorManager.execute(NPStringFog.decode(""), task);
    }

    /**
     * 投递任务
     */
    public static void postFastTask(Runnable task) {
        ExecutorManager.execute(NPStringFog.decode(""), task);
    }

    /**
     * 投递任务
     */
    public static void postIdleTask(Runnable task) {
        ExecutorManager.execute(NPStringFog.decode(""), task);
    }
}
