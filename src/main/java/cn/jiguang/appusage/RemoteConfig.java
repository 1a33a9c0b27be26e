/*
 * Fetches a remote configuration over HTTP, keeps its scheduling fields in SharedPreferences and
 * stores the returned config text encrypted on disk and in memory. refresh loads the saved fields
 * and, once the refresh interval has passed, schedules FetchTask three seconds later. FetchTask
 * checks canSend, posts an encrypted request to each URL in turn, decodes the reply, updates the
 * static fields, saves them, writes the config to a per-version file and merges all such files
 * through syncCacheFiles. getCachedConfig serves the merged text from memory and falls back to the
 * encrypted file. All state is held in static fields shared by every caller.
 */
package cn.jiguang.appusage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.action.config.ConfigHolder;
import cn.jiguang.client.AppInfoHelper;
import cn.jiguang.client.ReportSwitch;
import cn.jiguang.common.app.helper.AppHelper;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.PermissionUtils;
import cn.jiguang.device2.PermissionUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.policy2.ActionPolicy;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.thread.ExceptionSafeTask;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class RemoteConfig {
    private static final String PRIMARY_URL = ByteUtils.decode(new byte[]{});
    private static final String SECONDARY_URL = ByteUtils.decode(new byte[]{});
    /**
     * Sent in the request body and replaced by the server's value after each successful fetch;
     * loadFromPrefs overwrites it with the saved value, which defaults to "".
     */
    private static String deviceToken = NPStringFog.decode("");

    /**
     * Set by the first getPrefs call and then reused, so later contexts never change which
     * preferences file is used.
     */
    private static SharedPreferences prefs;
    private static int configVersion = 0;
    private static String cachedConfig = NPStringFog.decode("");
    private static long lastFetchTime = 0;
    private static long lastCacheTime = 0;
    /**
     * Seconds between fetches; isRefreshDue multiplies it by 1000, so the default 43200 means 12
     * hours.
     */
    private static long refreshInterval = 43200;
    /**
     * Seconds, default 172800 (48 hours); it is saved and restored but not read anywhere else in
     * this class.
     */
    private static long cacheExpireInterval = 172800;
    /**
     * Endpoints tried in list order by requestRemoteConfig; setUrls can replace them.
     */
    private static LinkedList<String> urls = new LinkedList<>();

    static {
        urls.clear();
        urls.add(PRIMARY_URL);
        urls.add(SECONDARY_URL);
    }

    /**
     * Returns the decrypted data object from a reply, or null when the input is empty, fails to
     * parse or has a non-success status.
     */
    public static JSONObject decodeConfig(Context context, String data) {
        return parseConfigResponse(context, data);
    }

    /**
     * Fetch remote config.
     */
    public static class FetchTask extends ExceptionSafeTask {
        /**
         * Used only inside doWork; a null context makes the task return without fetching.
         */
        private Context context;

        public FetchTask(Context ctx) {
            this.context = ctx;
            this.tag = NPStringFog.decode("");
        }

        @Override
        public void doWork() {
            String dirName = NPStringFog.decode("");
            String TAG = NPStringFog.decode("");
            try {
                if (this.context == null) {
                    Logger2.warn(TAG, NPStringFog.decode(""));

                    return;
                }
                // Stops here when isSendAllowed says no, which is the case whenever the app list
                // is non-empty.
                if (!RemoteConfig.canSend(this.context)) {
                    Logger2.debug(TAG, NPStringFog.decode(""));
                    return;
                }
                // Null when any precondition in requestRemoteConfig fails or no URL answered with
                // 200 and a body.
                String config = RemoteConfig.getRemoteConfig(this.context);
                if (TextUtils.isEmpty(config))
                    return;
                JSONObject data = RemoteConfig.decodeConfig(this.context, config);
                if (data != null) {
                    //lastRefreshTime
                    RemoteConfig.setLastFetchTime(System.currentTimeMillis());
                    // Missing keys fall back to "", 0, 43200 and 172800, so a partial reply resets
                    // the matching fields to these defaults instead of keeping the old values.
                    String configValue = data.optString(NPStringFog.decode(""), "");
                    String token = data.optString(NPStringFog.decode(""), "");
                    RemoteConfig.setDeviceToken(token);
                    int version = data.optInt(NPStringFog.decode(""), 0);
                    RemoteConfig.setConfigVersion(version);
                    long refresh = data.optLong(NPStringFog.decode(""), 43200);
                    RemoteConfig.setRefreshInterval(refresh);
                    long expire = data.optLong(NPStringFog.decode(""), 172800);
                    RemoteConfig.setCacheExpireInterval(expire);
                    //save
                    RemoteConfig.persist(this.context);

                    // Write config.
                    if (!TextUtils.isEmpty(configValue) && !NPStringFog.decode("").equalsIgnoreCase(configValue)) {
                        String encryptedConfig = CipherUtil.encrypt(configValue, ConfigHolder.cipherKey);
                        // The file name comes from the version just stored, so each version gets
                        // its own file and the same version overwrites its earlier file.
                        FileUtils.writeToFilesSubDir(RemoteConfig.getConfigFileName(RemoteConfig.getConfigVersion()), dirName, encryptedConfig);
                        // Rebuilds the merged cache so cachedConfig includes the file just
                        // written.
                        RemoteConfig.syncCacheFiles(this.context, dirName, true);
                    } else {
                        Logger2.debug(TAG, NPStringFog.decode(""));
                    }
                }
            } catch (Throwable t) {
                Logger2.warn(TAG, NPStringFog.decode("") + t.getMessage());
            }
        }
    }

    /**
     * Builds the file name by putting the version between a fixed prefix and suffix; for example
     * version 3 gives prefix + "3" + suffix.
     */
    public static String getConfigFileName(int version) {
        return wrapValue(version);
    }

    private static String wrapValue(int value) {
        return NPStringFog.decode("") + value + NPStringFog.decode("");
    }

    /**
     * Merges the decrypted files of the given directory and stores the result encrypted.
     * @param context context used to locate the files directory
     * @param dirName directory below the files directory
     * @param synctoMemory whether the merged content is also kept in memory
     */
    public static void syncCacheFiles(Context context, String dirName, boolean synctoMemory) {
        // Content is appended only when synctoMemory is true, so with false the builder stays
        // empty and nothing is written.
        StringBuilder stringBuilder = new StringBuilder();
        File dir = new File(context.getFilesDir(), dirName);

        try {
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();

                if (files != null && files.length > 0) {
                    int index = 0;

                    // Files are taken in the order listDirectory returns them; each is read, then
                    // decrypted with the shared cipher key, and empty results are skipped.
                    for(int count = files.length; index < count; ++index) {
                        File file = files[index];

                        if (file.exists() && file.isFile()) {
                            String content = FileUtils.readFileText(file);

                            if (!TextUtils.isEmpty(content)) {
                                content = CipherUtil.decrypt(content, ConfigHolder.cipherKey);

                                if (!TextUtils.isEmpty(content) && synctoMemory) {
                                    stringBuilder.append(content);

                                    // The separator depends on the file's position in the array,
                                    // not on how many files were appended, so it is left out only
                                    // after the last array entry.
                                    if (index < files.length - 1) {
                                        stringBuilder.append(NPStringFog.decode(""));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            String merged = stringBuilder.toString();

            // An empty merge leaves both the memory copy and the stored file unchanged.
            if (!TextUtils.isEmpty(merged)) {
                if (synctoMemory) {
                    cachedConfig = merged;
                }

                String encryptedConfig = CipherUtil.encrypt(merged, ConfigHolder.cipherKey);
                FileUtils.saveToFile(NPStringFog.decode(""), encryptedConfig);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the JSON request from the app key, the sync time passed in as firstInstall, the
     * current token and configVersion; returns null if building throws.
     */
    @TargetApi(16)
    private static JSONObject buildRequestBody(Context context, String appKey, long firstInstall) {
        String TAG = NPStringFog.decode("");
        try {
            JSONObject data = new JSONObject();
            data.put(NPStringFog.decode(""), appKey);
            data.put("uid", firstInstall);
            final boolean tokenEmpty = TextUtils.isEmpty(deviceToken);
            // the same value replaces an empty token and is sent as its own field
            String defaultValue = NPStringFog.decode("");
            // An empty token, or one equal to the marker value compared on the next line, is sent
            // as defaultValue.
            String token = tokenEmpty ? defaultValue : deviceToken;
            token = TextUtils.equals(deviceToken, NPStringFog.decode("")) ? defaultValue : token;
            Logger2.warn(TAG, NPStringFog.decode("") + deviceToken);
            Logger2.warn(TAG, NPStringFog.decode("") + token);
            data.put(NPStringFog.decode(""), token);
            data.put(NPStringFog.decode(""), defaultValue);
            data.put("", 1);
            data.put(NPStringFog.decode(""), configVersion);
            return data;
        } catch (Throwable t) {
            Logger2.warn(TAG, NPStringFog.decode("") + t.getMessage());
        }
        return null;
    }

    /**
     * Decrypts the reply, parses it as JSON and accepts it only when its status field equals 2000;
     * it then returns the nested data object, or null when that object is absent.
     */
    private static JSONObject parseConfigResponse(Context context, String jsonString) {
        String TAG = NPStringFog.decode("");
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            // A decryption or parse failure throws and is caught below, giving null.
            jsonString = CryptoUtils.decrypt(jsonString, true);
            //解析数据
            JSONObject json = new JSONObject(jsonString);
            Logger2.debug(TAG, NPStringFog.decode("") + jsonString);
            int status = json.optInt(NPStringFog.decode(""));
            String message = json.optString(NPStringFog.decode(""));
            if (status != 2000) {
                Logger2.warn(TAG, NPStringFog.decode("") + status + NPStringFog.decode("") + message);
                return null;
            }
            JSONObject data = json.optJSONObject(NPStringFog.decode(""));
            if (data != null) {
                long numericValue = data.optLong(NPStringFog.decode(""));
                String textValue = data.optString(NPStringFog.decode(""));
                String defaultedText = data.optString(NPStringFog.decode(""), "");
                Logger2.debug(TAG, NPStringFog.decode("") + numericValue + NPStringFog.decode("") + defaultedText + NPStringFog.decode("") + textValue);
                return data;
            }
        } catch (Throwable t) {
            Logger2.warn(TAG, NPStringFog.decode("") + t.getMessage());
        }
        return null;
    }

    /**
     * Reads the saved fields first, so isRefreshDue compares against the persisted fetch time and
     * interval rather than defaults.
     */
    public static void refresh(Context context) {
        loadFromPrefs(context);
        if (isRefreshDue()) {
            SdkFacade.executeDelayed(new FetchTask(context), 3000);
        } else {
            Logger2.debug(NPStringFog.decode(""), "");
        }
    }


    /**
     * Has effect only in debug mode and only with a non-empty list; otherwise the current URLs are
     * kept.
     */
    public static void setUrls(LinkedList<String> urlList) {
        if (!ConfigHolder.debugMode) {
            return;
        }
        if (urlList == null || urlList.size() <= 0) {
            return;
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + urlList);
        urls.clear();
        urls.addAll(urlList);
    }

    /**
     * Setters store the value in the static field and return it unchanged; none of them saves, so
     * persist must be called to keep the change.
     */
    public static String setDeviceToken(String token) {
        deviceToken = token;
        return deviceToken;
    }

    public static int getConfigVersion() {
        return configVersion;
    }

    public static int setConfigVersion(int version) {
        configVersion = version;
        return version;
    }

    public static long setLastFetchTime(long ms) {
        lastFetchTime = ms;
        return ms;
    }

    public static long setRefreshInterval(long sec) {
        refreshInterval = sec;
        return sec;
    }

    public static long setCacheExpireInterval(long sec) {
        cacheExpireInterval = sec;
        return sec;
    }

    public static boolean canSend(Context context) {
        return isSendAllowed(context);
    }

    public static String getRemoteConfig(Context context) {
        return requestRemoteConfig(context);
    }

    public static void persist(Context context) {
        saveToPrefs(context);
    }

    /**
     * Synchronized so two callers do not load from disk at the same time; syncCacheFiles also
     * writes cachedConfig but is not synchronized itself.
     */
    public static synchronized String getCachedConfig(Context context) {
        if (!TextUtils.isEmpty(cachedConfig)) {
            return cachedConfig;
        } else {
            // Reached only while the memory copy is empty; the stored text is encrypted with the
            // same key syncCacheFiles uses.
            String storedConfig = FileUtils.readFileByName(NPStringFog.decode(""));
            if (!TextUtils.isEmpty(storedConfig)) {
                cachedConfig = CipherUtil.decrypt(storedConfig, ConfigHolder.cipherKey);
            }

            if (!TextUtils.isEmpty(cachedConfig)) {
                // After a successful load, the directory files are merged again so the memory copy
                // and the stored file reflect every version file.
                syncCacheFiles(context, NPStringFog.decode(""), true);
            }

            return cachedConfig;
        }
    }

    /**
     * Missing keys fall back to the same defaults the fields start with, so a first run gets last
     * fetch time 0 and a refresh is due at once.
     */
    private static void loadFromPrefs(Context context) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            lastFetchTime = sp.getLong(NPStringFog.decode(""), 0);
            lastCacheTime = sp.getLong(NPStringFog.decode(""), 0);
            deviceToken = sp.getString(NPStringFog.decode(""), "");
            configVersion = sp.getInt(NPStringFog.decode(""), 0);
            refreshInterval = sp.getLong(NPStringFog.decode(""), 43200);
            cacheExpireInterval = sp.getLong(NPStringFog.decode(""), 172800);
        }
    }

    /**
     * lastCacheTime is not written here, so only the fields set by FetchTask are saved.
     */
    private static void saveToPrefs(Context context) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) {
            sp.edit()
                    .putLong(NPStringFog.decode(""), lastFetchTime)
                    .putString(NPStringFog.decode(""), deviceToken)
                    .putInt(NPStringFog.decode(""), configVersion)
                    .putLong(NPStringFog.decode(""), refreshInterval)
                    .putLong(NPStringFog.decode(""), cacheExpireInterval)
                    .apply();
        }
    }


    private static SharedPreferences getPrefs(Context context) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Returns null without any network call when there is no app key, the sync time is 0,
     * ReportSwitch.isEnabled() is true or the body cannot be built.
     */
    private static String requestRemoteConfig(Context context) {
        String TAG = NPStringFog.decode("");
        try {
            String appKey = AppInfoHelper.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                Logger2.warn(TAG, NPStringFog.decode(""));
                return null;
            }
            long firstInstall = AnalyticsHelper.getLastSyncTime(context);
            if (firstInstall == 0) {
                Logger2.warn(TAG, NPStringFog.decode(""));
                return null;
            }
            if (ReportSwitch.isEnabled()) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return null;
            }
            JSONObject data = buildRequestBody(context, appKey, firstInstall);
            if (data == null) {
                Logger2.warn(TAG, NPStringFog.decode(""));
                return null;
            }
            // Runs on the shared urls list before the loop, so the loop sees the list as that call
            // leaves it.
            PermissionUtils.filterDeniedPermissions(context, urls);
            // The first URL that returns 200 with a non-empty body wins; a throw from any request
            // leaves the loop and returns null without trying the remaining URLs.
            for (String urlString : urls) {
                Logger2.debug(TAG, "" + urlString + NPStringFog.decode("") + data.toString());
                HttpRequest request = new HttpRequest(urlString);
                request.setRequestProperty(NPStringFog.decode(""), "");
                request.setRequestProperty(NPStringFog.decode(""), "");
                request.setRequestProperty(NPStringFog.decode(""), "");
                // The body is the JSON text encrypted with CryptoUtils, matching the decrypt done
                // in parseConfigResponse.
                request.setBody(CryptoUtils.encrypt(data.toString(), true));
                HttpResponse response = HttpUtils.httpPost(context, request);
                int code = response.getResponseCode();
                String responseText = response.getResponseBody();
                Logger2.debug(TAG, NPStringFog.decode("") + code + NPStringFog.decode("") + responseText);
                if (200 == code && !TextUtils.isEmpty(responseText)) {
                    return responseText;
                }
            }
        } catch (Throwable t) {
            Logger2.warn(TAG, NPStringFog.decode("") + t.getMessage());
        }
        return null;
    }

    /**
     * Compares milliseconds with the interval in seconds times 1000; for example a fetch one hour
     * ago gives 3,600,000 < 43,200,000, so it is not due.
     */
    private static boolean isRefreshDue() {
        long now = System.currentTimeMillis();
        // Math.abs also makes a refresh due when the clock is set far before the last fetch time.
        long diff = Math.abs(now - lastFetchTime);
        return diff >= refreshInterval * 1000;
    }

    /**
     * Allows sending only when the app list is empty; even then it refuses when policy 1110
     * reports, the SDK level is 28 or lower and either checked permission is granted.
     */
    private static boolean isSendAllowed(Context context) {
        //按发送数据开关&系统权限判断是否成功
        List<String> appList = AppHelper.getInstance().getAppList(context);
        if (appList == null || appList.size() <= 0) {
            if (ActionPolicy.getInstance().shouldReport(1110)) {//按发送数据开关判断
                if (Build.VERSION.SDK_INT <= 28 && (PermissionUtils.hasPermission(context, NPStringFog.decode("")) || PermissionUtils.hasPermission(context, NPStringFog.decode("")))) {//按系统权限判断
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits the text into pairs and each pair into a host list and a host name, mapping the name
     * to the split host list; empty input gives an empty map.
     */
    public static HashMap<String, List<String>> parseHostMap(String rawHostMap) {
        String TAG = NPStringFog.decode("");
        HashMap<String, List<String>> map = new HashMap<>();

        try {
            if (TextUtils.isEmpty(rawHostMap)) {
                return map;
            }

            String[] mapPairs = rawHostMap.split(NPStringFog.decode(""));
            for (String pair : mapPairs) {
                String[] pairArray = pair.split(NPStringFog.decode(""));
                String hostList = pairArray[0];
                // A pair with no second part throws here; the catch below then returns the map
                // with only the pairs read before it.
                String hostName = pairArray[1];
                if (TextUtils.isEmpty(hostList)) {
                    continue;
                }

                String[] host = hostList.split(NPStringFog.decode(""));
                // A repeated host name replaces the earlier entry; Arrays.asList gives a
                // fixed-size list backed by the split array.
                map.put(hostName, Arrays.asList(host));
            }

            Logger2.debug(TAG, NPStringFog.decode("") + rawHostMap + NPStringFog.decode("") + map.size());
        } catch (Throwable t) {
            Logger2.warn(TAG, NPStringFog.decode("") + t.getMessage());
        }
        return map;
    }
}
