/*
 * Turns the provider lookup into a blocking call. The caller holds a shared lock, posts a message
 * to a dedicated HandlerThread, and waits up to two seconds for the worker to run
 * ProviderQuery.queryValue and notify. The worker hands its answer back through the static result
 * field, which requestAndWait copies into cachedId, valueOne or valueTwo by type and then clears.
 * All state is static and set up by getInstance, which must run before any request because it
 * creates the thread, the handler and the ProviderQuery.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.device2.StringUtil2;
import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class QueryWorker {
    private static QueryWorker instance = null;
    private static ProviderQuery cache;
    private static Context appContext;
    private static Object lock = new Object();
    private static boolean ready;

    private static String cachedId;
    private static String valueOne;
    private static String valueTwo;
    private static String result;

    private static HandlerThread workerThread;
    private static Handler workerHandler;

    private QueryWorker() {
    }

    /**
     * Lazily creates the singleton, so the context, worker thread and ProviderQuery are fixed by
     * the first caller and later contexts are ignored. initWorker runs before the ProviderQuery is
     * built, and checkReady runs last.
     */
    public static QueryWorker getInstance(Context context) {
        if (instance == null) {
            instance = new QueryWorker();
            appContext = context;
            initWorker();
            cache = new ProviderQuery(appContext);
            checkReady();
        }
        return instance;
    }

    public static String setResult(String str) {
        result = str;
        return str;
    }

    /**
     * ready is true only when StringUtil2.getValue for a fixed key, with an empty default, equals
     * a fixed string; getCachedId returns null while it is false.
     */
    public static void checkReady() {
        ready = NPStringFog.decode("").equals(StringUtil2.getValue(NPStringFog.decode(""), ""));
    }

    /**
     * Code 11 is the only message the worker acts on. The suffix goes into the bundle only for
     * types 1 and 2, so for type 0 the worker reads a null suffix.
     */
    private void sendRequest(int type, String suffix) {
        Message obtainMessage = workerHandler.obtainMessage();
        obtainMessage.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(NPStringFog.decode(""), type);
        if (type == 1 || type == 2)
            bundle.putString(NPStringFog.decode(""), suffix);

        obtainMessage.setData(bundle);
        workerHandler.sendMessage(obtainMessage);
    }

    public static ProviderQuery getCache() {
        return cache;
    }

    public static Object getLock() {
        return lock;
    }

    private static void initWorker() {
        workerThread = new HandlerThread(NPStringFog.decode(""));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Stores the lookup result, or a fixed fallback string if the lookup throws, then
                // notifies under the same lock the requester waits on. The notify can only run
                // once the requester has released that lock inside wait.
                if (message.what == 11) {
                    try {
                        QueryWorker.setResult(QueryWorker.getCache().queryValue(message.getData().getInt(NPStringFog.decode("")), message.getData().getString(NPStringFog.decode(""))));
                    } catch (Throwable th) {
                        QueryWorker.setResult(NPStringFog.decode(""));
                        Logger2.warn(NPStringFog.decode(""), "" + th.getMessage());
                    }
                    synchronized (QueryWorker.getLock()) {
                        QueryWorker.getLock().notify();
                    }
                    return;
                }
                Logger2.debug(NPStringFog.decode(""), "");
            }
        };
    }

    /**
     * Sending inside the synchronized block keeps the notify from firing before wait starts.
     * Elapsed uptime decides success: a reply after 300 ms is under the 2000 ms limit and is kept,
     * while a full 2000 ms wait counts as a timeout and only logs.
     */
    public void requestAndWait(int type, String suffix) {
        synchronized (lock) {
            sendRequest(type, suffix);
            long uptimeMillis = SystemClock.uptimeMillis();

            long timeOut = 2000;
            try {
                lock.wait(timeOut);
            } catch (InterruptedException e) {
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            }

            long uptimeMillis2 = SystemClock.uptimeMillis();

            String tag;
            if ((uptimeMillis2 - uptimeMillis) < timeOut) {
                // Type 0 stores result even when it is null, while types 1 and 2 keep their
                // earlier value and log when result is null.
                if (type == 0) {
                    cachedId = result;
                    result = null;
                    return;
                } else if (1 == type) {
                    if (result != null) {
                        valueOne = result;
                        result = null;
                        return;
                    }
                    tag = NPStringFog.decode("");
                } else if (2 == type) {
                    if (result != null) {
                        valueTwo = result;
                        result = null;
                        return;
                    }
                    tag = NPStringFog.decode("");
                } else {
                    return;
                }
            } else {
                tag = NPStringFog.decode("");
            }
            Logger2.debug(tag, "");
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Once cachedId is non-null it is returned without a new lookup; otherwise the calling thread
     * blocks up to two seconds for a type 0 query.
     */
    public String getCachedId() {
        if (!isReady()) {
            return null;
        }
        if (cachedId != null) {
            return cachedId;
        }

        requestAndWait(0, null);
        return cachedId;
    }
}
