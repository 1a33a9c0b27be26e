/*
 * Keeps a heartbeat-reply timeout and a wake-up alarm in step with the connection. start and
 * resume schedule timeoutListener under message id 8000, with a delay equal to SessionManager's
 * retry delay in milliseconds. When that timer fires, restart runs: it reapplies the alarm policy,
 * resets session config, dispatches events and sends a stop action. checkAlive compares the time
 * since lastActiveTime with the retry delay plus five seconds to choose between a full restart and
 * simply re-arming. lastActiveTime is the shared state, set by applyPolicy and resume.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device.ActionSender;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.dispatch3.DispatchHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.scheduler.MessageCallback;
import cn.jiguang.scheduler.MessageScheduler;

import obfuse.NPStringFog;

public class HeartbeatManager {
    /**
     * Elapsed-realtime milliseconds of the last wake; it stays 0 until applyPolicy or resume runs,
     * and checkAlive never restarts while it is 0.
     */
    private long lastActiveTime;
    private Context context = ContextHolder.getAppContext();
    /**
     * The logged backoff is getNextBackoff scaled by 1000. The restart uses the context held by
     * this manager, not one from the message.
     */
    private MessageCallback timeoutListener = new MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            String sb = new StringBuilder()
                    .append(NPStringFog.decode(""))
                    .append(SessionManager.getInstance().getNextBackoff() * 1000)
                    .toString();
            Logger2.debug(NPStringFog.decode(""), sb);
            // 超时触发就去重启一次连接
            HeartbeatManager.restartFrom(HeartbeatManager.this, HeartbeatManager.this.context);
        }
    };

    private HeartbeatManager() {
    }

    public static Context getContext(HeartbeatManager manager) {
        return manager.context;
    }

    public static HeartbeatManager getInstance() {
        return HeartbeatHolder.getInstance();
    }

    /**
     * Static bridge so the anonymous listener can reach the private restart.
     */
    public static void restartFrom(HeartbeatManager manager, Context context) {
        manager.restart(context);
    }

    /**
     * The alarm is scheduled when the disabled flag read from preferences is false, and cancelled
     * when it is true.
     */
    private void applyPolicy(Context context2) {
        // 更新唤醒时间
        lastActiveTime = SystemClock.elapsedRealtime();

        boolean isEnable = !PrefsStore.readValue(context2, ConfigEntry.createDisabledFlagEntry());
        if (isEnable) {
            // 尝试设置alarm去唤醒
            AlarmScheduler.scheduleAlarm(context2);
        } else {
            AlarmScheduler.cancelAlarm(context2);
        }
    }

    /**
     * applyPolicy runs first and sets lastActiveTime to now. The checkAlive(context, false) call
     * that follows therefore sees a fresh time and only logs, instead of re-entering restart.
     */
    private void restart(Context context) {
        Logger2.debug(NPStringFog.decode(""), "");
        applyPolicy(context);
        Bundle om = new Bundle();
        om.putBoolean(NPStringFog.decode(""), false);
        om.putLong(NPStringFog.decode(""), 0L);
        checkAlive(context, false);
        SessionManager.getInstance().updateConfig(om);
        ActionDispatcher.getInstance().dispatchEvent(context, 19, 0, NPStringFog.decode(""));
        DispatchHelper.processAction(context, NPStringFog.decode(""), null);
        ActionSender.sendStopAction(context);
    }

    /**
     * The context is replaced with its application context, which is what later timer-driven
     * restarts use.
     */
    public void start(Context context) {
        this.context = ContextHolder.toAppContext(context);
        // 启动一个心跳回复超时定时器
        MessageScheduler.getInstance().schedule(8000, SessionManager.getInstance().getRetryDelay() * 1000, timeoutListener);
    }

    /**
     * With sendPing false and no timeout, the call only logs. With sendPing true, it re-arms the
     * timer and the alarm policy.
     */
    public void checkAlive(Context context, boolean sendPing) {
        Logger2.info("", NPStringFog.decode(""));
        // Example: with a retry delay of 60, the limit is (60 + 5) * 1000 = 65000 ms; a last wake
        // 70 s ago triggers start and then restart.
        if (lastActiveTime > 0
                && SystemClock.elapsedRealtime()
                > lastActiveTime + (SessionManager.getInstance().getRetryDelay() + 5) * 1000) {
            Logger2.info("", NPStringFog.decode(""));
            // 到了心跳超时时间了
            start(context);
            // 去重连一次
            restart(context);
        } else {
            if (sendPing) {
                start(context);
                applyPolicy(context);
            } else {
                Logger2.debug("", NPStringFog.decode(""));
            }
        }
    }

    /**
     * Waking clears the pending alarm and re-arms the reply timeout from now.
     */
    public void resume() {
        // 更新唤醒时间
        lastActiveTime = SystemClock.elapsedRealtime();
        // 把唤醒任务去除
        AlarmScheduler.cancelAlarm(context);
        MessageScheduler.getInstance().schedule(8000, SessionManager.getInstance().getRetryDelay() * 1000, timeoutListener);
    }

    public static final class HeartbeatHolder {
        private static final HeartbeatManager instance = new HeartbeatManager();

        public static HeartbeatManager getInstance() {
            return instance;
        }
    }
}
