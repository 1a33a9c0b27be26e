/*
 * Static entry point that routes a named action with a Bundle of parameters to the send,
 * traffic-stats, session, heartbeat, dispatcher and config components. dispatch first runs
 * initOnce, which logs build and session data and starts a session check once per process. It then
 * drops an empty action and compares the action against each known name in order; the first match
 * wins, and an unknown action does nothing. initialize is a separate synchronized call that
 * reports status codes for the SDK name and the version and clears a cached session value.
 */
package cn.jiguang.control;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.dispatch.HeartbeatManager;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.TrafficManager;

import obfuse.NPStringFog;

/**
 * SDK控制入口
 *
 * 职责：
 * 1. SDK初始化
 * 2. 按操作类型分发调用
 */
public class SdkController {

    private static boolean initialized = false;

    /**
     * 首次调度时的初始化
     */
    private static void initOnce() {
        if (initialized) {
            return;
        }
        // The flag is set before the work below, so a failure in logging or in the session check
        // is not retried on later dispatch calls.
        initialized = true;

        // 记录构建信息
        String buildInfo = NPStringFog.decode("") + cn.jiguang.bootstrap.CoreBootstrap.versionName
                + NPStringFog.decode("") + JConstants.SDK_VERSION_INT;
        Logger2.debug(NPStringFog.decode(""), buildInfo);

        // 记录会话状态
        int retryDelay = SessionManager.getInstance().getRetryDelay();
        String sessionInfo = NPStringFog.decode("") + retryDelay
                + NPStringFog.decode("") + ""
                + NPStringFog.decode("") + "";
        Logger2.debug(NPStringFog.decode(""), sessionInfo);

        // 检查并更新会话状态
        cn.jiguang.dispatch.SessionHelper.checkAndUpdate(cn.jiguang.device2.ContextHolder.getContext());
    }

    /**
     * SDK初始化入口
     */
    public static synchronized void initialize(Context context) {
        try {
            // 0 when the SDK name is empty, otherwise 2.
            int sdkNameStatus = TextUtils.isEmpty(JConstants.SDK_NAME) ? 0 : 2;
            int classTagStatus = cn.jiguang.bootstrap.CoreBootstrap.hasTargetClass() ? 1 : 0;
            // Result is 1 for target class present with matching version, 0 for class absent with
            // matching version, and 2 for any version mismatch, whatever the class state; e.g.
            // versionCode 300 against SDK_VERSION_INT 310 gives 2.
            classTagStatus = cn.jiguang.bootstrap.CoreBootstrap.versionCode == JConstants.SDK_VERSION_INT
                    ? classTagStatus : 2;

            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode("") + sdkNameStatus
                            + NPStringFog.decode("") + classTagStatus);

            // 上报初始化状态
            cn.jiguang.dispatch2.JCoreActionHandler.reportCounters(context,
                    NPStringFog.decode(""),
                    sdkNameStatus,
                    classTagStatus,
                    cn.jiguang.bootstrap.CoreBootstrap.versionCode);

            // The clear is inside the try after the report, so if the report throws, the cached
            // value is kept.
            cn.jiguang.dispatch.SessionHelper.clearCachedValue(cn.jiguang.device2.ContextHolder.getContext());
        } catch (Throwable e) {
            // Failures are logged and not rethrown, so initialize never throws to its caller.
            Logger2.warnFile(NPStringFog.decode(""),
                    NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * 调度入口
     * @param context 应用上下文
     * @param action 操作类型
     * @param params 参数
     */
    public static void dispatch(Context context, String action, Bundle params) {
        // initOnce runs before the empty-action check, so even a rejected call triggers the
        // one-time setup.
        initOnce();

        if (TextUtils.isEmpty(action)) {
            Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }

        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + action);

        // The process name is only used by the dispatcher branch; when params is null a fixed
        // fallback string is used instead.
        String processName = params != null
                ? params.getString(NPStringFog.decode(""))
                : NPStringFog.decode("");

        // The prefix test comes before the last three exact comparisons, so an action that starts
        // with that prefix goes to SessionManager even if it also equals a later name; those later
        // branches have no try/catch, so their exceptions reach the caller.
        if (action.equals("")) {
            // 发送对象
            try {
                // The value handed on is a String read from params, or null when params is
                // missing.
                SdkFacade.sendObject(context,
                        params != null ? params.getString(NPStringFog.decode("")) : null);
            } catch (Throwable e) {
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            }
        } else if (action.equals(NPStringFog.decode(""))) {
            // 统计合并操作
            try {
                String stats = params != null
                        ? params.getString(NPStringFog.decode(""))
                        : null;
                // A null stats string is passed through unchanged when params is missing.
                TrafficManager.getInstance().mergeStats(stats);
            } catch (Throwable e) {
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            }
        } else if (action.startsWith(NPStringFog.decode(""))) {
            // 会话相关操作
            SessionManager.getInstance().dispatch(context, action, params);
        } else if (action.equals(NPStringFog.decode(""))) {
            // 心跳检查
            HeartbeatManager.getInstance().checkAlive(context, true);
        } else if (action.equals(NPStringFog.decode(""))) {
            // 调度分发
            ActionDispatcher.getInstance().dispatchAction(context, processName, params);
        } else if (action.equals(NPStringFog.decode(""))) {
            // 配置应用
            SdkFacade.applyConfig(context, params);
        }
    }
}
