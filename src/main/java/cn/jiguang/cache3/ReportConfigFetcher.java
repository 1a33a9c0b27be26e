/*
 * Fetches remote report configuration. It builds a JSON request with the network type, device
 * info, SDK version, and the uid and location when they are usable, then posts it to the hosts in
 * turn until one answers with a config object, which RemoteConfig saves. requestConfig runs the
 * fetch as one shared FutureTask on the executor, reuses a fetch that is still running, and can
 * wait up to 10 seconds for it. Hosts cached in prefs come first, followed by the default or test
 * hosts, and CryptoUtils.prepareHosts processes the list before use.
 */
package cn.jiguang.cache3;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.action.config.ConfigHolder;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.TelephonyUtil;
import cn.jiguang.dispatch3.DispatchHelper;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportConfigFetcher {
    /**
     * Created once, from the first context passed to requestConfig; every later call reuses it.
     */
    private static ConfigSyncTask configTask;
    /**
     * Volatile, so the unlocked check in requestConfig sees the latest future; the check is
     * repeated under lock so that only one new future is started.
     */
    private static volatile FutureTask<?> pendingFuture;
    private static final Object lock;
    private static final LinkedHashSet<String> defaultHosts;
    private static final String primaryHost;
    private static final String backupHost;
    private static final LinkedHashSet<String> testHosts;

    static {
        lock = new Object();
        defaultHosts = new LinkedHashSet<>();
        primaryHost = ByteUtils.decodeBytes(new byte[]{});
        backupHost = ByteUtils.decodeBytes(new byte[]{});
        // LinkedHashSet keeps insertion order, so primaryHost stays ahead of backupHost, and equal
        // values are stored only once.
        defaultHosts.add(primaryHost);
        defaultHosts.add(backupHost);
        // Starts empty, so getDefaultHosts returns defaultHosts until test hosts are added.
        testHosts = new LinkedHashSet<>();
    }

    public static String getRequestInfo(Context context) {
        return buildRequestInfo(context);
    }

    public static LinkedHashSet<String> getDefaultHosts() {
        // Returns the shared set itself; the test set is used only in the test environment and
        // only when it has at least one entry.
        return (!JConstants.isTestEnv() || testHosts.isEmpty()) ? defaultHosts : testHosts;
    }

    public static void requestConfig(final Context appContext, boolean waitForResult) {
        if (configTask == null) {
            configTask = new ConfigSyncTask(appContext);
        }
        if (pendingFuture == null || pendingFuture.isCancelled() || pendingFuture.isDone()) {
            synchronized (lock) {
                if (pendingFuture == null || pendingFuture.isCancelled() || pendingFuture.isDone()) {
                    try {
                        pendingFuture = new FutureTask<>(configTask, null);
                        ExecutorManager.execute(obfuse.NPStringFog.decode(""), pendingFuture);
                    } catch (Throwable th) {
                        Logger2.warn(obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode("") + th);
                    }
                }
            }
        }
        // A timeout, interrupt or failure is only logged; after a timeout the task keeps running
        // in the background.
        if (waitForResult) {
            try {
                pendingFuture.get(10, TimeUnit.SECONDS);
            } catch (InterruptedException th2) {
                Logger2.warn(obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode("") + th2);
            } catch (ExecutionException th3) {
                Logger2.warn(obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode("") + th3);
            } catch (TimeoutException th4) {
                Logger2.warn(obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode("") + th4);
            } catch (Throwable th5) {
                Logger2.warn(obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode("") + th5);
            }
        }
    }

    public static boolean fetchFromHost(Context context, String host, String requestInfo) {
        return requestFromHost(context, host, requestInfo);
    }

    public static LinkedHashSet getCachedHosts(Context context) {
        return loadCachedHosts(context);
    }

    private static boolean requestFromHost(Context context, String host, String requestInfo) {
        HttpResponse2 response = HttpPoster.postEncrypted(host, requestInfo, context, true, 3, 2);
        Logger2.debug(obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode("") + response.getCode() + obfuse.NPStringFog.decode("") + host + obfuse.NPStringFog.decode("") + response.getBody());
        // A non-zero code or an empty body counts as failure, as does a missing config object or
        // bad JSON further down, and on failure doWork goes on to the next host.
        if (response.getCode() != 0 || TextUtils.isEmpty(response.getBody())) return false;
        try {
            JSONObject configValues = new JSONObject(response.getBody()).getJSONObject(obfuse.NPStringFog.decode(""));
            RemoteConfig.getInstance().saveConfig(context, configValues);
            return true;
        } catch (Throwable th) {
            Logger2.warn(obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode("") + th);
            return false;
        }
    }

    /**
     * Builds the request body. An error part way through keeps the fields added so far, so the
     * result can be as small as "{}".
     */
    private static String buildRequestInfo(Context context) {
        JSONObject configInfo = new JSONObject();
        try {
            String deviceInfo = AnalyticsHelper.getDeviceInfo(context);
            long uid = PrefsStore.readValue(context, ConfigEntry.createZeroLongChainEntry()).longValue();
            int networkType = NetworkUtils2.getNetworkTypeCode(context);
            String networkOperator = TelephonyUtil.getNetworkOperator(context, false);
            configInfo.put(obfuse.NPStringFog.decode(""), networkType);
            configInfo.put(obfuse.NPStringFog.decode(""), deviceInfo);
            configInfo.put(obfuse.NPStringFog.decode(""), CoreBootstrap.versionName);
            configInfo.put(obfuse.NPStringFog.decode(""), 0);
            if (uid != 0) {
                configInfo.put("uid", uid);
            }
            if (networkOperator != null) {
                configInfo.put(obfuse.NPStringFog.decode(""), networkOperator);
            }
            // 200 lies outside both coordinate ranges, so when the location action returns no
            // Bundle, lat and lng stay at 200 and the location fields are left out.
            double lat = 200.0d;
            double lng = 200.0d;
            long time = 0;
            Object locationResult = DispatchHelper.handleAction(context, obfuse.NPStringFog.decode(""), null);
            if (locationResult instanceof Bundle) {
                try {
                    lat = ((Bundle) locationResult).getDouble("lat");
                    lng = ((Bundle) locationResult).getDouble(obfuse.NPStringFog.decode(""));
                    time = ((Bundle) locationResult).getLong(obfuse.NPStringFog.decode(""));
                } catch (Throwable locErr) {
                }
            }
            // Only valid coordinates are reported.
            if (lat > -90.0d && lat < 90.0d && lng > -180.0d && lng < 180.0d) {
                configInfo.put("lat", lat);
                configInfo.put(obfuse.NPStringFog.decode(""), lng);
                configInfo.put(obfuse.NPStringFog.decode(""), time);
            }
        } catch (Throwable th4) {
        }
        return configInfo.toString();
    }

    /**
     * Returns an empty set when no hosts are stored; if the stored JSON can't be parsed, the set
     * is still returned, and elements that aren't strings become text through optString.
     */
    private static LinkedHashSet<String> loadCachedHosts(Context context) {
        LinkedHashSet<String> cachedHosts = new LinkedHashSet();
        String hostsJson = PrefsStore.readValue(context, ConfigEntry.createHostEntry());
        if (TextUtils.isEmpty(hostsJson)) return cachedHosts;
        try {
            JSONArray arr = new JSONArray(hostsJson);
            for (int i = 0; i < arr.length(); i++) {
                cachedHosts.add(arr.optString(i));
            }
        } catch (JSONException th) {
        }
        return cachedHosts;
    }

    /**
     * Runs one configuration fetch; requestConfig wraps it in a FutureTask.
     */
    public static class ConfigSyncTask extends ExceptionSafeTask {
        private final Context appContext;

        private ConfigSyncTask(Context context) {
            this.appContext = context;
            tag = obfuse.NPStringFog.decode("");
        }

        /**
         * Stops without trying any host when there is no network. Empty host entries are skipped.
         * On API 28 and above, only hosts starting with ConfigHolder.securePrefix are tried and
         * the rest are logged. The first host that succeeds ends the loop, and any error is
         * swallowed.
         */
        @Override
        public void doWork() {
            String logTag = obfuse.NPStringFog.decode("");
            try {
                String requestInfo = ReportConfigFetcher.getRequestInfo(this.appContext);
                LinkedHashSet<String> cachedHosts = ReportConfigFetcher.getCachedHosts(this.appContext);
                cachedHosts.addAll(ReportConfigFetcher.getDefaultHosts());
                AbstractCollection<String> hosts = CryptoUtils.prepareHosts(this.appContext, cachedHosts);
                Logger2.debug(logTag, obfuse.NPStringFog.decode("") + hosts.toString() + obfuse.NPStringFog.decode("") + requestInfo);
                if (!NetworkUtils2.isNetworkConnected()) {
                    Logger2.warn(logTag, obfuse.NPStringFog.decode(""));
                    return;
                }
                Iterator<String> iterator = hosts.iterator();
                while (iterator.hasNext()) {
                    String host = (String) iterator.next();
                    if (!TextUtils.isEmpty(host)) {
                        if (Build.VERSION.SDK_INT < 28 || host.startsWith(ConfigHolder.securePrefix)) {
                            if (ReportConfigFetcher.fetchFromHost(this.appContext, host, requestInfo)) {
                                return;
                            }
                        } else {
                            Logger2.warn(logTag, "");
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
    }
}
