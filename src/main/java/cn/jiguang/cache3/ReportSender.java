/*
 * Takes report data as a JSON object, JSON array or string and turns it into a filtered array of
 * non-empty objects. It groups the objects by their tag values, splits them into size-bounded
 * segments, and wraps each segment with common app and device fields. Each segment is then written
 * to a cache file, or its write is delayed on a private handler thread, and it is posted. Posting
 * compresses and encrypts the payload, then either hands it to RequestManager or tries each
 * resolved target URL in order. The pendingTasks map links a delayed write to its send:
 * scheduleTask must register the task before send runs, so that a successful send can cancel the
 * write or delete the file it produced. The class also builds Base64 tokens and decrypts strings
 * with two fixed key and IV pairs.
 */
package cn.jiguang.cache3;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import cn.jiguang.action.config.ConfigHolder;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.device2.CipherKeys;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.JsonUtils;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.dispatch.RequestManager;
import cn.jiguang.dispatch2.JCoreActionHandler;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.probe.RegisterHelper;
import cn.jiguang.report2.TrafficManager;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报编排核心类
 * 负责上报数据的编码、传输以及缓存调度等功能。
 */
public class ReportSender {

    /**
     * Salt that buildToken uses in place of the hashed app name, and only when isDebugMode is
     * true.
     */
    private static final String signKey = ByteUtils.bytesToString(new byte[]{});

    /**
     * Initial value of cachePrefix and cacheSuffix.
     */
    private static String defaultValue = NPStringFog.decode("");
    /**
     * Appended to each target URL in sendEncrypted, unless the URL already ends with it.
     */
    private static String suffix = NPStringFog.decode("");
    // 数据加密密钥A
    public static final String encryptKeyA = ByteUtils.bytesToString(new byte[]{});
    // 数据加密密钥B
    public static final String encryptKeyB = ByteUtils.bytesToString(new byte[]{});
    public static JSONObject commonInfo = null;
    // 是否允许交由请求管理器发送
    public static boolean enabled = true;

    /**
     * Delayed cache-write tasks keyed by task ID (a random UUID from sendBatchDirect).
     * scheduleTask adds an entry, PendingReport.doWork records the written file in it, and
     * cancelTask removes it.
     */
    private static ConcurrentHashMap<String, PendingReport> pendingTasks = new ConcurrentHashMap<>();
    /**
     * Runs PendingReport tasks on the thread started by createLooper; that thread is created when
     * the class loads.
     */
    private static Handler handler = new Handler(createLooper());

    /**
     * Placed in excludeList by the static block, so it also serves as a fallback target path in
     * collectTargets.
     */
    public static final String cacheDirName = ByteUtils.bytesToString(new byte[]{});

    /**
     * Also placed in excludeList, after cacheDirName, so its target comes second.
     */
    public static final String logDirName = ByteUtils.bytesToString(new byte[]{});

    public static String cachePrefix = defaultValue;
    public static String cacheSuffix = defaultValue;

    /**
     * Holds cacheDirName then logDirName. collectTargets returns these entries as the whole target
     * set in a test environment, and otherwise appends each one to ConfigHolder.urlPrefix.
     */
    private static LinkedList<String> excludeList = new LinkedList<>();

    private static boolean initialized = false;

    /**
     * Decides which saved targets collectTargets keeps: true keeps entries matching the first
     * pattern, false keeps entries that contain the pattern twice, and every other entry is always
     * kept.
     */
    public static boolean allowFlag = true;

    static {
        // Clearing first means the list holds exactly these two entries.
        excludeList.clear();
        excludeList.add(cacheDirName);
        excludeList.add(logDirName);
    }

    /**
     * Starts a HandlerThread and returns its looper. Any throwable that escapes the loop is caught
     * and dropped instead of reaching the thread's uncaught handler.
     */
    private static Looper createLooper() {
        HandlerThread handlerThread = new HandlerThread(NPStringFog.decode("")) {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable e) {

                }

            }
        };
        // The thread must be started before getLooper, which blocks until the looper has been
        // prepared on that thread.
        handlerThread.start();
        return handlerThread.getLooper();
    }

    /**
     * Delegates with a fixed cacheName taken from NPStringFog.decode.
     */
    public static int send(final Context context, final Set<String> targetScopes, final JSONObject payloadJson,
                           final File cacheFile, final ReportCallBack callback) {
        return send(context, targetScopes, payloadJson, cacheFile, callback, NPStringFog.decode(""));
    }

    /**
     * Returns 1 when the request was handed to RequestManager, 0 when a URL accepted it, -1 for
     * empty input, encoding failure, send failure or an exception, and -2 for no network, the
     * traffic limit, no targets or the server's drop-cache reply. On every status except 1, this
     * method releases the cache file (in the plain-file flow) and calls the callback. On status 1
     * it calls neither.
     */
    public static int send(final Context context, final Set<String> targetScopes, final JSONObject payloadJson,
                           final File cacheFile, final ReportCallBack callback, final String cacheName) {
        String tag = NPStringFog.decode("");
        int statusCode = 0;

        try {
            // A null or empty payload skips all sending and yields -1.
            if (payloadJson != null && payloadJson.length() != 0) {
                if (!NetworkUtils2.isNetworkConnected()) {
                    Logger2.warn(tag, NPStringFog.decode(""));
                    statusCode = -2;
                } else if (!TrafficManager.getInstance().isWithinTotalLimit(context)) {
                    statusCode = -2;
                    Logger2.warn(NPStringFog.decode(""), "");
                } else {
                    // Compresses the payload and encrypts it with encryptKeyB (type 2).
                    Pair<byte[], Integer> encryptedPair = encodeData(payloadJson.toString(), true, 2);
                    if (encryptedPair == null || encryptedPair.first == null || ((byte[]) encryptedPair.first).length == 0) {
                        statusCode = -1;
                        Logger2.warn(tag, NPStringFog.decode(""));
                    } else {
                        byte[] encryptedData = (byte[]) encryptedPair.first;
                        // The pair's second value is the random number from which encodeData
                        // derived the IV string; it goes with the request as encryptMode.
                        int encryptMode = (Integer) encryptedPair.second;
                        Logger2.debug(tag, "" + encryptedData.length);
                        boolean isSdkEnabled = RegisterHelper.isSdkEnabled(context);
                        // canSend compares the ciphertext size with a threshold. The SDK-enabled
                        // state only chooses which of the two thresholds applies.
                        if (canSend(context, targetScopes, encryptedData.length, isSdkEnabled)) {
                            RequestManager.Request2 request = RequestManager.getInstance()
                                    .createRequest(context, payloadJson, encryptedData, encryptMode, cacheFile, targetScopes, callback, cacheName);
                            RequestManager.getInstance().sendRequest(context, request);
                            statusCode = 1;
                            // Returning here skips the callback and unmark at the end of the
                            // method, so neither runs twice for a handed-off request.
                            return statusCode;
                        }

                        // Synchronous fallback: tries each target URL in turn on the calling
                        // thread.
                        statusCode = sendEncrypted(context, encryptedData, encryptMode, targetScopes);
                        if (statusCode == 0) {
                            Logger2.debug(tag, NPStringFog.decode("") + JsonUtils.toPrettyString(payloadJson));
                            // A cacheName marks the delayed-write flow, where cancelTask either
                            // stops the pending write or deletes the file it wrote. Without a
                            // cacheName, the cache file passed in is deleted directly.
                            if (!TextUtils.isEmpty(cacheName)) {
                                cancelTask(cacheName);
                            } else {
                                FileUtils.deleteRecursively(cacheFile);
                            }
                        }
                    }
                }
            } else {
                statusCode = -1;
                Logger2.warn(tag, "");
            }
        } catch (Throwable throwable) {
            // Any throwable becomes -1. The finally block still releases the cache file and calls
            // the callback, and the return here keeps the shared exit below from running as well.
            try {
                Logger2.warn(tag, "" + throwable);
                statusCode = -1;
            } finally {
                if (statusCode != 1) {
                    if (TextUtils.isEmpty(cacheName)) {
                        CacheFileManager.unmarkInUse(cacheFile);
                    }

                    if (callback != null) {
                        callback.onFinish(statusCode);
                    }
                }

            }

            return statusCode;
        }

        // Shared exit for the non-exception path. When cacheName is set, the file is left to
        // cancelTask instead of being released here.
        if (statusCode != 1) {
            if (TextUtils.isEmpty(cacheName)) {
                CacheFileManager.unmarkInUse(cacheFile);
            }

            if (callback != null) {
                callback.onFinish(statusCode);
            }
        }

        return statusCode;
    }

    /**
     * Tries the URLs from collectTargets in their insertion order. It stops at the first 0. On -3
     * it stops, deletes the cache files keyed by device info and returns -2. Other response codes
     * set -1 and move on to the next URL, so after a full pass the result is that of the last URL
     * tried. An empty or null target set gives -2.
     */
    private static int sendEncrypted(Context context, byte[] encryptedData, int encryptMode, Set<String> targetScopes) {
        int result = 0;
        Set<String> serverUrls = collectTargets(context, targetScopes);
        String warnEmpty = NPStringFog.decode("");
        String tag = NPStringFog.decode("");

        if (serverUrls != null && !serverUrls.isEmpty()) {
            // A set holding only that one tag is not sent at all and yields -2.
            if (isOnlyFlag(targetScopes)) {
                result = -2;
                Logger2.debug(tag, NPStringFog.decode("") + targetScopes + NPStringFog.decode(""));
                return result;
            }
            String targetsStr = NPStringFog.decode("") + targetScopes;

            for (String url : serverUrls) {
                String finalUrl;
                if (TextUtils.isEmpty(url)) {
                    result = -1;
                    Logger2.warn(tag, warnEmpty);
                } else {
                    // From API 28 onward, a URL that does not start with ConfigHolder.urlPrefix is
                    // skipped with -1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (!url.startsWith(ConfigHolder.urlPrefix)) {
                            result = -1;
                            Logger2.warn(tag, "");
                            continue;
                        }
                    }

                    // The suffix is added only once; a URL that already ends with it is used
                    // unchanged.
                    if (!url.endsWith(suffix)) {
                        finalUrl = url + suffix;
                    } else {
                        finalUrl = url;
                    }

                    Logger2.debug(tag, "" + targetsStr + NPStringFog.decode("") + finalUrl);
                    // The call is made once per URL and returns a response whose code decides
                    // whether the loop continues.
                    HttpResponse2 response = HttpPoster.postWithRetry(context, finalUrl, encryptedData, encryptMode, 3, 1, targetScopes);
                    int responseCode = response.getCode();

                    if (responseCode == 0) {
                        result = 0;
                        break;
                    }

                    // Codes other than 0 and -3 mean "try the next URL"; -1 additionally logs the
                    // response detail.
                    if (responseCode != -3) {
                        if (responseCode == -1) {
                            result = -1;
                            Logger2.debug(tag, "" + targetsStr + NPStringFog.decode("") + response.getDetail());
                        } else {
                            result = -1;
                            Logger2.debug(tag, "" + targetsStr + NPStringFog.decode(""));
                        }
                        continue;
                    }

                    // The -3 reply stops the loop and clears the cache; the caller sees -2 and
                    // does not delete its own file here.
                    result = -2;
                    String[] cacheKeys = new String[] { AnalyticsHelper.getDeviceInfo(context) };
                    CacheFileManager.deleteFiles(context, cacheKeys);
                    break;
                }
            }

            return result;
        } else {
            result = -2;
            Logger2.warn(tag, warnEmpty);
            return result;
        }
    }

    /**
     * Turns the string into bytes, compresses them when asked, then encrypts with a key chosen by
     * type: 1 uses encryptKeyA, 2 uses encryptKeyB, and any other type returns null. It returns
     * the ciphertext paired with the random number used to build the IV. Any encoding, compression
     * or cipher failure returns null.
     */
    private static Pair<byte[], Integer> encodeData(String payloadData, boolean enableCompression, int preferredEncryptionType) {
        byte[] compressedData = null;

        try {
            // The charset name comes from NPStringFog.decode; an unknown name makes getBytes
            // throw, which returns null.
            compressedData = payloadData.getBytes(NPStringFog.decode(""));
        } catch (UnsupportedEncodingException encodingException) {
            return null;
        }

        if (enableCompression) {
            try {
                compressedData = CryptoUtils.compress(compressedData);
            } catch (IOException ioException) {
                return null;
            }
        }

        // The pair carries this number, not the IV string hashed from it.
        int randomBytesLength = CipherUtil.generateRandomId();
        String randomIvString = CipherUtil.hashNumber(randomBytesLength);
        String keyToUse = null;
        switch (preferredEncryptionType) {
            case 1:
                keyToUse = encryptKeyA;
                break;
            case 2:
                keyToUse = encryptKeyB;
                break;
            default:
                return null;
        }

        try {
            byte[] encryptedResult = CipherUtil.runCipher(compressedData, randomIvString, keyToUse, true);
            Pair<byte[], Integer> resultPair = new Pair<>(encryptedResult, randomBytesLength);
            return resultPair;
        } catch (Exception cryptoException) {
            return null;
        }
    }

    /**
     * Same as the four-argument form with isDebugMode false.
     */
    public static String buildToken(Context context, String appKey, String purposeString) {
        return buildToken(context, appKey, purposeString, false);
    }

    /**
     * Signs appId, salt and appKey with a hex digest, then Base64-encodes appId, the signature and
     * encryptionSeed, joined by a separator. It returns null when appKey is empty, the stored
     * appId is 0, the digest is blank, or encoding fails. The salt is signKey in debug mode.
     * Otherwise it is the hex hash of the cached name, or of the plain name when the cached one is
     * empty.
     */
    public static String buildToken(Context context, String appKey, String encryptionSeed, boolean isDebugMode) {
        String jwtToken = null;

        if (TextUtils.isEmpty(appKey)) {
            return null;
        }

        long appIdLong = PrefsStore.readValue(context, ConfigEntry.createZeroLongChainEntry());

        if (appIdLong == 0L) {
            Logger2.debug(NPStringFog.decode(""), "");
            return null;
        }
        String cryptoSaltValue = null;

        if (isDebugMode) {
            cryptoSaltValue = signKey;
        } else {
            String encryptedAppName = PrefsStore.readValue(context, ConfigEntry.createCachedNameString());
            if (!TextUtils.isEmpty(encryptedAppName)) {
                cryptoSaltValue = StringUtil2.hashStringHex(encryptedAppName);
            } else {
                String encodedAppName = PrefsStore.readValue(context, ConfigEntry.createNameString());
                cryptoSaltValue = StringUtil2.hashStringHex(encodedAppName);
            }

        }

        // String concatenation of the long with the strings; for example, appId 123, salt "ab" and
        // key "k" give "123abk".
        String signatureString = appIdLong + cryptoSaltValue + appKey;

        String signatureValue = StringUtil2.digestToHex(signatureString);
        if (StringUtil2.isBlank(signatureValue)) {
            return null;
        }
        String payloadString = NPStringFog.decode("");
        // payloadString is placed between appId, the signature and encryptionSeed.
        String unencodedJwtToken = appIdLong + payloadString + signatureValue + payloadString + encryptionSeed;

        try {
            // getBytes uses the platform default charset. URL_SAFE replaces '+' and '/' with '-'
            // and '_', and NO_WRAP leaves out line breaks.
            jwtToken = Base64.encodeToString(unencodedJwtToken.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception base64Exception) {
            Logger2.error(NPStringFog.decode(""), "");
        }

        return jwtToken;
    }

    /**
     * Base64-decodes and decrypts with the primary key and IV, building the string in the default
     * charset. Any throwable, including null input, is logged and yields null.
     */
    public static String decrypt(String encodedData) {
        String decodedValue = null;

        try {
            decodedValue = new String(CipherUtil.decryptBase64(encodedData, CipherKeys.primaryKey(), CipherKeys.primaryIv));
        } catch (Throwable cryptoError) {
            Logger2.error(NPStringFog.decode(""), "");
        }

        return decodedValue;
    }

    /**
     * Same as decrypt, but with the secondary key and IV.
     */
    public static String decryptAlt(String encodedToken) {
        String result = null;
        try {
            result = new String(CipherUtil.decryptBase64(encodedToken, CipherKeys.secondaryKey(), CipherKeys.secondaryIv));
        } catch (Throwable throwable) {
            Logger2.error(NPStringFog.decode(""), "");
        }

        return result;
    }

    /**
     * Walks the array from its last element to its first, so each segment holds items in reverse
     * input order. An item that would push the running total past maxTotalBytes ends the walk,
     * which drops it and all lower-indexed items. Items of byte length 0 are skipped. Example with
     * limits 40960 and 204800 and items of 30000, 20000 and 15000 bytes: index 2 starts a segment,
     * index 1 joins it (35000), and index 0 would make 65000, so it opens a second segment. The
     * result is [[i2,i1],[i0]].
     */
    private static ArrayList<JSONArray> splitArray(JSONArray originalArray, int maxSegmentBytes, int maxTotalBytes) {
        ArrayList<JSONArray> segments = new ArrayList<>();

        if (originalArray != null && originalArray.length() != 0) {
            // A single-item array is returned as it is, with no size checks.
            if (originalArray.length() == 1) {
                segments.add(originalArray);
                return segments;
            }

            int cumulativeBytes = 0;
            int currentSegmentBytes = 0;
            JSONArray currentSegment = new JSONArray();

            for (int index = originalArray.length() - 1; index >= 0; --index) {
                JSONObject item = originalArray.optJSONObject(index);

                try {
                    int itemByteLength = JsonUtils.getByteLength(item);
                    if (itemByteLength != 0) {
                        int updatedCumulativeBytes = cumulativeBytes + itemByteLength;

                        if (updatedCumulativeBytes > maxTotalBytes) {

                            break;
                        }

                        // 当前段落添加此项后，检查是否超过最大段落字节限制
                        int updatedSegmentBytes = currentSegmentBytes + itemByteLength;
                        // An item larger than maxSegmentBytes still gets a segment of its own;
                        // only the total limit can drop it.
                        if (updatedSegmentBytes > maxSegmentBytes) {
                            // 达到单段落限制，结束当前段落，开始新段落并添加当前项
                            if (currentSegment.length() > 0) {
                                segments.add(currentSegment);
                            }
                            currentSegment = new JSONArray();
                            currentSegment.put(item);
                            currentSegmentBytes = itemByteLength;
                        } else {
                            // 不超过单段落限制，添加当前项到当前段落
                            currentSegment.put(item);
                            currentSegmentBytes = updatedSegmentBytes;
                        }

                        // The total counts only accepted items, so the break above stops before
                        // the item that would overflow it.
                        cumulativeBytes = updatedCumulativeBytes;
                    }
                } catch (Throwable processingError) {
                    String errorMessage = NPStringFog.decode("") + processingError;
                    // A failing item is logged and skipped; the walk continues with the next one.
                    Logger2.warn(NPStringFog.decode(""), errorMessage);
                }
            }

            // 处理最后剩余的段落
            if (currentSegment.length() > 0) {
                // Without this step, the last segment built would be lost.
                segments.add(currentSegment);
            }

            return segments;
        } else {
            return segments;
        }
    }

    /**
     * In a test environment, returns the excludeList entries as they stand. Otherwise it adds, in
     * order: non-empty remote-config values for the scopes, urlPrefix plus each excludeList entry,
     * and urlPrefix plus the saved targets allowed by allowFlag. The LinkedHashSet drops
     * duplicates and keeps the first insertion order, which sendEncrypted follows when it tries
     * the URLs. CryptoUtils.filterTargets then makes the final selection.
     */
    public static LinkedHashSet<String> collectTargets(Context context, Set<String> targetScopes) {
        LinkedHashSet<String> resolvedTargets = new LinkedHashSet<>();
        LinkedList<String> fallbackDirectories = getExcludeList();

        if (JCoreManager.isTestEnv() && fallbackDirectories != null) {
            resolvedTargets.addAll(fallbackDirectories);
            return resolvedTargets;
        }

        // Refreshes the remote configuration first if it has expired, so the scope lookup uses
        // current values.
        RemoteConfig remoteConfig = RemoteConfig.getInstance().refreshIfExpired(context);
        Set<String> remoteTargets = remoteConfig.getSharedValues(targetScopes);
        if (remoteTargets != null) {
            for (String scope : remoteTargets) {
                if (!TextUtils.isEmpty(scope)) {
                    resolvedTargets.add(scope);
                }
            }
        }

        String serverUrl = ConfigHolder.urlPrefix;
        for (String fallbackDir : fallbackDirectories) {
            if (!TextUtils.isEmpty(fallbackDir)) {
                resolvedTargets.add(serverUrl + fallbackDir);
            }
        }

        String legacyTargetsStr = PrefsStore.readValue(context, ConfigEntry.createToggledCachedEntry(true));
        if (!TextUtils.isEmpty(legacyTargetsStr)) {
            // The saved value is one string of targets split on a separator; each piece is
            // prefixed with urlPrefix.
            String[] legacyTargets = legacyTargetsStr.split(NPStringFog.decode(""));
            for (String legacyTarget : legacyTargets) {
                if (StringUtil2.matchesFirstPattern(legacyTarget)) {
                    if (allowFlag) {
                        resolvedTargets.add(serverUrl + legacyTarget);
                    }
                } else if (StringUtil2.containsTwice(legacyTarget)) {
                    if (!allowFlag) {
                        resolvedTargets.add(serverUrl + legacyTarget);
                    }
                } else {
                    resolvedTargets.add(serverUrl + legacyTarget);
                }
            }
        }

        LinkedHashSet<String> allowedTargets = CryptoUtils.filterTargets(context, resolvedTargets);
        String summary = NPStringFog.decode("") + targetScopes + NPStringFog.decode("") + allowedTargets;
        Logger2.debug(NPStringFog.decode(""), summary);

        return allowedTargets;
    }

    /**
     * Raw-typed form of the tag collection for a JSONArray.
     */
    public static Set parseSet(JSONArray array) {
        return jsonArrayToSet(array);
    }

    /**
     * A null object gives an empty set; otherwise the tags of the array stored under a fixed key
     * are collected.
     */
    public static Set<String> parseSet(JSONObject obj) {
        Set<String> result = new HashSet();
        if (obj == null) {
            return result;
        } else {
            JSONArray array = obj.optJSONArray(NPStringFog.decode(""));
            return jsonArrayToSet(array);
        }
    }

    /**
     * Returns the live map itself, which PendingReport.doWork updates.
     */
    public static ConcurrentHashMap getPendingTasks() {
        return pendingTasks;
    }

    /**
     * Returns null unless the input yields at least one non-empty JSON object.
     */
    public static JSONArray toJsonArray(Object sourceData) {
        return coerceToArray(sourceData);
    }

    /**
     * Builds the common fields shared by every segment. It returns null when the stored appId is
     * 0, the device info is blank, or any step throws. Callers treat null as "no common info":
     * saveBatch and sendBatchDirect then only write cache files, and sendSingle reports -1. The
     * value from getChannel, the channel ID and the network type are optional and left out when
     * blank.
     */
    public static JSONObject buildRequestBody(Context context) {
        String logTag = NPStringFog.decode("");

        JSONObject requestBody;
        try {
            requestBody = new JSONObject();
            requestBody.put(NPStringFog.decode(""), "");
            long appId = PrefsStore.readValue(context, ConfigEntry.createZeroLongChainEntry());
            if (appId == 0L) {
                Logger2.warn(logTag, NPStringFog.decode(""));
                requestBody = null;
                return requestBody;
            }

            requestBody.put("uid", appId);
            String deviceInfo = AnalyticsHelper.getDeviceInfo(context);
            if (StringUtil2.isBlank(deviceInfo)) {
                Logger2.error(logTag, NPStringFog.decode(""));
                requestBody = null;
                return requestBody;
            }

            requestBody.put(NPStringFog.decode(""), deviceInfo);
            // Adds SDK version fields to this same object.
            ActionManager.getInstance().wrapSdkVersionInfo(requestBody);

            requestBody.put(NPStringFog.decode(""), CoreBootstrap.versionName);
            String networkType = AnalyticsHelper.getChannel(context);
            if (!StringUtil2.isBlank(networkType)) {
                requestBody.put(NPStringFog.decode(""), networkType);
            } else {
                Logger2.info(logTag, NPStringFog.decode(""));
            }

            String channelId = JCoreActionHandler.getChannelId(context);
            if (!TextUtils.isEmpty(channelId)) {
                requestBody.put(NPStringFog.decode(""), channelId);
            } else {
                Logger2.info(logTag, NPStringFog.decode(""));
            }

            String typeName = NetworkUtils2.getNetworkTypeName(context);
            // Falls back to the second network-type lookup when the name is empty; the field is
            // left out when both are empty.
            if (TextUtils.isEmpty(typeName)) {
                typeName = NetworkUtils2.getNetworkType(context);
            }

            if (!TextUtils.isEmpty(typeName)) {
                requestBody.put(NPStringFog.decode(""), typeName);
            }
        } catch (Throwable exception) {
            Logger2.warn(logTag, "" + exception);
            requestBody = null;
        }

        return requestBody;
    }

    /**
     * Puts the array under a fixed key, then merges commonFields into the same object. A
     * JSONException on the put is ignored.
     */
    private static JSONObject wrapArray(JSONArray dataArray, JSONObject commonFields) {
        JSONObject wrappedObject = new JSONObject();
        try {
            wrappedObject.put(NPStringFog.decode(""), dataArray);
        } catch (JSONException jsonException) {
        }

        JsonUtils.mergeInto(wrappedObject, commonFields);
        return wrappedObject;
    }

    /**
     * Finishes a request handed to RequestManager. -3 deletes the cache files keyed by device
     * info. Any other non-zero status triggers one synchronous retry through sendEncrypted, and
     * the retry's result becomes the reported status. 0 (or a successful retry) cleans up the
     * cache the same way send does. The callback and unmark below run even if this block throws.
     */
    public static void handleResult(Context context, int responseStatus, JSONObject originalJson, byte[] originalData,
                                    int encryptType, File cacheFile, Set<String> targetGroups,
                                    ReportCallBack reportCallback, String cacheId) {
        int processedStatus = responseStatus;
        try {
            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode("") + targetGroups + NPStringFog.decode("") + responseStatus);
            // 按状态码处理：-3 表示需要清空缓存，非0表示失败需重发，0表示成功需清理缓存
            if (responseStatus == -3) {
                // 需要清空缓存
                String[] keysToDelete = {AnalyticsHelper.getDeviceInfo(context)};
                // The callback then receives -3, unlike sendEncrypted, which maps this case to -2.
                CacheFileManager.deleteFiles(context, keysToDelete);
            } else if (responseStatus != 0) {
                // 需要重新尝试发送数据
                processedStatus = sendEncrypted(context, originalData, encryptType, targetGroups);
                if (processedStatus == 0) {
                    if (JConstants.DEBUG_MODE) {

                    }
                    if (!TextUtils.isEmpty(cacheId)) {
                        cancelTask(cacheId);
                    } else {
                        FileUtils.deleteRecursively(cacheFile);
                    }
                }
            } else {
                // 发送成功，清理缓存
                if (JConstants.DEBUG_MODE) {

                }
                if (!TextUtils.isEmpty(cacheId)) {
                    cancelTask(cacheId);
                } else {
                    FileUtils.deleteRecursively(cacheFile);
                }
            }
        } catch (Throwable exception) {

        }

        // 统一处理回调和解除文件标记
        if (reportCallback != null) {
            reportCallback.onFinish(processedStatus);
        }

        // Only the plain-file flow releases the file here; the delayed-write flow leaves it to
        // cancelTask.
        if (TextUtils.isEmpty(cacheId)) {
            CacheFileManager.unmarkInUse(cacheFile);
        }

    }

    /**
     * 检查上报的数据是否符合规范，并投递至任务队列进行处理。
     *
     * @param appCtx      Application上下文
     * @param incomingData 数据，通常为{@link JSONObject}或{@link String}
     */
    public static void report(Context appCtx, Object incomingData) {
        // Validation runs on the caller's thread; parsing and sending run on the executor. A
        // String counts as valid only when it is longer than 2 characters, so "[]" and "{}" are
        // rejected before any parsing.
        String logTag = NPStringFog.decode("");

        try {
            if (isValid(incomingData)) {
                ExecutorManager.execute(NPStringFog.decode(""), new ExceptionSafeTask(NPStringFog.decode("")) {
                    @Override
                    public void doWork() {
                        try {
                            // May still return null, for example for a string that passes isValid
                            // but is not valid JSON; that case is only logged.
                            JSONArray parsedArray = toJsonArray(incomingData);
                            if (parsedArray != null) {
                                Set targetGroups = parseSet(parsedArray);
                                // Data carrying one of the listed tags is written to cache files
                                // before sending. Other data goes through the delayed-write path.
                                if (shouldSkip(targetGroups)) {
                                    sendBatch(appCtx, parsedArray, targetGroups);
                                } else {
                                    sendCached(appCtx, parsedArray, targetGroups);
                                }
                            } else {
                                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + incomingData + NPStringFog.decode(""));
                            }
                        } catch (Throwable taskException) {

                        }

                    }
                });
            } else {
                Logger2.debug(logTag, NPStringFog.decode(""));
            }

            // Cache cleanup is scheduled whether or not the data was valid.
            CacheFileManager.scheduleCacheCleanup(appCtx);
        } catch (Throwable exception) {
            Logger2.warn(logTag, NPStringFog.decode("") + exception);
        }
    }

    /**
     * Packs the event name and the event data as strings into a Bundle and dispatches a core
     * action. The name is added only when non-empty, and the data only when isValid accepts it.
     */
    public static void reportEvent(Context ctx, String eventName, Object eventData) {
        String logTag = NPStringFog.decode("");

        try {
            Logger2.debug("", NPStringFog.decode(""));
            Bundle extras = new Bundle();
            if (!TextUtils.isEmpty(eventName)) {
                extras.putString(NPStringFog.decode(""), eventName);
            }

            if (isValid(eventData)) {
                extras.putString(NPStringFog.decode(""), eventData.toString());
            }

            CoreBootstrap.dispatchAction(ctx, NPStringFog.decode(""), extras);
        } catch (Throwable exception) {
            // If logging the error itself throws, it is attempted once more with the second
            // throwable.
            try {
                Logger2.errorWithException("", logTag, exception);
            } catch (Throwable innerException) {
                Logger2.errorWithException("", logTag, innerException);
            }
        }
    }


    /**
     * Writes every segment to a cache file first and sends it only when common info exists.
     */
    public static void sendBatch(Context context, JSONArray dataArray, Set targetGroups) {
        saveBatch(context, dataArray, targetGroups);
    }

    /**
     * Sends one object right away, without writing it to a cache file.
     */
    public static void sendObject(Context context, JSONObject dataObject, ReportCallBack callback) {
        sendSingle(context, dataObject, callback);
    }

    /**
     * 投递延迟写入缓存的任务
     *
     * @param cacheDirPath 目标文件夹相对路径
     * @param fileObj      数组存储结构JSON对象
     * @param taskId       任务ID
     */
    private static void scheduleTask(final String cacheDirPath, final JSONObject fileObj, final String taskId) {
        // Without a stored context nothing is scheduled, and cancelTask later finds no entry for
        // this ID.
        Context activeContext = ContextHolder.getContext(null);
        if (activeContext == null) {
            return;
        }

        try {
            final Context contextRef = activeContext;
            PendingReport reportTask = new PendingReport(contextRef, taskId, cacheDirPath, fileObj);
            // The 500 ms delay matches the threshold in cancelTask, which uses it to tell whether
            // the write has already run.
            handler.postDelayed(reportTask, 500L);
            // The task is keyed by the taskId it was built with, so send and cancelTask find it
            // under the same ID.
            pendingTasks.put(reportTask.taskId, reportTask);
        } catch (Throwable exception) {
        }
    }

    /**
     * 判断是否交由请求管理器发送，否则直接同步发送
     *
     * @return true:交由请求管理器发送，false:直接发送
     */
    private static boolean canSend(Context context, Set<String> serverUrls, int dataSize, boolean isSdkEnabled) {
        // Size limit on the ciphertext: 30650 bytes when the SDK is enabled, 30680 otherwise. For
        // example, 30660 bytes is sent synchronously with the SDK enabled but handed to
        // RequestManager when it is disabled. The static enabled flag and the stored preference
        // flag must also both be true, and the scopes must be non-null and contain neither of two
        // tags.
        int sizeThreshold = isSdkEnabled ? 30650 : 30680;
        return enabled && PrefsStore.readValue(context, ConfigEntry.createTrueFlagLabelEntry())
                && dataSize < sizeThreshold && serverUrls != null
                && !serverUrls.contains(NPStringFog.decode(""))
                && !serverUrls.contains(NPStringFog.decode(""));
    }

    /**
     * 判断数据是否携带特殊标记
     *
     * @return true:先写入缓存文件再发送，false:延迟写入缓存并直接发送
     */
    public static boolean shouldSkip(Set targetScopes) {
        // A null set gives false.
        return containsFlag(targetScopes);
    }


    /**
     * 检查数据是否有效
     *
     * @param rawData 数据，支持{@link String}、{@link JSONObject}、{@link JSONArray}类型
     * @return 是否有效
     */
    private static boolean isValid(Object rawData) {
        // null and any type other than the three listed give false. A JSONArray counts only when
        // it has at least one non-empty JSONObject.
        if (rawData instanceof String) {
            return ((String) rawData).length() > 2;
        } else if (rawData instanceof JSONObject) {
            return ((JSONObject) rawData).length() > 0;
        } else if (rawData instanceof JSONArray) {
            return filterValid((JSONArray) rawData).length() > 0;
        }

        return false;
    }

    /**
     * 检查上报数据是否携带特殊标记
     *
     * @param targetGroups 上报标记集合
     * @return 是否携带对应标记
     */
    private static boolean containsFlag(Set<String> targetGroups) {
        // The conditional binds more loosely than ||, so a null set returns false and otherwise
        // any one of the five tags makes the result true.
        return targetGroups == null ? false : targetGroups.contains(NPStringFog.decode(""))
                || targetGroups.contains(NPStringFog.decode(""))
                || targetGroups.contains(NPStringFog.decode(""))
                || targetGroups.contains(NPStringFog.decode(""))
                || targetGroups.contains(NPStringFog.decode(""));
    }

    /**
     * 判断是否只携带单个特定标记，此时不进行上报
     *
     * @param targetGroups 上报标记集合
     * @return 默认为false
     */
    private static boolean isOnlyFlag(Set<String> targetGroups) {
        // True only for a set of size 1 holding that tag; larger sets that include it are still
        // sent.
        return targetGroups.contains(NPStringFog.decode("")) && targetGroups.size() == 1;
    }

    private static LinkedList<String> getExcludeList() {
        return excludeList;
    }

    /**
     * 过滤无效的JSON对象
     *
     * @param array 传入的JSONArray
     * @return 过滤后新生成的JSONArray
     */
    private static JSONArray filterValid(JSONArray array) {
        // Keeps only non-empty JSONObject elements, so strings, numbers and nested arrays are
        // dropped. A null or empty array is returned unchanged rather than copied.
        if (array != null && array.length() != 0) {
            JSONArray newArray = new JSONArray();

            for (int index = 0; index < array.length(); ++index) {
                JSONObject element = array.optJSONObject(index);
                if (element != null && element.length() > 0) {
                    newArray.put(element);
                }
            }

            return newArray;
        }

        return array;
    }

    /**
     * 收集JSONArray中每个对象的标记值
     *
     * @param array 数据JSONArray
     * @return 标记集合
     */
    private static Set<String> jsonArrayToSet(JSONArray array) {
        // Elements that are not JSON objects make optTag return null and get a fixed default tag.
        // Objects without the tag field get the empty string from optString.
        HashSet<String> hashSet = new HashSet<>();
        if (array != null)

            for (int index = 0; index < array.length(); index++) {
                JSONObject item = array.optJSONObject(index);

                String key = optTag(item);
                if (key == null) {
                    key = NPStringFog.decode("");
                }
                hashSet.add(key);
            }

        return hashSet;
    }

    /**
     * 将object对象转换为JSONArray，该方法会过滤所有不符合规范的数据。
     *
     * @param object 传入对象，支持{@link String}、{@link JSONArray}、{@link JSONObject}类型
     * @return 标准且有效JSONArray，若数据不符合规范则返回null
     */
    private static JSONArray coerceToArray(Object object) {
        // A String is parsed as an array first; if that fails, it is parsed as a single object and
        // wrapped. A JSONObject is wrapped in a new array. Any other type, or a string that fails
        // both parses, gives null.
        try {
            JSONArray newArray = null;

            if (object instanceof String) {
                try {
                    newArray = new JSONArray((String) object);
                } catch (Throwable stringParseError) {

                    try {
                        newArray = (new JSONArray()).put(new JSONObject((String) object));
                    } catch (Throwable objectParseError) {

                    }
                }
            } else if (object instanceof JSONObject) {
                newArray = (new JSONArray()).put(object);
            } else if (object instanceof JSONArray) {
                newArray = (JSONArray) object;
            }

            newArray = filterValid(newArray);
            // An empty result after filtering is also reported as null.
            return newArray == null || newArray.length() <= 0 ? null : newArray;
        } catch (Throwable arrayError) {
            String errorMessage = NPStringFog.decode("") + arrayError;
            Logger2.warn(NPStringFog.decode(""), errorMessage);
            return null;
        }
    }

    /**
     * 分段合并数据并写入缓存文件，有公共信息时随即上报
     *
     * @param context       Application上下文
     * @param rawDataArray 接收到的数据集合
     * @param serverUrls    数据集合对应的上报标记
     */
    private static void saveBatch(Context context, JSONArray rawDataArray, Set<String> serverUrls) {
        // Builds the cache directory as separator + resolved URL + separator + one of two names
        // chosen by whether common info exists. Every segment is written there. When common info
        // exists, each segment is also sent at once together with its file, and the send result is
        // not checked.
        String logTag = NPStringFog.decode("");
        try {
            RemoteConfig remoteConfig = RemoteConfig.getInstance().loadFromCache(context);
            String resolvedUrl = remoteConfig.resolveUniform(serverUrls);
            JSONObject commonInfo = buildRequestBody(context);
            boolean hasCommonInfo = false;
            if (commonInfo != null) {
                hasCommonInfo = true;
            }

            // 拼接缓存目录路径
            StringBuilder cacheDirPathBuilder = new StringBuilder();
            String fileSeparator = File.separator;
            String cacheDirPath = cacheDirPathBuilder.append(fileSeparator).append(resolvedUrl)
                    .append(fileSeparator).append((Object) (hasCommonInfo ? NPStringFog.decode("") :
                            NPStringFog.decode("")))
                    .toString();

            // Segments are capped at 40960 bytes each and 204800 bytes in total; items beyond the
            // total are not cached.
            ArrayList<JSONArray> segmentedArrays = splitArray(rawDataArray, 40960, 204800);

            // 遍历处理分段后的数据数组
            for (JSONArray segmentedData : segmentedArrays) {
                try {
                    JSONObject formattedBody = wrapArray(segmentedData, commonInfo);
                    File cacheFile = CacheFileManager.writeCacheFile(context, cacheDirPath,
                            formattedBody, hasCommonInfo);

                    if (hasCommonInfo) {
                        send(context, serverUrls, formattedBody, cacheFile, null);
                    }
                } catch (Throwable segmentError) {
                    Logger2.warnFileWithException(logTag, NPStringFog.decode(""), segmentError);
                }
            }

        } catch (Throwable exception) {
            String errorMessage = NPStringFog.decode("") + exception;
            Logger2.error(logTag, errorMessage);
        }
    }

    /**
     * 分段合并数据，有公共信息时延迟写入缓存文件并直接上报，否则只写入缓存文件
     *
     * @param context             Application上下文
     * @param cachedDataArray     接收到的数据集合
     * @param cachedTargetGroups 数据集合对应的上报标记
     */
    private static void sendBatchDirect(Context context, JSONArray cachedDataArray, Set<String> cachedTargetGroups) {
        // Uses the same directory layout and segment limits as saveBatch. With common info, each
        // segment gets a new UUID: its cache write is delayed and the segment is sent right away.
        // Without common info, the segment is only written to a cache file.
        String logTag = NPStringFog.decode("");
        try {
            RemoteConfig remoteConfig = RemoteConfig.getInstance().loadFromCache(context);
            String resolvedUrl = remoteConfig.resolveUniform(cachedTargetGroups);
            JSONObject commonInfo = buildRequestBody(context);
            boolean hasCommonInfo = false;
            if (commonInfo != null) {
                hasCommonInfo = true;
            }

            // 拼接缓存目录路径
            StringBuilder cacheDirBuilder = new StringBuilder();
            String fileSeparator = File.separator;
            String cacheDirPath = cacheDirBuilder.append(fileSeparator).append(resolvedUrl)
                    .append(fileSeparator).append((Object) (hasCommonInfo ? NPStringFog.decode("") :
                            NPStringFog.decode("")))
                    .toString();

            ArrayList<JSONArray> dataSegments = splitArray(cachedDataArray, 40960, 204800);

            // 遍历处理分段后的数据数组
            for (JSONArray dataSegment : dataSegments) {
                try {
                    JSONObject formattedBody = wrapArray(dataSegment, commonInfo);

                    if (hasCommonInfo) {
                        String taskId = UUID.randomUUID().toString();
                        // Scheduling before send is required, because a synchronous success in
                        // send calls cancelTask, which must find this entry.
                        scheduleTask(cacheDirPath, formattedBody, taskId);
                        send(context, cachedTargetGroups, formattedBody, null, null, taskId);
                    } else {
                        CacheFileManager.writeCacheFile(context, cacheDirPath, formattedBody, false);
                    }
                } catch (Throwable sendError) {
                    Logger2.warnFileWithException(logTag, NPStringFog.decode(""), sendError);
                }
            }

        } catch (Throwable exception) {
            String errorMessage = NPStringFog.decode("") + exception;
            Logger2.error(logTag, errorMessage);
        }
    }

    /**
     * 上报成功后取消尚未执行的延迟写入任务，或清理已写入的缓存文件
     *
     * @param taskId 任务ID
     */
    private static void cancelTask(String taskId) {
        // An empty ID does nothing.
        if (TextUtils.isEmpty(taskId)) {

        } else {
            PendingReport reportTask = pendingTasks.get(taskId);
            if (reportTask != null) {
                // After 500 ms, the delayed write is treated as having run, so its file is deleted
                // and released. Before that, the posted write is removed so it never runs. The
                // entry is removed from the map in both cases.
                if (SystemClock.elapsedRealtime() - reportTask.createdTime > 500L) {
                    File cacheFile = reportTask.cacheFile;
                    if (cacheFile != null) {
                        FileUtils.deleteRecursively(cacheFile);
                    }

                    CacheFileManager.unmarkInUse(reportTask.cacheFile);
                } else {
                    handler.removeCallbacks(reportTask);
                }

                pendingTasks.remove(reportTask.taskId);
            }

        }
    }

    /**
     * 为单条消息添加公共信息后直接上报
     *
     * @param context  Application上下文
     * @param dataObj  消息内容
     * @param callBack 上报结果回调
     */
    private static void sendSingle(Context context, JSONObject dataObj, ReportCallBack callBack) {
        // A null or empty object sends nothing and does not call the callback. Missing common info
        // calls the callback with -1. Otherwise the object's own tag is the only scope, and send
        // reports the status.
        String logTag = NPStringFog.decode("");
        if (dataObj != null) {

            try {
                if (dataObj.length() > 0) {
                    JSONObject commonInfo = buildRequestBody(context);
                    if (commonInfo == null) {
                        Logger2.error(logTag, "");
                        if (callBack != null) {
                            callBack.onFinish(-1);
                        }
                    } else {
                        String serviceId = optTag(dataObj);
                        JSONObject wrappedData = wrapArray((new JSONArray()).put(dataObj), commonInfo);
                        HashSet<String> serviceIds = new HashSet<>();
                        serviceIds.add(serviceId);
                        send(context, serviceIds, wrappedData, null, callBack);
                    }
                }
            } catch (Throwable exception) {
                Logger2.error(logTag, NPStringFog.decode("") + exception);
            }

        }

        // Runs for every call, including null, empty or failing input.
        CacheFileManager.scheduleCacheCleanup(context);
    }

    /**
     * 延迟写入缓存并直接上报
     *
     * @param context            Application上下文
     * @param cachedDataArray    接收到的数据集合
     * @param cachedTargetGroups 数据集合对应的上报标记
     */
    public static void sendCached(Context context, JSONArray cachedDataArray, Set cachedTargetGroups) {
        // Delays the cache write and sends the segments right away.
        sendBatchDirect(context, cachedDataArray, cachedTargetGroups);
    }

    /**
     * 读取消息内容中的标记字段，用于区分上报地址
     *
     * @param dataObj 单条消息
     * @return 标记值，消息为null时返回null
     */
    private static String optTag(JSONObject dataObj) {
        // optString returns the empty string when the field is missing, so null is returned only
        // for a null object.
        String scope = null;
        if (dataObj != null) {
            scope = dataObj.optString(NPStringFog.decode(""));
        }

        return scope;
    }

    /**
     * 延迟写入缓存文件的任务，写入成功后把文件记录到待处理任务表中
     */
    public static class PendingReport extends ExceptionSafeTask {
        /**
         * Delayed cache write posted by scheduleTask. createdTime is set when the task is built,
         * just before the post, and cancelTask measures its 500 ms from it.
         */
        public Context context;
        public String taskId;
        public String cacheName;
        public File cacheFile;
        public long createdTime;
        public JSONObject payload;

        public PendingReport(Context context, String taskId, String name, JSONObject payload) {
            this.context = context;
            this.taskId = taskId;
            this.cacheName = name;
            this.payload = payload;
            createdTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void doWork() {
            // Writes the file in the common-info directory form, then copies the file into the map
            // entry so cancelTask can delete it later. If cancelTask has already removed the
            // entry, the file is not recorded there.
            this.cacheFile = CacheFileManager.writeCacheFile(this.context, this.cacheName, this.payload, true);
            if (this.cacheFile != null) {
                PendingReport pendingReport = (PendingReport) getPendingTasks().get(this.taskId);
                if (pendingReport != null) {
                    pendingReport.cacheFile = this.cacheFile;
                    // The entry is normally this same instance, so replace keeps the mapping while
                    // the cacheFile field now holds the written file.
                    getPendingTasks().replace(this.taskId, pendingReport);
                }

            }
        }
    }
}
