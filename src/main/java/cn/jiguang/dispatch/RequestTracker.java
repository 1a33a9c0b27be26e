/*
 * Tracks outgoing packets until they are completed, cancelled or timed out. send and
 * sendWithTimeout wrap the payload in a PendingMessage, send it when SessionManager is started and
 * store it in pending under a sequence key. sendWithTimeout also schedules a message with id key +
 * 100000; when that fires, the key goes to SessionManager in a bundle. complete and cancel remove
 * entries, checkTimeouts resends entries that carry a TTL, and nextSequence is an independent
 * static counter.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketBuilder;
import cn.jiguang.probe.RegisterHelper;
import cn.jiguang.scheduler.MessageCallback;
import cn.jiguang.scheduler.MessageScheduler;

import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

public class RequestTracker {
    /**
     * Starts at 1, so the first nextSequence call returns 2.
     */
    private static long sequence = 1;
    private Map<Long, PendingMessage> pending = new HashMap<>();
    private MessageCallback timeoutListener = new MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Reverses the key + 100000 scheduling id; for example, key 42 is scheduled as 100042
            // and recovered here as 100042 - 100000 = 42.
            long ts = msg.what - 100000;
            // 超时触发
            Bundle om = new Bundle();
            om.putLong(NPStringFog.decode(""), ts);
            SessionManager.getInstance().dispatch(JCoreManager.getAppContext(null), NPStringFog.decode(""), om);
        }
    };

    private RequestTracker() {
    }

    public static RequestTracker getInstance() {
        return TrackerHolder.getInstance();
    }

    /**
     * The same stored fields produce the bytes for both the first send and every resend from
     * checkTimeouts.
     */
    private byte[] encodePacket(Context context, PendingMessage pm) {
      return PacketBuilder.buildDataPacket(context, pm.msgType, pm.priority, pm.createdAt, pm.payload, 0L);
    }
    /**
     * Returns values in 1..Integer.MAX_VALUE - 1. Example: at MAX_VALUE - 1, the increment reaches
     * MAX_VALUE and resets to 1.
     */
    public static long nextSequence() {
        sequence++;
        if (sequence >= Integer.MAX_VALUE) {
            sequence = 1;
        }
        return sequence;
    }

    public PendingMessage get(long ts) {
        return pending.get(ts);
    }

    /**
     * Entries added by send have no TTL and are skipped. For the others, flags holds the nanoTime
     * set after sending, converted here to elapsed milliseconds.
     */
    public void checkTimeouts(Context context) {
        if (pending.isEmpty()) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        } else {
            for (Map.Entry<Long, PendingMessage> e : pending.entrySet()) {
                if (!e.getValue().hasTtl) {
                    continue;
                }
                long elapsedTime = (System.nanoTime() - e.getValue().flags) / 1000000;
                // A resend happens when ttl minus elapsed time is at least 10000 ms, and it bumps
                // the sent count. Example: ttl 30000 and elapsed 15000 leaves 15000, so the entry
                // is resent; ttl 10000 and elapsed 3000 leaves 7000, so it is only logged.
                if (e.getValue().ttl - elapsedTime >= 10000) {
                    e.getValue().incrementSentCount();
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + e.getValue());
                    SessionManager.getInstance().getConnection().getSender().send(encodePacket(context, e.getValue()));
                } else {
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + elapsedTime + NPStringFog.decode("") + e.getValue().ttl);
                }
            }
        }
    }

    /**
     * Only sendWithTimeout arms a timer, so one is cancelled only for TTL entries. The int cast
     * matches the id used when scheduling.
     */
    public void cancel(Context context, long ts) {
        PendingMessage pm = pending.remove(ts);
        if (pm != null) {
            if (pm.hasTtl) {
                MessageScheduler.getInstance().cancel((int) (ts + 100000));
            }
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + pm);
        }

    }
    /**
     * The key comes from RegisterHelper.nextSequence, and a duplicate key is logged and dropped.
     * The entry is stored even when the session is not started, so it can still be completed or
     * cancelled, but no timer is armed.
     */
    public void send(Context context, long msgId, int msgType, int priority, byte[] payload, String traceId) {
        long ts = RegisterHelper.nextSequence(context);
        if (pending.containsKey(ts)) {
            Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }

        PendingMessage pm = new PendingMessage(msgId, traceId, msgType, priority, ts, 0, payload);
        if (SessionManager.getInstance().isStarted()) {
            // 发包
            SessionManager.getInstance().getConnection().getSender().send(encodePacket(context, pm));
        } else {
            Logger2.warnWithPrefix(NPStringFog.decode(""),
                    !NetworkUtils2.isNetworkConnected() ? NPStringFog.decode("") : NPStringFog.decode(""));
        }
        // 建立消息存储键值对
        pending.put(ts, pm);
    }

    /**
     * For msgType 10 there is no duplicate check, so HashMap.put replaces any entry already under
     * that msgId.
     */
    public void sendWithTimeout(Context context, long msgId, int msgType, int priority, byte[] payload, String traceId, long ttl) {
        long ts = msgId;
        // msgType 为10时直接用msgId作为key，否则生成新的序号
        if (msgType != 10) {
            ts = RegisterHelper.nextSequence(context);
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + ts);
            if (pending.containsKey(ts)) {
                Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode(""));
                return;
            }

        }
        // 未指定时默认10s
        if (ttl <= 0) {
            ttl = 10 * 1000;
        }
        // 创建目标包
        PendingMessage pm = new PendingMessage(msgId, traceId, msgType, priority, ts, ttl, payload);
        if (SessionManager.getInstance().isStarted()) {
            // 直接发包
            SessionManager.getInstance().getConnection().getSender().send(encodePacket(context, pm));
        } else {
            Logger2.warnWithPrefix(NPStringFog.decode(""),
                    !NetworkUtils2.isNetworkConnected() ? NPStringFog.decode("") : NPStringFog.decode(""));
        }

        // Setting flags after the send attempt marks the point checkTimeouts measures from.
        // Storing the entry before arming the timer means the timeout dispatch finds it.
        pm.flags = System.nanoTime();
        pending.put(ts,pm);
        // 启动超时定时器
        MessageScheduler.getInstance().schedule((int) (ts + 100000), ttl, timeoutListener);
    }


    /**
     * An unknown key is only logged. A found entry is reported to ActionDispatcher with its action
     * name, msgId and msgType.
     */
    public void complete(Context context, long ts) {
        PendingMessage pm = pending.remove(ts);
        if (pm == null) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + ts);
            return;
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + pm);
        // 告诉调用者
        ActionDispatcher.getInstance().dispatchTimeout(context, pm.actionName, pm.msgId, pm.msgType);
    }

    /**
     * The JVM creates the instance on the first getInstance call, when this holder class is
     * initialised.
     */
    public static final class TrackerHolder {
        private static final RequestTracker instance = new RequestTracker();

        public static RequestTracker getInstance() {
            return instance;
        }
    }
}
