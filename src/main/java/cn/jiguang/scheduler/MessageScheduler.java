/*
 * Keeps one process-wide scheduler that runs callbacks on a background looper thread, using each
 * integer message type both as the key into the callback map and as the handler message id. init
 * must run first: until it creates the handler, scheduling, rescheduling, cancelling and
 * isScheduled do nothing or return false. Posting a type replaces any pending message and callback
 * for that type. After a callback runs, its state decides whether it repeats at the session retry
 * interval, stays registered, or is removed.
 */
package cn.jiguang.scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.log.Logger2;
import cn.jiguang.dispatch.SessionManager;

import java.util.concurrent.ConcurrentHashMap;

import obfuse.NPStringFog;

public class MessageScheduler {

    /**
     * Written from caller threads and read or removed on the handler thread, hence the concurrent
     * map.
     */
    private ConcurrentHashMap<Integer, MessageCallback> callbacks;

    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Set only after a handler exists, so a call with a null context leaves init open to a later
     * retry.
     */
    private boolean initialized = false;

    private MessageScheduler() {
        callbacks = new ConcurrentHashMap<Integer, MessageCallback>();
    }

    /**
     * Holder idiom: INSTANCE is built the first time Holder is touched, and class loading makes
     * that creation thread-safe.
     */
    public static final class Holder {
        private static final MessageScheduler INSTANCE = new MessageScheduler();

        public static MessageScheduler getInstance() {
            return INSTANCE;
        }
    }

    public static MessageScheduler getInstance() {
        return MessageScheduler.Holder.getInstance();
    }

    /**
     * Delay and state are stored on the callback object itself, so handleMessage can later read
     * them. Any pending message of the same type is removed first, so the callback fires once
     * rather than twice.
     */
    private void post(int state, int messageType, long delay, MessageCallback callback) {
        if(handler == null)
            return;
        callback.delay = delay;
        callback.state = state;
        callbacks.put(messageType, callback);
        if (handler.hasMessages(messageType)) {
            String TAG = NPStringFog.decode("");
            Logger2.warn(NPStringFog.decode(""), TAG + messageType);
            handler.removeMessages(messageType);
        }
        handler.sendEmptyMessageDelayed(messageType, delay);
    }

    /**
     * 周期调度：回调执行后按重试间隔再次发送
     */
    public void schedule(int messageType, long delay, MessageCallback callback) {
        // State 1 repeats only the first firing at the given delay. For example, with delay 500
        // and a retry delay of 30, it fires at 500 ms and then every 30000 ms.
        this.post(1, messageType, delay, callback);
    }

    /**
     * 初始化
     */
    public synchronized void init(Context context) {
        if(this.initialized){
            return;
        }
        if (context == null) {
            Logger2.debug(NPStringFog.decode(""), "");
            return;
        }
        Logger2.debug(NPStringFog.decode(""), "");
        try {
            // An alive thread from an earlier attempt is reused rather than started again.
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread(NPStringFog.decode("")) {
                    @Override
                    public void run() {
                        // A RuntimeException escaping the loop is logged instead of crashing the
                        // process, but the thread still ends and its looper stops delivering
                        // messages.
                        try {
                            super.run();
                        } catch (RuntimeException e) {
                            String TAG = NPStringFog.decode("");
                            String detail = TAG + e + NPStringFog.decode("") + Thread.currentThread().getName() + NPStringFog.decode("") + Thread.currentThread().getId();
                            Logger2.error(NPStringFog.decode(""), detail);
                        }
                    }
                };
                handlerThread.start();
            }
            // getLooper blocks until the thread's looper is prepared and returns null if the
            // thread has died, hence the main-looper fallback.
            Looper looper = handlerThread.getLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            this.handler = new SchedulerHandler(looper);
        } catch (Exception e) {
            // On any failure, callbacks run on the main thread instead.
            this.handler = new SchedulerHandler(Looper.getMainLooper());
        }
        this.initialized=true;
    }

    /**
     * Checks only for a pending message, so a state-3 callback that has already fired reports
     * false even though it stays registered.
     */
    public boolean isScheduled(int callbackId) {
        if(handler == null)
            return false;
        return handler.hasMessages(callbackId);
    }

    /**
     * 取消事件调度
     */
    public void cancel(int callbackId) {
        if(handler == null)
            return;
        // Removing the callback first means a message already being dispatched finds no callback
        // and is only logged.
        callbacks.remove(callbackId);
        handler.removeMessages(callbackId);
    }

    public void reschedule(int callbackId, long delay, MessageCallback callback) {
        if(handler == null)
            return;
        // State 2 makes this a one-shot: handleMessage removes the callback after it runs. Unlike
        // post, the callback's delay field is left unchanged.
        callback.state = 2;
        callbacks.put(callbackId, callback);
        if (handler.hasMessages(callbackId)) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + callbackId);
            handler.removeMessages(callbackId);
        } else {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + callbackId);
        }
        handler.sendEmptyMessageDelayed(callbackId, delay);
    }

    public class SchedulerHandler extends Handler {
        public SchedulerHandler(Looper looper) {
            super(looper);
        }

        /**
         * If handle throws, the catch below skips both the resend and the removal, so a periodic
         * callback stops repeating but remains in the map.
         */
        @Override
        public void handleMessage(Message msg) {
            String TAG = NPStringFog.decode("");
            try {
                MessageCallback messageCallback = callbacks.get(msg.what);
                if (messageCallback != null) {
                    messageCallback.handle(msg);
                    // 状态 1 周期重发，状态 3 保留回调，其余执行后移除
                    if (messageCallback.state == 1) {
                        // The retry delay is multiplied by 1000, so it is taken as seconds; 30
                        // becomes 30000 ms.
                        sendEmptyMessageDelayed(msg.what, SessionManager.getInstance().getRetryDelay() * 1000);
                    } else if (messageCallback.state != 3) {
                        MessageScheduler.this.callbacks.remove(msg.what);
                    }
                } else {
                    Logger2.warn(TAG, NPStringFog.decode("") + msg.what);
                }
            } catch (Throwable t) {
                Logger2.warn(TAG, NPStringFog.decode("") + t);
            }
        }
    }
}
