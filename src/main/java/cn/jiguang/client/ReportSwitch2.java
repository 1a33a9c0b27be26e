/*
 * Keeps one process-wide on/off switch for reporting, with an absolute expiry time in
 * milliseconds, stored in static fields and saved to SharedPreferences as the flag and expiry
 * joined by a separator. isActive decides whether the switch may be consulted and, on the first
 * qualifying call, hands off to refresh. refresh loads the saved state once and, if it has
 * expired, starts a ReportTask in the background. That task posts to each URL in turn and feeds a
 * successful reply through applyConfig and parseConfig, which save the new state and then apply it
 * through updateState.
 */
package cn.jiguang.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.SdkSwitches;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.report2.TrafficManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.cache3.HttpPoster;
import cn.jiguang.cache3.HttpResponse2;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class ReportSwitch2 {

    private static final String primaryUrl = ByteUtils.decodeBytes(new byte[]{});
    private static final String backupUrl = ByteUtils.decodeBytes(new byte[]{});

    /**
     * Writers replace this object instead of calling set, so readers always go through get() on
     * the current instance.
     */
    private static AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Absolute epoch time in milliseconds, from parseConfig or the saved preference; refresh
     * queries the server only after it has passed.
     */
    private static long expireTime = 0;
    /**
     * Null means refresh has not run yet; refresh and isActive set it to true, and a 3006 reply
     * resets it to null so the next isActive call refreshes again.
     */
    private static Boolean cachedResult = null;
    /**
     * The primary URL comes first, so ReportTask tries it before the backup unless
     * StringUtil2.swapFirstIfNeeded reorders the list.
     */
    private static LinkedList<String> urls = new LinkedList<>();

    static {
        urls.clear();
        urls.add(primaryUrl);
        urls.add(backupUrl);
    }

    public static Boolean setCachedResult(Boolean result) {
        cachedResult = result;
        return result;
    }

    private static void saveToPrefs(Context context, String data) {
        String tag = NPStringFog.decode("");
        try {
            String key = NPStringFog.decode("");
            Logger2.debug(tag, NPStringFog.decode("") + data);
            Context ctx = context;
            SharedPreferences prefs = ctx.getSharedPreferences(NPStringFog.decode(""), 0);
            prefs.edit().putString(key, data).apply();
        } catch (Throwable t) {
            Logger2.warn(tag, NPStringFog.decode("") + t.getMessage());
        }
    }

    public static void applyConfig(Context context, JSONObject json) {
        parseConfig(context, json);
    }

    /**
     * Records the expiry and raises event 81 with the new flag in a Bundle only when the flag
     * actually changes, so repeating the same state sends no event.
     */
    private static void updateState(Context context, boolean newState, long duration) {
        String tag = NPStringFog.decode("");
        expireTime = duration;
        if (enabled.get() != newState) {
            Logger2.debug(tag, NPStringFog.decode("") + newState);
            if (!newState) {
                // When turning off, the flag is cleared before the event is sent, so listeners
                // already read false; the assignment after the block still runs in both cases.
                enabled = new AtomicBoolean(newState);
            }
            Bundle extras = new Bundle();
            String key = NPStringFog.decode("");
            extras.putBoolean(key, newState);
            JCoreManager.onEvent(context, NPStringFog.decode(""), 81, null, extras);
        }
        if (newState) {
            Logger2.debugFile(tag, NPStringFog.decode("") + getUpdateFlag());
            Logger2.error(tag, NPStringFog.decode(""));
        }
        enabled = new AtomicBoolean(newState);
        Logger2.info(tag,
            NPStringFog.decode("")
            + newState
            + NPStringFog.decode("")
            + expireTime);
    }

    /**
     * Returns false when there is no context, the SDK switches are off, or the total traffic limit
     * is used up. Without an app key it returns the current flag without refreshing. Any exception
     * is logged and the current flag is returned.
     */
    public static boolean isActive() {
        try {
            Context ctx = ContextHolder.getContext(null);
            if (ctx == null
                || !SdkSwitches.isEnabled()
                || !TrafficManager.getInstance().isWithinTotalLimit(ctx)) {
                return false;
            }

            if (TextUtils.isEmpty(AppInfoHelper.getAppKey(ctx))) {
                return enabled.get();
            }
            // The refresh path runs only when the boot version equals the SDK constant and refresh
            // has not run yet.
            if (CoreBootstrap.versionCode == JConstants.SDK_VERSION_INT && cachedResult == null) {
                JSONObject dummy = new JSONObject();
                if (ActionManager.wrapSdkTypeVersionInfo(dummy)) {
                    return refresh(ctx);
                }
                // Marking the result as done when version info cannot be wrapped means later
                // refresh calls return the current flag without loading prefs or contacting the
                // server.
                cachedResult = true;
            }
        } catch (Throwable t) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + t);
        }
        return enabled.get();
    }

    /**
     * Accepts exactly the types 1, 3, 4 and 5.
     */
    public static boolean isSupportedType(int type) {
        return type == 1 || type == 4 || type == 5 || type == 3;
    }

    /**
     * Synchronized and guarded by cachedResult, so the prefs load and the server task happen at
     * most once until a 3006 reply clears the guard. The value returned comes from saved state,
     * because the server reply is applied later by the background task.
     */
    public static synchronized boolean refresh(Context ctx) {
        if (cachedResult != null) {
            return enabled.get();
        }
        cachedResult = true;
        loadFromPrefs(ctx);
        // Query the server only once the stored state has expired
        if (System.currentTimeMillis() > expireTime) {
            String taskName = NPStringFog.decode("");
            ExecutorManager.execute(taskName, new ReportTask(ctx), 0, false);
        } else {
            if (enabled.get()) {
                Logger2.debugFile(NPStringFog.decode(""),
                        NPStringFog.decode("") + getUpdateFlag());
                Logger2.error(NPStringFog.decode(""),
                        "");
            }
            Logger2.debug(NPStringFog.decode(""),
                    "");
        }
        return enabled.get();
    }

    /**
     * Returns 1 when CoreBootstrap.bytesText is non-empty, otherwise 0.
     */
    public static int getUpdateFlag() {
        return TextUtils.isEmpty(CoreBootstrap.bytesText) ? 0 : 1;
    }

    private static void parseConfig(Context context, JSONObject json) {
        String tag = NPStringFog.decode("");
        if (json == null) {
            return;
        }
        try {
            // Only an integer value of exactly 1 turns the switch on; a missing field or any other
            // number turns it off.
            boolean on = 1 == json.optInt(NPStringFog.decode(""));
            // A missing interval defaults to 43200 seconds, which is 12 hours.
            long timeout = json.optLong(NPStringFog.decode(""), 43200L);
            Logger2.debug(tag,
                    NPStringFog.decode("")
                    + on
                    + NPStringFog.decode("")
                    + timeout);
            // Clamp the interval (seconds) to the range 0..86400
            long capped = timeout;
            if (timeout < 0) {
                capped = 0L;
            }
            if (timeout >= 86400) {
                capped = 86400L;
            }
            // Example: a timeout of 100000 is capped at 86400, giving an expiry 86,400,000 ms from
            // now; a timeout of -5 becomes 0, so the state expires at once and the next refresh
            // queries again.
            long expiration = System.currentTimeMillis() + (capped * 1000L);
            // Saved before updateState so the stored form matches what loadFromPrefs splits back
            // into flag and expiry.
            saveToPrefs(context, on + NPStringFog.decode("") + expiration);
            updateState(context, on, expiration);
        } catch (Throwable t) {
            Logger2.warn(tag,
                    NPStringFog.decode("") + t.getMessage());
        }
    }

    /**
     * The return value reports whether saved state was applied; refresh ignores it. With nothing
     * saved, expireTime and the flag keep their current values.
     */
    private static boolean loadFromPrefs(Context context) {
        String tag = NPStringFog.decode("");
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    NPStringFog.decode(""), 0);
            String stored = prefs.getString(
                    NPStringFog.decode(""), "");
            Logger2.info(tag, NPStringFog.decode("") + stored);
            if (!TextUtils.isEmpty(stored)) {
                // Stored value holds the enabled flag and the expiry time
                String[] parts = stored.split(
                        NPStringFog.decode(""));
                // Boolean.parseBoolean gives true only for "true" in any case; any other text
                // turns the switch off.
                boolean on = Boolean.parseBoolean(parts[0]);
                long exp = Long.parseLong(parts[1]);
                Logger2.debug(tag,
                        NPStringFog.decode("")
                        + on
                        + NPStringFog.decode("")
                        + exp);
                expireTime = exp;
                enabled = new AtomicBoolean(on);
                return true;
            }
        } catch (Throwable t) {
            Logger2.warn(tag,
                    NPStringFog.decode("") + t);
        }
        return false;
    }

    public static LinkedList getUrls() {
        return urls;
    }

    public static class ReportTask extends ExceptionSafeTask {
        private Context context;

        public ReportTask(Context ctx) {
            this.context = ctx;
            tag = NPStringFog.decode("");
        }

        /**
         * Returns 0 on a successful reply, -2 when the poster reports -3, and -1 for a missing app
         * key, a failed wrap, an empty URL, an exception, or when every URL fails.
         */
        private int reportAll(Context ctx) {
            String tag = NPStringFog.decode("");
            try {
                String appKey = AppInfoHelper.getAppKey(ctx);
                if (TextUtils.isEmpty(appKey)) {
                    Logger2.warn(tag, NPStringFog.decode(""));
                    return -1;
                }
                StringUtil2.swapFirstIfNeeded(ctx, ReportSwitch2.getUrls());
                for (String url : (LinkedList<String>) ReportSwitch2.getUrls()) {
                    // A fresh payload is built for each URL, so a retry against the backup sends
                    // newly wrapped version info.
                    JSONObject payload = new JSONObject();
                    int wrapResult = ActionManager.getInstance()
                            .wrapSdkTypeVersionInfo(payload) ? 1 : 0;
                    if (wrapResult == 0) {
                        Logger2.warn(tag,
                                NPStringFog.decode(""));
                        return -1;
                    }
                    // The app key and the extra field are added only when wrapping produced
                    // content.
                    if (payload.length() > 0) {
                        payload.put(NPStringFog.decode(""), appKey);
                        payload.put(NPStringFog.decode(""), "");
                    }
                    Logger2.debug(tag,
                            NPStringFog.decode("") + url
                            + NPStringFog.decode("") + payload.toString());

                    // An empty URL ends the whole loop with -1 and does not try the remaining
                    // URLs.
                    if (TextUtils.isEmpty(url)) {
                        Logger2.warn(tag,
                                NPStringFog.decode(""));
                        return -1;
                    }
                    HttpResponse2 response = HttpPoster.postEncrypted(
                            url, payload.toString(), ctx, false, 3, 3);
                    int code = response.getCode();
                    String body = response.getBody();
                    Logger2.debug(tag,
                            NPStringFog.decode("") + code
                            + NPStringFog.decode("") + body);
                    switch (response.getCode()) {
                        case 0:
                            if (!TextUtils.isEmpty(body)) {
                                ReportSwitch2.applyConfig(ctx, new JSONObject(body));
                            }
                            // Success is reported even when the body is empty and no config is
                            // applied.
                            return 0;
                        case 3006:
                            // Clearing the cached result lets the next isActive call run refresh
                            // again; the loop then goes on to the next URL.
                            ReportSwitch2.setCachedResult(null);
                            break;
                        case -3:
                            return -2;
                        case -1: {
                            String msg = ""
                                    + payload.toString() + NPStringFog.decode("")
                                    + response.getBody();
                            Logger2.debug(tag, msg);
                            break;
                        }
                        default: {
                            String msg = ""
                                    + payload.toString() + NPStringFog.decode("");
                            Logger2.debug(tag, msg);
                            break;
                        }
                    }
                }
                return -1;
            } catch (Throwable t) {
                return -1;
            }
        }

        @Override
        public void doWork() {
            Logger2.debug("", NPStringFog.decode(""));
            int result = reportAll(context);
            if (result != 0) {
                Logger2.warn("", NPStringFog.decode("") + result);
            }
        }
    }
}
