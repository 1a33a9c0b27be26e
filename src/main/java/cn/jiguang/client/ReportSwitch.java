/*
 * Keeps a process-wide reporting switch and its expiry time, loaded from SharedPreferences and
 * refreshed from a server. isEnabled checks the SDK switch and the traffic limit, then triggers
 * refreshState once per process; refreshState loads the stored state and, when it has expired,
 * schedules UploadTask on the executor. UploadTask posts an encrypted request to each host in
 * hostList in turn and passes a matching response to parseConfig. parseConfig persists the enabled
 * flag with an expiry derived from a clamped interval, and separately stores and caches a user
 * switch read by isSwitchOn. All state lives in static fields.
 */
package cn.jiguang.client;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache3.HttpPoster;
import cn.jiguang.cache3.HttpResponse2;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.SdkSwitches;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.TrafficManager;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class ReportSwitch {
    /**
     * Host base addresses built from byte arrays at class load; the static block seeds hostList
     * with them, primary first.
     */
    private final static String primaryUrl = ByteUtils.bytesToString(
            new byte[]{});
    private final static String backupUrl = ByteUtils.bytesToString(
            new byte[]{});
    /**
     * Only the stored value 1 maps to a true user switch; STATE_UNKNOWN, 2, is the default when
     * nothing is stored or sent.
     */
    private static int STATE_ON = 1;

    /**
     * Changes replace the field with a new AtomicBoolean rather than calling set, so readers see
     * whichever object the field holds.
     */
    private static AtomicBoolean enabled = new AtomicBoolean(false);
    private static long expireTime = 0L;
    /**
     * Null means no check has started in this process; refreshState sets it to true, and server
     * code 3006 resets it to null so that the next isEnabled call checks again.
     */
    private static Boolean checkStarted = null;
    private static LinkedList<String> hostList = new LinkedList<>();
    static {
        hostList.clear();
        hostList.add(primaryUrl);
        hostList.add(backupUrl);
    }

    public static Boolean setCheckStarted(Boolean state) {
        checkStarted = state;
        return state;
    }

    public static class UploadTask extends ExceptionSafeTask {
        private Context context;

        public UploadTask(Context context) {
            this.context = context;
            tag = NPStringFog.decode("");
        }

        /**
         * Returns 0 for the first host that answers with code 0, and -2 on code -3. It returns -1
         * for a missing app key, an empty host, an exception, or all hosts failing. Codes 3006, -1
         * and any other code move on to the next host.
         */
        private int reportToHosts(Context context) {
            String requestKey = NPStringFog.decode("");
            String TAG = NPStringFog.decode("");
            String appKey = null;
            try {
                appKey = AppInfoHelper.getAppKey(context);
                if (TextUtils.isEmpty(appKey)) {
                    Logger2.warn(TAG, NPStringFog.decode(""));
                    return -1;
                }
                long uid = PrefsStore.readValue(context, ConfigEntry.createZeroLongChainEntry());

                StringUtil2.swapFirstIfNeeded(context, getHostList());

                for (String hostChain : (LinkedList<String>) getHostList()) {
                    // A fresh id per host; the response must echo it under the same key, or its
                    // config is ignored, although 0 is still returned.
                    String requestId = UUID.randomUUID().toString();
                    JSONObject reportObj = new JSONObject();
                    reportObj.put(NPStringFog.decode(""), appKey);
                    reportObj.put("uid", uid);
                    reportObj.put(requestKey, requestId);
                    reportObj.put("", 1);

                    Logger2.debug(TAG, NPStringFog.decode("") + hostChain + NPStringFog.decode("") + reportObj.toString());
                    if (TextUtils.isEmpty(hostChain)) {
                        Logger2.warn(TAG, NPStringFog.decode(""));
                        return -1;
                    }
                    HttpResponse2 resp = HttpPoster.postEncrypted(hostChain + "", reportObj.toString(), context, false, 3, 3);
                    Logger2.debug(TAG, NPStringFog.decode("") + resp.getCode() + NPStringFog.decode("") + resp.getBody());
                    switch (resp.getCode()) {
                        case -3:
                            return -2;
                        case 0:
                            // Code 0 with an empty body still counts as success and changes no
                            // state.
                            if (!TextUtils.isEmpty(resp.getBody())) {
                                String responseId = (new JSONObject(resp.getBody())).optString(requestKey);
                                if (requestId.equals(responseId)) {
                                    ReportSwitch.applyConfig(context, new JSONObject(resp.getBody()));
                                } else {
                                    Logger2.warn(TAG, NPStringFog.decode("") + requestId + NPStringFog.decode("") + responseId);
                                }
                            }
                            return 0;
                        case 3006:
                            setCheckStarted(null);
                            break;
                        case -1:
                            Logger2.debug(TAG, "" + reportObj.toString() + NPStringFog.decode("") + resp.getBody());
                            break;
                        default:
                            Logger2.debug(TAG, "" + reportObj.toString() + NPStringFog.decode(""));
                    }
                }
            } catch (Throwable e) {
                return -1;
            }
            return -1;
        }

        @Override
        public void doWork() {
            Logger2.debug("", NPStringFog.decode(""));
            int errorCode = reportToHosts(context);
            if (errorCode != 0) {
                Logger2.warn("", NPStringFog.decode("") + errorCode);
            }
        }
    }

    private static void setCachedSwitch(Context context, int state) {
        // Any value other than 1, including 2, gives false rather than null, so the cache is
        // always set after a load.
        cachedSwitch = (state == STATE_ON);
    }

    private static void saveStringToPrefs(Context context, String state) {
        String TAG = NPStringFog.decode("");
        try {
            Logger2.debug(TAG, NPStringFog.decode("") + state);
            // Persists the enabled flag and expiry as one string; apply writes asynchronously, so
            // a crash right after may lose it.
            context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE).edit().putString(NPStringFog.decode(""), state).apply();
        } catch (Throwable e) {
            Logger2.warn(TAG, NPStringFog.decode("") + e.getMessage());
        }
    }

    private static Boolean cachedSwitch = null;
    private static int STATE_UNKNOWN = 2;

    public static void applyConfig(Context context, JSONObject result) {
        parseConfig(context, result);
    }


    /**
     * Always stores the new expiry. Only on a change is event 81 sent through JCoreManager.onEvent
     * carrying the new value. When turning off, the flag is replaced before the event; when
     * turning on, after it. Example: enabled false, enable true means the event is sent, then the
     * flag becomes true.
     */
    private static void updateEnabled(Context context, boolean enable, long expireTime) {
        String TAG = NPStringFog.decode("");
        ReportSwitch.expireTime = expireTime;
        if (enabled.get() != enable) {
            Logger2.debug(TAG, NPStringFog.decode("") + enable);
            if (!enable) {
                enabled = new AtomicBoolean(enable);
            }
            Bundle param = new Bundle();
            param.putBoolean(NPStringFog.decode(""), enable);
            JCoreManager.onEvent(context, NPStringFog.decode(""), 81, null, param);
        }
        if (enable) {
            Logger2.error(TAG, NPStringFog.decode(""));
        }
        enabled = new AtomicBoolean(enable);
        Logger2.info(TAG, NPStringFog.decode("") + enable + NPStringFog.decode("") + ReportSwitch.expireTime);
    }

    public static boolean isSwitchOn() {
        // Reads the stored user switch from preferences once per process; parseConfig updates the
        // cache afterward.
        if (cachedSwitch == null) {
            Context context = ContextHolder.getContext(null);
            if (context == null) {
                return false;
            }
            setCachedSwitch(context, context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE).getInt(NPStringFog.decode(""), STATE_UNKNOWN));
        }
        if (cachedSwitch == null) {
            return false;
        }
        return cachedSwitch;
    }

    // Runs only once per process; asks the server for a fresh state when the stored one has expired.
    public synchronized static boolean refreshState(Context context) {
        if (!SdkSwitches.isEnabled()) {
            return enabled.get();
        }
        if (TextUtils.isEmpty(AppInfoHelper.getAppKey(context))) {
            return enabled.get();
        }
        if (checkStarted != null) {
            return enabled.get();
        }
        // Set before any work, so later calls in this process return the current flag without
        // another load or request.
        checkStarted = true;
        Logger2.debug(NPStringFog.decode(""), "");
        loadState(context);
        // With nothing stored, expireTime stays 0, so the first run always schedules a request;
        // until it completes, callers get the stored, possibly expired, value.
        if (System.currentTimeMillis() > expireTime) {
            ExecutorManager.execute(NPStringFog.decode(""), new UploadTask(context), 0, false);
        } else {
            if (enabled.get()) {
                Logger2.error(NPStringFog.decode(""), "");
            }
            Logger2.debug(NPStringFog.decode(""), "");
        }
        return enabled.get();
    }

    private static void saveSwitchState(Context context, int state) {
        String TAG = NPStringFog.decode("");
        try {
            Logger2.debug(TAG, NPStringFog.decode("") + state);
            context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE).edit().putInt(NPStringFog.decode(""), state).apply();
        } catch (Throwable e) {
            Logger2.warn(TAG, NPStringFog.decode("") + e);
        }
    }

    private static void parseConfig(Context context, JSONObject result) {
        String TAG = NPStringFog.decode("");
        if (result == null) {
            return;
        }
        try {
            JSONObject switches = result.optJSONObject("");
            if (switches != null) {
                // enable is true only when the switch string equals the expected constant; a
                // missing key gives an empty string and false.
                boolean enable = NPStringFog.decode("").equals(switches.optString(""));
                // The interval defaults to 43200 seconds, which is 12 hours, and is clamped to the
                // range 0 to 86400. Example: 100000 becomes 86400, so the expiry is now plus
                // 86,400,000 ms; a negative value becomes 0 and expires immediately.
                long interval = switches.optLong(NPStringFog.decode(""), 43200L);
                Logger2.debug(TAG, NPStringFog.decode("") + enable + NPStringFog.decode("") + interval);
                // Interval is in seconds, limited to one day
                interval = (interval > 0) ? interval : 0;
                interval = (interval < 24 * 60 * 60) ? interval : 24 * 60 * 60L;
                long expireTime = System.currentTimeMillis() + interval * 1000;
                saveStringToPrefs(context, enable + NPStringFog.decode("") + expireTime);
                updateEnabled(context, enable, expireTime);
            }
            // The user switch is read even when no switches object is present, and defaults to 2,
            // which caches as false.
            int user_on = result.optInt(NPStringFog.decode(""), STATE_UNKNOWN);
            saveSwitchState(context, user_on);
            setCachedSwitch(context, user_on);
        } catch (Throwable e) {
            Logger2.warn(TAG, NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * False when there is no context, the SDK switch is off, or the total traffic limit is
     * exceeded; the first call in a process triggers refreshState.
     */
    public static boolean isEnabled() {
        Context context = ContextHolder.getContext(null);
        if (context == null || !SdkSwitches.isEnabled()) {
            return false;
        }
        if (!TrafficManager.getInstance().isWithinTotalLimit(context)) {
            return false;
        }

        if (checkStarted == null) {
            return refreshState(context);
        }
        return enabled.get();
    }

    /**
     * Expects the saved string to hold a flag and an expiry split by the separator. A missing part
     * or a bad number throws, is caught and returns false, leaving the previous values.
     * parseBoolean treats anything but "true", in any case, as false.
     */
    private static boolean loadState(Context context) {
        String TAG = NPStringFog.decode("");
        try {
            String state = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE).getString(NPStringFog.decode(""), "");
            Logger2.info(TAG, NPStringFog.decode("") + state);
            if (!TextUtils.isEmpty(state)) {
                String[] items = state.split(NPStringFog.decode(""));
                boolean enable = Boolean.parseBoolean(items[0]);
                long expireTime = Long.parseLong(items[1]);
                Logger2.debug(TAG, NPStringFog.decode("") + enable + NPStringFog.decode("") + expireTime);
                ReportSwitch.expireTime = expireTime;
                enabled = new AtomicBoolean(enable);
                return true;
            }
        } catch (Throwable e) {
            Logger2.warn(TAG, NPStringFog.decode("") + e);
        }
        return false;
    }

    /**
     * Returns the live list as a raw type, so changes made by callers affect later reports.
     */
    public static LinkedList getHostList() {
        return hostList;
    }
}
