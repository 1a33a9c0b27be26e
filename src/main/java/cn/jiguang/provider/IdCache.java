/*
 * Caches device identifiers read from a content provider and fetches each one on a dedicated
 * HandlerThread, while the caller blocks on a shared lock for up to two seconds. init sets up the
 * context, the worker and the ProviderReader once and probes for provider support. getOaid returns
 * null when support is off and otherwise fetches on first use. fetchId posts a request, the worker
 * queries the provider, stores the answer in pendingValue and notifies the lock, and fetchId then
 * copies pendingValue into the field for that type.
 */
package cn.jiguang.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import java.lang.reflect.Method;

import obfuse.NPStringFog;

public class IdCache {

    /**
     * This monitor is shared by fetchId, which waits on it, and the worker's handler, which
     * notifies it after writing pendingValue.
     */
    private static Object lock = new Object();
    private static IdCache instance;
    private static Context appContext;
    /**
     * Single slot for the worker's latest result, which fetchId clears once it has copied the
     * value into an id field.
     */
    private static String pendingValue;
    private static ProviderReader proxy;
    private static  Handler workerHandler;
    private static  HandlerThread workerThread;
    private static String oaid;

    private static String vaid;

    private static String aaid;

    /**
     * Read by isSupported, and getOaid returns null while it is false.
     */
    private static boolean supported;

    private IdCache() {
    }

    /**
     * Not synchronized. Only the first call creates the instance, and later calls ignore their
     * context. The worker must be started before any fetch, because requestId posts to
     * workerHandler.
     */
    public static IdCache init(Context context){
        if (instance == null) {
            instance = new IdCache();
            appContext = context;
            startWorker();
            proxy = new ProviderReader(appContext);
            checkSupport();
        }
        return  instance;
    }

    public static String setPendingValue(String pendingValue) {
        IdCache.pendingValue = pendingValue;
        return pendingValue;
    }

    /**
     * The result stays false unless three things all hold: the application context is found by
     * reflection, the provider authority resolves, and the cursor's column value equals a fixed
     * expected string.
     */
    public static void checkSupport() {
        String tag = NPStringFog.decode("");
        Context appContext = null;
        boolean supported = false;
        // obtain the application context through reflection
        try {
            Class<?> activityThread = Class.forName(NPStringFog.decode(""));
            Method currentApplication = activityThread.getMethod(NPStringFog.decode(""));
            currentApplication.setAccessible(true);
            appContext = (Context) currentApplication.invoke(null);
        } catch (Exception e) {
            Logger2.warn(tag,NPStringFog.decode("") + e.toString());
        }

        if (appContext != null) {
            PackageManager pm = appContext.getPackageManager();
            String authorites = AnalyticsHelper.encrypt(NPStringFog.decode(""));
            // A null PackageManager is treated the same as an unresolved authority, so the query
            // is skipped.
            boolean existed = pm != null && pm.resolveContentProvider(authorites, 0) != null;
            if (existed) {
                Uri uri = Uri.parse(AnalyticsHelper.encrypt(NPStringFog.decode("")));
                try {
                    Cursor query = appContext.getContentResolver().query(uri, null, null, new String[]{NPStringFog.decode("")}, null);
                    if (query != null) {
                        // On an empty cursor getString throws, and the catch below turns that into
                        // supported false.
                        query.moveToFirst();
                        int columnIndex = query.getColumnIndex("");
                        if (columnIndex >= 0) {
                            String result = query.getString(columnIndex);
                            supported = NPStringFog.decode("").equals(result);
                        } else {
                            supported = false;
                        }
                        query.close();
                    } else {
                        // no cursor: the previous state is kept
                        supported = IdCache.supported;
                    }
                } catch (Throwable throwable) {
                    Logger2.debug(tag,NPStringFog.decode(""));
                    supported = false;
                }
            } else {
                supported = false;
            }
        } else {
            supported = false;
        }
        IdCache.supported = supported;
        Logger2.debug(tag,NPStringFog.decode("")+supported);
    }

    /**
     * Posts code 11 to the worker with a key chosen by type 0, 1 or 2. Any other type sends an
     * empty bundle, and queryValue then returns early on the null key.
     */
    private void requestId(int type) {
        Message msg = workerHandler.obtainMessage();
        msg.what = 11;
        Bundle bundle = new Bundle();
        if (type == 0) {
            bundle.putString(NPStringFog.decode(""), AnalyticsHelper.encrypt(NPStringFog.decode("")));
        } else if (type == 1) {
            bundle.putString(NPStringFog.decode(""), AnalyticsHelper.encrypt(NPStringFog.decode("")));
        } else if (type == 2) {
            bundle.putString(NPStringFog.decode(""), AnalyticsHelper.encrypt(NPStringFog.decode("")));
        }
        msg.setData(bundle);
        workerHandler.sendMessage(msg);
    }



    public static ProviderReader getProxy() {
        return proxy;
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Handles code 11 by querying ProviderReader, and on failure stores a fixed fallback so the
     * waiter still gets a value. setPendingValue runs before notify so fetchId sees the new value.
     */
    private static void startWorker(){
        workerThread = new HandlerThread(NPStringFog.decode("") );
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11){
                    String uri = null;
                    try {
                        uri = IdCache.getProxy().queryValue(msg.getData().getString(NPStringFog.decode("")));
                        IdCache.setPendingValue(uri);
                    } catch (Throwable e) {
                        IdCache.setPendingValue(NPStringFog.decode(""));
                        Logger2.debug(NPStringFog.decode(""),NPStringFog.decode("") + e.getMessage());
                    }
                    // wake up the thread waiting in fetchId
                    synchronized (getLock()) {
                        getLock().notify();
                    }
                }else {
                    Logger2.debug(NPStringFog.decode(""),"");
                }
            }
        };
    }

    /**
     * Holds lock from posting the request through the wait, so the worker cannot notify before
     * this thread is waiting, and wait releases the lock. Example: an answer after 300 ms gives
     * end minus start of 300, which is below 2000, so the value is kept. A timeout gives about
     * 2000, so nothing is copied.
     */
    public void fetchId(int type) {
        synchronized (lock) {
            requestId(type);

            // wait up to two seconds for the worker thread to answer
            long start = SystemClock.uptimeMillis();
            try {
                lock.wait(2000);
            } catch (InterruptedException e) {
                Logger2.warn(NPStringFog.decode(""),NPStringFog.decode("") + e.getMessage());
            }

            long end = SystemClock.uptimeMillis();
            // Elapsed time, not a flag, tells a notify apart from a timeout. A notify arriving at
            // 2000 ms or later counts as a timeout and leaves pendingValue in place.
            if ((end - start) < 2000) {
                if (type == 0) {
                    // Type 0 copies the value even when it is null, while types 1 and 2 keep their
                    // previous value on null.
                    oaid = pendingValue;
                    pendingValue = null;
                    Logger2.debug(NPStringFog.decode(""),NPStringFog.decode("") + oaid);

                }else if (type == 1){
                    if (pendingValue == null) {
                        Logger2.debug(NPStringFog.decode(""),"");
                    } else {
                        vaid = pendingValue;
                        pendingValue = null;
                        Logger2.debug(NPStringFog.decode(""),NPStringFog.decode("") + vaid);
                    }
                }else if (type == 2){
                    if (pendingValue == null) {
                        Logger2.debug(NPStringFog.decode(""),"");
                    } else {
                        aaid = pendingValue;
                        pendingValue = null;
                        Logger2.debug(NPStringFog.decode(""),NPStringFog.decode("") + aaid );
                    }
                }
            }else {
                Logger2.debug(NPStringFog.decode(""),"");
            }
        }
    }

    public  boolean isSupported() {
        return supported;
    }

    /**
     * Fetches only while oaid is null, so a null result makes the next call fetch again. Each
     * fetch can block the calling thread for up to two seconds.
     */
    public String getOaid() {
        if (!isSupported()) {
            return null;
        }
        if (oaid == null) {
            fetchId(0);
        }
        return oaid;
    }
}
