/*
 * Persists SDK state in one SharedPreferences file that is opened on first use, and answers timing
 * questions from it. Every accessor goes through getPrefs, which opens the file and builds the
 * default-interval table on the first call. Keys are built by concatenation: concatKey joins a
 * prefix and a suffix, and suffixKey appends an action code to a name chosen by codeName. The
 * timing checks compare the current wall-clock time with a stored timestamp and a limit taken from
 * ActionPolicy or from stored and default intervals. All writes use apply, so getters in this
 * process see the new value at once while the disk write finishes asynchronously.
 */
package cn.jiguang.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jiguang.control.SdkFacade;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.log.Logger2;
import cn.jiguang.policy2.ActionPolicy;
import cn.jiguang.stats2.AnalyticsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obfuse.NPStringFog;

@SuppressLint("CommitPrefEdits")
public class PrefsCache {
    /**
     * Fallback intervals in milliseconds, keyed by concatKey results. It stays null until
     * initPrefs runs, and lookupInterval copes with that by catching the resulting
     * NullPointerException.
     */
    private static HashMap<String, Long> defaultIntervals;
    /**
     * Opened once by initPrefs on the first getPrefs call and reused by every later call.
     */
    private static SharedPreferences prefs;
    /**
     * Eight codes that codeName maps to its first key prefix. The static block fills the list and
     * nothing in this class changes it afterwards.
     */
    private static List<Integer> actionCodes = new ArrayList();

    static {
        actionCodes.add(2012);
        actionCodes.add(1015);
        actionCodes.add(2009);
        actionCodes.add(2002);
        actionCodes.add(2006);
        actionCodes.add(2008);
        actionCodes.add(2014);
        actionCodes.add(1020);
    }

    /**
     * Public entry to suffixKey. The result is the suffix followed by the decimal code, so suffix
     * "x" and code 2012 give "x2012".
     */
    public static String buildKey(int code, String suffix) {
        return suffixKey(code, suffix);
    }

    /**
     * Reads the entry under codeName(code) followed by the code. A missing or empty value returns
     * the decoded fallback without touching AnalyticsHelper. Otherwise the value goes through
     * AnalyticsHelper.encrypt when toEncrypt is set.
     */
    public static String getStringValue(Context context, int code, boolean toEncrypt) {
        String key = suffixKey(code, codeName(code));
        String value = getPrefs(context).getString(key, NPStringFog.decode(""));
        if (TextUtils.isEmpty(value)) {
            return NPStringFog.decode("");
        }
        return toEncrypt ? AnalyticsHelper.encrypt(value) : value;
    }

    private static String concatKey(String prefix, String key) {
        return prefix + key;
    }

    /**
     * Builds two defaults: 86400000 ms, which is 24 hours, and 3600000 ms, which is 1 hour.
     */
    private static void initDefaults() {
        defaultIntervals = new HashMap<>();
        defaultIntervals.put(concatKey(NPStringFog.decode(""), ""), 86400000L);
        defaultIntervals.put(concatKey(NPStringFog.decode(""), ""), 3600000L);
    }

    /**
     * Removes every key in the file, including timestamps. Afterwards every timing check reads a
     * last time of 0, so now minus last equals the full current epoch time.
     */
    public static void clearAll(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    public static void setIntValue(Context context, int value) {
        getPrefs(context).edit().putInt(NPStringFog.decode(""), value).apply();
    }

    /**
     * Negative values return early without logging, while zero is stored.
     */
    public static void setLongForCode(Context context, int code, long value) {
        if (value < 0) {
            return;
        }
        String key = suffixKey(code, NPStringFog.decode(""));
        String stringBuilder = "" + code + NPStringFog.decode("") + value;
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        getPrefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Null or empty values are ignored before any task is posted. The write runs inside the
     * Runnable handed to SdkFacade.postIdleTask, so it happens when that task executes rather than
     * before this method returns.
     */
    public static void saveStringAsync(final Context context, final int code, final String value, final boolean toEncrypt) {
        if (!TextUtils.isEmpty(value)) {
            SdkFacade.postIdleTask(new Runnable() {
                @Override
                public void run() {
                    int i = code;
                    // Builds the key the same way getStringValue does, because getActionName
                    // delegates to codeName.
                    String key = PrefsCache.buildKey(i, PrefsCache.getActionName(i));
                    String stringBuilder = "" + code + NPStringFog.decode("") + value;
                    Logger2.info(NPStringFog.decode(""), stringBuilder);
                    String valueToSave = value;
                    // With toEncrypt set, the stored form is AnalyticsHelper.decrypt of the input.
                    // getStringValue applies encrypt when its own flag is set.
                    if (toEncrypt) {
                        valueToSave = AnalyticsHelper.decrypt(valueToSave);
                    }
                    // getSharedPrefs returns the same store that getPrefs opens.
                    PrefsCache.getSharedPrefs(context).edit().putString(key, valueToSave).apply();
                }
            });
        }
    }

    /**
     * The caller's key gets two fixed prefixes. getIntForKey composes its key in the same way.
     */
    public static void setIntForKey(Context context, String key, int value) {
        String realKey = concatKey(NPStringFog.decode(""), NPStringFog.decode("") + key);
        getPrefs(context).edit().putInt(realKey, value).apply();
    }

    /**
     * Negative values are dropped. When keyPrefix contains the marker substring, the value is kept
     * only if it does not exceed getDefaultInterval for the fixed key. For example, with that
     * limit at 3600000, a value of 7200000 is discarded without logging. Prefixes without the
     * marker store any non-negative value.
     */
    public static void setLongForKey(Context context, String keyPrefix, long value) {
        if (value < 0) {
            return;
        }
        if (!keyPrefix.contains(NPStringFog.decode("")) || value <= getDefaultInterval(context, NPStringFog.decode(""))) {
            String key = concatKey(keyPrefix, NPStringFog.decode(""));
            String stringBuilder = "" + keyPrefix + NPStringFog.decode("") + value;
            Logger2.info(NPStringFog.decode(""), stringBuilder);
            getPrefs(context).edit().putLong(key, value).apply();
        }
    }

    /**
     * getStringForKey composes its key in the same way from the caller's key.
     */
    public static void setStringForKey(Context context, String key, String value) {
        String realKey = concatKey(NPStringFog.decode(""), key);
        getPrefs(context).edit().putString(realKey, value).apply();
    }

    /**
     * The key is keyPrefix followed by a fixed suffix, and the flag overwrites any earlier value
     * under that key.
     */
    public static void setBoolForKey(Context context, String keyPrefix, boolean flag) {
        String key = concatKey(keyPrefix, NPStringFog.decode(""));
        getPrefs(context).edit().putBoolean(key, flag).apply();
    }

    public static void setBoolFlag(Context context, boolean enabled) {
        String key = concatKey("", NPStringFog.decode(""));
        getPrefs(context).edit().putBoolean(key, enabled).apply();
    }

    /**
     * Returns true only when SdkFacade.pushEnabled is false and ActionPolicy reports priority 0
     * for the code. Either enabled push or a nonzero priority gives false. The result is logged
     * through Logger2.logOnce, keyed by the code.
     */
    public static boolean isAllowed(int code) {
        boolean denied = !SdkFacade.pushEnabled && ActionPolicy.getInstance().getPriority(code) == 0;
        String stringBuilder = NPStringFog.decode("") + code + NPStringFog.decode("") + denied;
        Logger2.logOnce(code, NPStringFog.decode(""), stringBuilder);
        return denied;
    }

    /**
     * The check is strict, so a difference exactly equal to the expiry is not expired. An action
     * never stamped reads 0, and the difference is then the full epoch time, which exceeds any
     * smaller expiry.
     */
    public static boolean isExpired(Context context, String actionKey) {
        long now = System.currentTimeMillis();
        long last = getTimestamp(context, actionKey);
        long expiry = ActionPolicy.getInstance().getExpireMillis(actionKey);
        boolean expired = now - last > expiry;
        String stringBuilder = NPStringFog.decode("") + actionKey + NPStringFog.decode("") + expired + NPStringFog.decode("") + now + NPStringFog.decode("") + last + NPStringFog.decode("") + expiry;
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        return expired;
    }

    // Returns 0 when the defaults are not loaded yet or hold no entry for the key.
    private static long lookupInterval(String action, String keyPrefix) {
        // The catch covers both a null map and a null Long, because unboxing a null Long with
        // longValue throws.
        try {
            return defaultIntervals.get(concatKey(action, keyPrefix)).longValue();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public static String getActionName(int code) {
        return codeName(code);
    }

    /**
     * The name comes first and the code second, so name "a" and code 1015 give "a1015".
     */
    private static String suffixKey(int code, String name) {
        return name + code;
    }

    /**
     * The counter's key is itself read from preferences through getCounterKey. A missing count
     * starts from 0, so the first call stores 1.
     */
    public static void incrementCounter(Context context) {
        String key = getCounterKey(context);
        getPrefs(context).edit().putInt(key, getPrefs(context).getInt(key, 0) + 1).apply();
    }

    public static void setIntFlag(Context context, int value) {
        getPrefs(context).edit().putInt(NPStringFog.decode(""), value).apply();
    }

    /**
     * Behaves like setLongForCode, written as a positive guard: values of 0 and above are stored
     * and negatives are dropped.
     */
    public static void setLongForCodeChecked(Context context, int code, long value) {
        if (value >= 0) {
            String key = suffixKey(code, NPStringFog.decode(""));
            String stringBuilder = "" + code + NPStringFog.decode("") + value;
            Logger2.info(NPStringFog.decode(""), stringBuilder);
            getPrefs(context).edit().putLong(key, value).apply();
        }
    }

    /**
     * Stores any non-negative long under keyPrefix plus a fixed suffix, without the interval cap
     * that setLongForKey applies.
     */
    public static void setTimeForKey(Context context, String keyPrefix, long value) {
        if (value >= 0) {
            String key = concatKey(keyPrefix, NPStringFog.decode(""));
            String stringBuilder = "" + keyPrefix + NPStringFog.decode("") + value;
            Logger2.info(NPStringFog.decode(""), stringBuilder);
            getPrefs(context).edit().putLong(key, value).apply();
        }
    }

    public static void setFlagForKey(Context context, String keyPrefix, boolean flag) {
        String key = concatKey(keyPrefix, NPStringFog.decode(""));
        getPrefs(context).edit().putBoolean(key, flag).apply();
    }

    public static void setGlobalFlag(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean(NPStringFog.decode(""), enabled).apply();
    }

    /**
     * Uses the same strict comparison as isExpired, but the limit comes from getIntervalOrDefault.
     * A stored interval wins, then the defaultIntervals entry, then 0. With a limit of 0, any last
     * time earlier than now counts as expired.
     */
    public static boolean isExpiredByDefault(Context context, String actionKey) {
        long now = System.currentTimeMillis();
        long last = getTimestamp(context, actionKey);
        long expiry = getIntervalOrDefault(context, actionKey);
        boolean expired = now - last > expiry;
        String stringBuilder = NPStringFog.decode("") + actionKey + NPStringFog.decode("") + expired + NPStringFog.decode("") + now + NPStringFog.decode("") + last + NPStringFog.decode("") + expiry;
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        return expired;
    }

    /**
     * A missing entry reads as 0, so callers cannot tell it apart from a stored 0.
     */
    public static long getLongForCode(Context context, int code) {
        String key = suffixKey(code, NPStringFog.decode(""));
        return getPrefs(context).getLong(key, 0);
    }

    // Codes listed in actionCodes share one key prefix, all other codes use another.
    private static String codeName(int code) {
        // A linear scan over the eight listed codes.
        if (actionCodes.contains(Integer.valueOf(code))) {
            return NPStringFog.decode("");
        }
        return NPStringFog.decode("");
    }

    public static boolean isEnabled(Context context) {
        String key = concatKey("", NPStringFog.decode(""));
        // Defaults to true, so a missing entry reads as enabled.
        return getPrefs(context).getBoolean(key, true);
    }

    /**
     * Reads the time kept by recordTime through getLastTime and takes the limit from
     * ActionPolicy.getValidMillis for the same key. The comparison is strict, as in isExpired.
     */
    public static boolean isIntervalElapsed(Context context, String actionKey) {
        long now = System.currentTimeMillis();
        long last = getLastTime(context, actionKey);
        long interval = ActionPolicy.getInstance().getValidMillis(actionKey);
        boolean elapsed = now - last > interval;
        String stringBuilder = NPStringFog.decode("") + actionKey + NPStringFog.decode("") + elapsed + NPStringFog.decode("") + now + NPStringFog.decode("") + last + NPStringFog.decode("") + interval;
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        return elapsed;
    }

    /**
     * A missing entry reads as 0.
     */
    public static long getLongByCode(Context context, int code) {
        String key = suffixKey(code, NPStringFog.decode(""));
        return getPrefs(context).getLong(key, 0);
    }

    public static String getCachedValue(Context context) {
        return getPrefs(context).getString(NPStringFog.decode(""), "");
    }

    /**
     * Takes the limit from getDefaultInterval instead of the policy. When neither a stored nor a
     * default interval exists the limit is 0, so any earlier time counts as elapsed.
     */
    public static boolean isElapsedByDefault(Context context, String actionKey) {
        long now = System.currentTimeMillis();
        long last = getLastTime(context, actionKey);
        long interval = getDefaultInterval(context, actionKey);
        boolean elapsed = now - last > interval;
        String stringBuilder = NPStringFog.decode("") + actionKey + NPStringFog.decode("") + elapsed + NPStringFog.decode("") + now + NPStringFog.decode("") + last + NPStringFog.decode("") + interval;
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        return elapsed;
    }

    public static int getIntSetting(Context context) {
        // A missing entry reads as 1, not 0.
        return getPrefs(context).getInt(NPStringFog.decode(""), 1);
    }

    /**
     * Stores the current wall-clock time under actionKey plus a suffix. getTimestamp composes its
     * key in the same way, and the expiry checks read the timestamp through it.
     */
    public static void markTimestamp(Context context, String actionKey) {
        String key = concatKey(actionKey, NPStringFog.decode(""));
        long timestamp = System.currentTimeMillis();
        String stringBuilder = "" + actionKey + NPStringFog.decode("");
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        getPrefs(context).edit().putLong(key, timestamp).apply();
    }

    public static int getDefaultInt(Context context) {
        return getPrefs(context).getInt(NPStringFog.decode(""), 1);
    }

    /**
     * A key never stamped reads 0.
     */
    public static long getTimestamp(Context context, String actionKey) {
        String key = concatKey(actionKey, NPStringFog.decode(""));
        return getPrefs(context).getLong(key, 0);
    }

    /**
     * A value stored under actionKey plus the prefix wins. Only when it is missing does the
     * defaultIntervals entry, looked up with the same two parts, apply.
     */
    public static long getIntervalOrDefault(Context context, String actionKey) {
        String prefix = NPStringFog.decode("");
        String key = concatKey(actionKey, prefix);
        long fallback = lookupInterval(actionKey, prefix);
        return getPrefs(context).getLong(key, fallback);
    }

    public static String getStoredId(Context context) {
        String key = concatKey(NPStringFog.decode(""), "");
        return getPrefs(context).getString(key, NPStringFog.decode(""));
    }

    public static String getStoredName(Context context) {
        String key = concatKey(NPStringFog.decode(""), "");
        return getPrefs(context).getString(key, NPStringFog.decode(""));
    }

    /**
     * Logs before reading the clock, so the stored time is taken after logging. getLastTime
     * composes its key in the same way.
     */
    public static void recordTime(Context context, String actionKey) {
        String stringBuilder = "" + actionKey + NPStringFog.decode("");
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        long timestamp = System.currentTimeMillis();
        String key = concatKey(actionKey, NPStringFog.decode(""));
        getPrefs(context).edit().putLong(key, timestamp).apply();
    }

    public static long getLastTime(Context context, String actionKey) {
        String key = concatKey(actionKey, NPStringFog.decode(""));
        return getPrefs(context).getLong(key, 0);
    }

    public static String getStoredKey(Context context) {
        return getPrefs(context).getString(NPStringFog.decode(""), "");
    }

    /**
     * Follows the same lookup order as getIntervalOrDefault and gives 0 when neither a stored nor
     * a default entry exists. setLongForKey uses it as its cap.
     */
    public static long getDefaultInterval(Context context, String actionKey) {
        String prefix = NPStringFog.decode("");
        String key = concatKey(actionKey, prefix);
        long fallback = lookupInterval(actionKey, prefix);
        return getPrefs(context).getLong(key, fallback);
    }

    public static String getStoredValue(Context context) {
        return getPrefs(context).getString(NPStringFog.decode(""), "");
    }

    public static boolean getBoolFlag(Context context) {
        return getPrefs(context).getBoolean(NPStringFog.decode(""), false);
    }

    public static boolean isEnabledFor(Context context, String actionKey) {
        String key = concatKey(actionKey, NPStringFog.decode(""));
        // Defaults to true, so an action without an entry reads as enabled.
        return getPrefs(context).getBoolean(key, true);
    }

    public static String getStringSetting(Context context) {
        return getPrefs(context).getString(NPStringFog.decode(""), "");
    }

    public static boolean isAllowedFor(Context context, String actionKey) {
        String key = concatKey(actionKey, NPStringFog.decode(""));
        // Defaults to true when no entry exists for the action.
        return getPrefs(context).getBoolean(key, true);
    }

    public static String getStoredAddress(Context context) {
        return getPrefs(context).getString(NPStringFog.decode(""), "");
    }

    /**
     * Blank values are ignored. Before the new string is stored, the entry named by the current
     * getCounterKey result is removed, unless that name is null or equals the new value.
     * incrementCounter counts under whatever name getCounterKey returns, so this discards the
     * count kept under the old name.
     */
    public static void replaceStoredString(Context context, String value) {
        if (!StringUtil2.isBlank(value)) {
            String oldKey = getCounterKey(context);
            if (!(oldKey == null || oldKey.equals(value))) {
                getPrefs(context).edit().remove(oldKey).apply();
            }
            getPrefs(context).edit().putString(NPStringFog.decode(""), value).apply();
        }
    }

    /**
     * A blank key returns Integer.MAX_VALUE instead of a count, so any comparison against a limit
     * sees the largest possible value.
     */
    public static int getCountForKey(Context context, String key) {
        if (!StringUtil2.isBlank(key)) {
            return getPrefs(context).getInt(key, 0);
        }
        return Integer.MAX_VALUE;
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return getPrefs(context);
    }

    private static void initPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The defaults table is built right after this, so
        // lookupInterval returns 0 until the first getPrefs call.
        prefs = context.getSharedPreferences(NPStringFog.decode(""), 0);
        initDefaults();
    }

    public static void setStringSetting(Context context, String value) {
        getPrefs(context).edit().putString(NPStringFog.decode(""), value).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        // Only the first call uses its Context, and later calls ignore the argument.
        if (prefs == null) {
            initPrefs(context);
        }
        return prefs;
    }

    public static String getStringForKey(Context context, String key) {
        String realKey = concatKey(NPStringFog.decode(""), key);
        return getPrefs(context).getString(realKey, NPStringFog.decode(""));
    }

    public static int getIntForKey(Context context, String key) {
        String realKey = concatKey(NPStringFog.decode(""), NPStringFog.decode("") + key);
        return getPrefs(context).getInt(realKey, 0);
    }

    private static String getCounterKey(Context context) {
        // Returns null rather than an empty string when the entry is missing, which
        // replaceStoredString checks before removing anything.
        return getPrefs(context).getString(NPStringFog.decode(""), null);
    }

    public static void setStoredToken(Context context, String token) {
        String key = concatKey(NPStringFog.decode(""), "");
        getPrefs(context).edit().putString(key, token).apply();
    }

    public static void setStoredSecret(Context context, String secret) {
        String key = concatKey(NPStringFog.decode(""), "");
        getPrefs(context).edit().putString(key, secret).apply();
    }

    public static void setStoredUser(Context context, String channel) {
        getPrefs(context).edit().putString(NPStringFog.decode(""), channel).apply();
    }

    public static void setStoredAlias(Context context, String tag) {
        Logger2.info(NPStringFog.decode(""), "");
        getPrefs(context).edit().putString(NPStringFog.decode(""), tag).apply();
    }

    public static void setStoredHost(Context context, String url) {
        getPrefs(context).edit().putString(NPStringFog.decode(""), url).apply();
    }

    public static void setStoredRegion(Context context, String region) {
        getPrefs(context).edit().putString(NPStringFog.decode(""), region).apply();
    }

    public static boolean isExpiredForFixedKey(Context context, String actionKey) {
        long now = System.currentTimeMillis();
        long last = getTimestamp(context, actionKey);
        // Uses the stored timestamp for actionKey but the expiry of one fixed policy key, so every
        // action shares that limit.
        long expiry = ActionPolicy.getInstance().getExpireMillis(NPStringFog.decode(""));
        boolean expired = now - last > expiry;
        String stringBuilder = NPStringFog.decode("") + actionKey + NPStringFog.decode("") + expired + NPStringFog.decode("") + now + NPStringFog.decode("") + last + NPStringFog.decode("") + expiry;
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        return expired;
    }

    public static boolean isIntervalElapsedForFixedKey(Context context, String actionKey) {
        long now = System.currentTimeMillis();
        long last = getLastTime(context, actionKey);
        // Takes the last time from getLastTime for actionKey, but the interval comes from one
        // fixed policy key shared by every action.
        long interval = ActionPolicy.getInstance().getValidMillis(NPStringFog.decode(""));
        boolean elapsed = now - last > interval;
        String stringBuilder = NPStringFog.decode("") + actionKey + NPStringFog.decode("") + elapsed + NPStringFog.decode("") + now + NPStringFog.decode("") + last + NPStringFog.decode("") + interval;
        Logger2.info(NPStringFog.decode(""), stringBuilder);
        return elapsed;
    }
}
