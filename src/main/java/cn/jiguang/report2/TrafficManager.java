/*
 * Counts HTTP traffic in two separate sets of counters, persists them, enforces limits on them,
 * and keeps a per-day JSON log of per-URL statistics that is uploaded once a day. Each record
 * method builds a UrlReport and passes it to notifyIfMain. In the main process the report is
 * handed to CoreBootstrap as a bundle. In other processes it goes straight to mergeStats, which
 * adds the numbers to the counters through accumulate and merges them into today's JSON file.
 * accumulate persists the counters and, throttled by updateInterval, runs checkLimitsAndSave.
 * saveStats and restoreStats carry counters and limits between processes as JSON, and
 * resetIfVersionChanged zeroes everything whenever the value from CryptoUtils.getVersion changes.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.dispatch.RequestManager;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.report.base.BaseReport;
import cn.jiguang.report.detail.UrlReport;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton; the constructor reads the application context and loads config, so
 * getInstance is the only entry point.
 */
public class TrafficManager {
    /**
     * Holder idiom: INSTANCE is created the first time getInstance is called, and class
     * initialization makes that creation run once.
     */
    public static final class InstanceHolder {
        private static final TrafficManager INSTANCE = new TrafficManager();

        public static TrafficManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Null means loadConfig has not run yet; after its first full run it is TRUE, and later
     * non-forced calls return early.
     */
    private Boolean initialized = null;
    /**
     * Default 7000. checkLimitsAndSave and isWithinTotalLimit compare requestCount against it;
     * loadConfig or restoreStats replace it only with a positive stored value.
     */
    public static long totalCountLimit = 0x1B58;
    /**
     * Counters for tags that do not match the tag filter in accumulate. Each change is also
     * written to PrefsStore, so loadConfig can read them back after a restart.
     */
    private long requestCount = 0, responseBytes = 0, requestBytes = 0;
    /**
     * Last version written by resetIfVersionChanged, kept in memory as a fallback when the stored
     * version reads as 0.
     */
    private long cachedVersion;
    /**
     * Default 314572800. Compared against responseBytes + requestBytes, the sum of the first
     * counter set, not the mobile* counters.
     */
    public static long mobileByteLimit = 0x12C00000;

    private Context appContext;
    /**
     * Default 104857600; the byte ceiling for the sum of mobileResponseBytes and
     * mobileRequestBytes.
     */
    public static long mobileByteLimitMax = 0x6400000;

    /**
     * Second counter set, used for tags that contain the filter substring in accumulate; persisted
     * under its own three PrefsStore entries.
     */
    private long mobileRequestCount = 0, mobileResponseBytes = 0;
    /**
     * Time of the last logged limit check. Starting at 0 makes the first accumulate call always
     * log and check.
     */
    private long lastUpdateTime = 0;
    // Minimum time in ms between two logging / limit checks
    private long updateInterval = 3000L;
    /**
     * Default 3000; the request count ceiling for mobileRequestCount.
     */
    public static long mobileCountLimit = 0xBB8;

    /**
     * Broadcast key that saveStats uses when it sends counters from a non-main process.
     */
    public static String statsKey = "";
    /**
     * In-memory copy of today's JSON log. It is filled lazily by loadTodayJson, replaced by
     * mergeStats and cleared on a version reset.
     */
    private JSONObject cachedJson;
    private long mobileRequestBytes = 0;

    /**
     * loadConfig(false) loads limits and counters only on the first construction, and only when
     * the PrefsStore flag is enabled.
     */
    private TrafficManager() {
        appContext = ContextHolder.getContext();
        loadConfig(false);
    }

    public static TrafficManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns the whole number of days from the date in fileName to the date in today, both parsed
     * with the same format. Any parse failure returns Long.MAX_VALUE, so the caller treats the
     * file as older than any threshold.
     */
    private long getDays(String today, String fileName) {
        try {
            DateFormat sdf = new SimpleDateFormat("");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(today));
            long todayMills = calendar.getTimeInMillis();
            calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(fileName));
            long fileMills = calendar.getTimeInMillis();
            // The millisecond difference is divided by 86,400,000 and integer division truncates.
            // For example, 36 hours apart gives 129,600,000 / 86,400,000 = 1.
            return (todayMills - fileMills) / (1000 * 60 * 60 * 24L);
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }

    /**
     * Reads the cache file for today or for yesterday. The file name is the date formatted from
     * now, shifted back one day when yesterday is true. Any error is logged and a fixed fallback
     * string is returned in place of the file text.
     */
    private String getCacheString(Context ctx, boolean yesterday) {
        try {
            Calendar now = Calendar.getInstance();
            if (yesterday) {
                now.add(Calendar.DAY_OF_MONTH, -1);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("");
            String formatDate = sdf.format(now.getTime());
            File dataDir = new File(ctx.getFilesDir() + NPStringFog.decode(""));
            File textFile = new File(dataDir, formatDate + NPStringFog.decode(""));
            return FileUtils.readFileText(textFile);
        } catch (Throwable e) {
            String message = NPStringFog.decode("") + e;
            Logger2.warn(NPStringFog.decode(""), message);
            return NPStringFog.decode("");
        }
    }

    /**
     * Static bridges such as this one let the anonymous tasks below reach private members through
     * the instance passed in.
     */
    public static JSONObject loadYesterday(TrafficManager manager) {
        return manager.loadYesterdayJson();
    }

    public static JSONObject setCache(TrafficManager manager, JSONObject json) {
        manager.cachedJson = json;
        return json;
    }

    /**
     * Adds one measurement to one of the two counter sets and persists the three values of that
     * set on every call. Logging and limit checking run only when at least updateInterval ms have
     * passed since lastUpdateTime.
     */
    private void accumulate(long reqBytes, long rspBytes, long reqCount, String tag) {
        // Runs first, so that counters from an earlier version are zeroed before new values are
        // added to them.
        resetIfVersionChanged();
        // Example: with the last update at 8,000 ms and a call at 10,000 ms, the gap is 2,000 <
        // 3,000, so counters are saved but the method returns before logging and before
        // checkLimitsAndSave.
        boolean saveAndLog = System.currentTimeMillis() - lastUpdateTime >= updateInterval;
        String logTag = NPStringFog.decode("");
        // An empty tag, or one without the filter substring, goes to the first counter set; every
        // other tag goes to the mobile* set.
        if (TextUtils.isEmpty(tag) || !tag.contains(NPStringFog.decode(""))) {
            requestCount += reqCount;
            responseBytes += rspBytes;
            requestBytes += reqBytes;
            PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongBucketEntry().setValue(requestCount)});
            PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongPoolEntry().setValue(responseBytes)});
            PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongSlotEntry().setValue(requestBytes)});
            if (!saveAndLog) {
                return;
            }
            Logger2.warn(logTag, NPStringFog.decode("") + requestBytes);
            Logger2.warn(logTag, NPStringFog.decode("") + responseBytes);
            Logger2.warn(logTag, NPStringFog.decode("") + requestCount);
        } else {
            mobileRequestCount += reqCount;
            mobileRequestBytes += reqBytes;
            mobileResponseBytes += rspBytes;
            PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongRetryEntry().setValue(mobileRequestCount)});
            PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongBatchEntry().setValue(mobileResponseBytes)});
            PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongQueueEntry().setValue(mobileRequestBytes)});
            if (!saveAndLog) {
                return;
            }
            Logger2.warn(logTag, NPStringFog.decode("") + mobileRequestBytes);
            Logger2.warn(logTag, NPStringFog.decode("") + mobileResponseBytes);
            Logger2.warn(logTag, NPStringFog.decode("") + mobileRequestCount);
        }
        // The timestamp is updated only on the paths that reached logging, so skipped calls do not
        // push back the next check.
        lastUpdateTime = System.currentTimeMillis();
        checkLimitsAndSave();
    }

    /**
     * Writes data (or a fixed string when data is null) to today's dated file in the cache
     * directory, creating the directory and file if needed. Pruning runs only when the directory
     * holds more than 15 entries. IOExceptions are swallowed.
     */
    private void cacheString(Context ctx, JSONObject data) {
        try {
            File dataDir = new File(ctx.getFilesDir() + NPStringFog.decode(""));
            if (!dataDir.exists()) {
                dataDir.mkdirs();
            }
            Calendar now = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("");
            String formatDate = sdf.format(now.getTime());
            File textFile = new File(dataDir, formatDate + NPStringFog.decode(""));
            if (!textFile.exists()) {
                textFile.createNewFile();
            }
            FileUtils.writeEncodedToFile(textFile, data != null ? data.toString() : NPStringFog.decode(""));
            File[] children = dataDir.listFiles();
            if (children == null || children.length <= 0xF) {
                return;
            }
            // Delete cache files older than 15 days
            for (File child : children) {
                // Compares each entry's name against today's formatted date. Names that cannot be
                // parsed get Long.MAX_VALUE from getDays and are therefore deleted as well.
                if (getDays(formatDate, child.getName()) > 0xF) {
                    child.delete();
                }
            }
        } catch (IOException ignore) {
        }
    }

    /**
     * Static bridge used by the mergeStats task to call the private accumulate on this instance.
     */
    public static void accumulate(TrafficManager manager, long reqBytes, long rspBytes, long reqCount, String tag) {
        manager.accumulate(reqBytes, rspBytes, reqCount, tag);
    }

    public static void cacheString(TrafficManager manager, Context ctx, JSONObject data) {
        manager.cacheString(ctx, data);
    }

    /**
     * Routes a report by process. If isMainProcessCheck reports true, the report's JSON is put in
     * a Bundle and dispatched through CoreBootstrap. Otherwise it is merged directly through the
     * singleton's mergeStats. All exceptions are swallowed, so a failed report is dropped
     * silently.
     */
    private void notifyIfMain(BaseReport report) {
        try {
            Bundle bundle = new Bundle();
            JSONObject json = report.toJson();
            if (DeviceInfo.isMainProcessCheck(appContext)) {
                bundle.putString(NPStringFog.decode(""), json.toString());
                CoreBootstrap.dispatchAction(appContext, NPStringFog.decode(""), bundle);
            } else {
                TrafficManager.getInstance().mergeStats(json.toString());
            }
        } catch (Throwable ignore) {
        }
    }

    public static Context getContext(TrafficManager manager) {
        return manager.appContext;
    }

    /**
     * Maps a URL to a fixed replacement when it contains (or, for the last check, starts with) one
     * of the listed patterns. The checks run in order and the first match wins; a URL matching
     * none is returned unchanged.
     */
    private String filterUrl(String rawUrl) {
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains(NPStringFog.decode(""))) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.contains("")) return NPStringFog.decode("");
        if (rawUrl.startsWith(NPStringFog.decode(""))) return NPStringFog.decode("");
        return rawUrl;
    }

    public static JSONObject getTodayJson(TrafficManager manager) {
        return manager.loadTodayJson();
    }

    public static JSONObject getCachedJson(TrafficManager manager) {
        return manager.cachedJson;
    }

    // Sends yesterday's cached statistics
    private void uploadStats() {
        // Queues yesterday's log for sending on the executor. The send runs under the
        // TrafficManager.class lock that mergeStats also holds, so an upload never overlaps a
        // merge.
        String name = NPStringFog.decode("");
        ExecutorManager.execute(name, new ExceptionSafeTask() {
            @Override
            public void doWork() {
                try {
                    synchronized (TrafficManager.class) {
                        Logger2.debug(NPStringFog.decode(""), "");
                        JSONObject json = TrafficManager.loadYesterday(TrafficManager.this);
                        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + json);
                        // Sends only when yesterday's file parsed and contains the expected key; a
                        // missing or unparseable file leaves the stored upload time unchanged.
                        if (json != null && json.has(NPStringFog.decode(""))) {
                            Logger2.debug(NPStringFog.decode(""), "");
                            SdkFacade.sendJson(TrafficManager.getContext(TrafficManager.this), json, NPStringFog.decode(""));
                            // Records the send time that checkUploadTime uses for its 24-hour gap.
                            PrefsStore.save(TrafficManager.getContext(TrafficManager.this), new ConfigEntry[]{ConfigEntry.createZeroLongNameEntry().setValue(System.currentTimeMillis())});
                        }
                    }
                } catch (Throwable e) {
                    String errorTag = NPStringFog.decode("");
                    String errorMsg = NPStringFog.decode("") + e.getMessage();
                    Logger2.warn(errorTag, errorMsg);
                }
            }
        });
    }

    /**
     * Returns the cached JSON for today, reading and parsing today's file only when nothing is
     * cached. If parsing fails, null is returned and cachedJson stays null, so the next call tries
     * the file again.
     */
    private JSONObject loadTodayJson() {
        try {
            if (cachedJson == null) {
                String json = getCacheString(appContext, false);
                cachedJson = new JSONObject(json);
            }
            return cachedJson;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Always reads yesterday's file again, without caching; returns null when the file text is not
     * valid JSON.
     */
    private JSONObject loadYesterdayJson() {
        try {
            String json = getCacheString(appContext, true);
            return new JSONObject(json);
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Checks the two counter sets independently, so both branches can fire in one call. Exceeding
     * a total limit pushes stats out and closes all requests through RequestManager. Exceeding a
     * mobile limit pushes stats out and dispatches an action through SessionManager.
     */
    private void checkLimitsAndSave() {
        String tag = NPStringFog.decode("");
        // Breaches on either count or bytes. Example: requestCount 7001 with the default limit
        // 7000 triggers this branch whatever the byte totals are.
        if (requestCount > totalCountLimit || responseBytes + requestBytes > mobileByteLimit) {
            boolean countOver = requestCount > totalCountLimit;
            String countStatus = NPStringFog.decode("") + countOver;
            Logger2.warn(tag, countStatus);
            boolean bytesOver = (responseBytes + requestBytes) > mobileByteLimit;
            String bytesStatus = NPStringFog.decode("") + bytesOver;
            Logger2.warn(tag, bytesStatus);
            // Runs before the close, so another process receives the counters that caused it; in
            // the main process saveStats returns at once.
            saveStats();
            RequestManager.getInstance().closeAll(appContext);
        }
        if (mobileRequestCount > mobileCountLimit || mobileResponseBytes + mobileRequestBytes > mobileByteLimitMax) {
            boolean countOver = mobileRequestCount > mobileCountLimit;
            String countStatus = NPStringFog.decode("") + countOver;
            Logger2.warn(tag, countStatus);
            boolean bytesOver = (mobileResponseBytes + mobileRequestBytes) > mobileByteLimitMax;
            String bytesStatus = NPStringFog.decode("") + bytesOver;
            Logger2.warn(tag, bytesStatus);
            saveStats();
            SessionManager.getInstance().dispatch(appContext, NPStringFog.decode(""), null);
        }
    }

    /**
     * Zeroes and persists all six counters whenever the stored version differs from
     * CryptoUtils.getVersion or no version was ever stored, then reloads today's log. Every
     * counting and limit method calls this first.
     */
    private void resetIfVersionChanged() {
        long saved = PrefsStore.readValue(this.appContext, ConfigEntry.createZeroLongWindowEntry());
        // Falls back to the in-memory version when the store returns 0, so a version already
        // applied in this process is not treated as new.
        if (saved == 0 && cachedVersion > 0) {
            saved = cachedVersion;
        }
        long current = CryptoUtils.getVersion();
        // A saved value of 0 always counts as a change. On the very first run the counters are
        // therefore reset and the current version is stored.
        boolean versionChanged = saved == 0 || saved != current;
        if (!versionChanged) return;

        String savedMsg = NPStringFog.decode("") + saved;
        String tag = NPStringFog.decode("");
        Logger2.warn(tag, savedMsg);
        String currentMsg = NPStringFog.decode("") + current;
        Logger2.warn(tag, currentMsg);
        String resetMsg = NPStringFog.decode("");
        Logger2.warn(tag, resetMsg);

        requestCount = requestBytes = responseBytes = mobileRequestCount = mobileRequestBytes = mobileResponseBytes = 0;
        PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongWindowEntry().setValue(current)});
        cachedVersion = current;
        PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongBucketEntry().setValue(requestCount)});
        PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongPoolEntry().setValue(responseBytes)});
        PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongSlotEntry().setValue(requestBytes)});
        PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongRetryEntry().setValue(mobileRequestCount)});
        PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongBatchEntry().setValue(mobileResponseBytes)});
        PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongQueueEntry().setValue(mobileRequestBytes)});
        // Clearing the cache first makes loadTodayJson read the file again instead of returning
        // the old object.
        cachedJson = null;
        cachedJson = loadTodayJson();
    }

    /**
     * Builds a UrlReport from the url, two longs and an error message taken from the bundle. The
     * URL passes through filterUrl before reporting. A missing bundle or any other failure is
     * swallowed.
     */
    public void recordFromBundle(Bundle bundle) {
        try {
            String rawUrl = bundle.getString("url");
            long errCode = bundle.getLong(NPStringFog.decode(""));
            long endTime = bundle.getLong(NPStringFog.decode(""));
            String errMsg = bundle.getString(NPStringFog.decode(""));
            UrlReport report = new UrlReport(appContext);
            String url = filterUrl(rawUrl);
            report.setUrl(url);
            report.setErrorMessage(errMsg);
            report.setEndTime(errCode);
            report.setStartTime(endTime);
            report.setSize(1L);
            notifyIfMain(report);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Reports an outgoing request. With trackSocket the whole URL is used and the size is the
     * params array length. Otherwise the URL is split on a separator: the first part is the URL
     * and the size is the byte length of the second part, or -1 when there is no second part.
     */
    public void recordRequest(HttpRequest request, boolean trackSocket) {
        try {
            String parsedUrl;
            long sizeValue;
            if (trackSocket) {
                parsedUrl = request.getUrl();
                sizeValue = request.getParas().length;
            } else {
                String[] parts = request.getUrl().split(NPStringFog.decode(""));
                parsedUrl = parts[0];
                sizeValue = parts.length > 1 ? parts[1].getBytes().length : -1L;
            }
            // Only the filtered URL is reported, so matching URLs are grouped under their
            // replacement.
            String filtered = filterUrl(parsedUrl);
            recordReceived(filtered, request.getType(), sizeValue);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Reports a response, taking the URL the same way as recordRequest and the size as the body's
     * byte length in the default charset (0 for an empty body). Unlike recordRequest, an exception
     * here is not caught.
     */
    public void recordResponse(HttpRequest request, boolean trackSocket, HttpResponse response) {
        String url;
        if (trackSocket) {
            url = request.getUrl();
        } else {
            String[] parts = request.getUrl().split(NPStringFog.decode(""));
            url = parts[0];
        }
        long score = 0;
        if (!TextUtils.isEmpty(response.getResponseBody())) {
            score = response.getResponseBody().getBytes().length;
        }
        recordPending(filterUrl(url), request.getType(), score);
    }

    /**
     * Does nothing unless the PrefsStore flag is enabled. The method lock only covers queueing the
     * task; the merge itself runs later on the executor under the TrafficManager.class lock.
     */
    public synchronized void mergeStats(String json) {
        boolean enabled = PrefsStore.readValue(appContext, ConfigEntry.createTrueFlagTagEntry());
        if (!enabled) return;

        ExecutorManager.execute(NPStringFog.decode(""), new ExceptionSafeTask() {
            @Override
            public void doWork() {
                try {
                    synchronized (TrafficManager.class) {
                        JSONObject incoming = new JSONObject(json);
                        String tag = incoming.optString(NPStringFog.decode(""));
                        JSONObject detail = incoming.optJSONObject(NPStringFog.decode(""));
                        // If the payload has no detail object, this line throws, the catch below
                        // logs the error, and nothing from the payload is counted or stored.
                        String statTag = detail.optString(NPStringFog.decode(""));
                        String statUrl = detail.optString("url");
                        long statCount = detail.optLong(NPStringFog.decode(""));
                        long statReqBytes = detail.optLong(NPStringFog.decode(""));
                        long statRspBytes = detail.optLong(NPStringFog.decode(""));
                        String logTag = NPStringFog.decode("");
                        String logMsg = NPStringFog.decode("") + incoming;
                        Logger2.debug(logTag, logMsg);

                        // Counters are updated before the log is merged, so they change even if
                        // writing the file later fails.
                        TrafficManager.accumulate(TrafficManager.this, statReqBytes, statRspBytes, statCount, statTag);

                        JSONObject data = TrafficManager.getTodayJson(TrafficManager.this);
                        JSONArray itemsArray;
                        boolean foundMatch = false;
                        // With no cached log, or a log missing its items key, a new log holding a
                        // fresh empty array is started.
                        if (data == null || !data.has(NPStringFog.decode(""))) {
                            data = new JSONObject();
                            data.put(NPStringFog.decode(""), "");
                            itemsArray = new JSONArray();
                        } else {
                            itemsArray = data.optJSONArray(NPStringFog.decode(""));
                            for (int i = 0; i < itemsArray.length(); ++i) {
                                JSONObject obj = itemsArray.optJSONObject(i);
                                if (obj != null && TextUtils.equals(tag, obj.optString(NPStringFog.decode("")))) {
                                    JSONObject varObj = obj.optJSONObject(NPStringFog.decode(""));
                                    if (varObj != null) {
                                        String old_tag = varObj.optString(NPStringFog.decode(""));
                                        String old_url = varObj.optString("url");
                                        long old_reqBytes = varObj.optLong(NPStringFog.decode(""));
                                        long old_rspBytes = varObj.optLong(NPStringFog.decode(""));
                                        long old_count = varObj.optLong(NPStringFog.decode(""));
                                        // An item matches only when the outer tag, the inner tag
                                        // and the url all agree. Example: an item holding 100
                                        // request bytes, 200 response bytes and count 3, merged
                                        // with 50, 10 and 1, becomes 150, 210 and 4.
                                        if (TextUtils.equals(statTag, old_tag) && TextUtils.equals(old_url, statUrl)) {
                                            varObj.put(NPStringFog.decode(""), old_reqBytes + statReqBytes);
                                            varObj.put(NPStringFog.decode(""), old_rspBytes + statRspBytes);
                                            varObj.put(NPStringFog.decode(""), old_count + statCount);
                                            foundMatch = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // With no match the whole incoming payload, with two extra fields added,
                        // is appended as a new item.
                        if (!foundMatch) {
                            incoming.put("", NPStringFog.decode(""));
                            incoming.put(NPStringFog.decode(""), "");
                            itemsArray.put(incoming);
                        }
                        data.put(NPStringFog.decode(""), itemsArray);
                        TrafficManager.setCache(TrafficManager.this, data);
                        // The updated log is cached in memory first and then written to today's
                        // file, which also prunes old files.
                        TrafficManager.cacheString(TrafficManager.this, TrafficManager.getContext(TrafficManager.this), TrafficManager.getCachedJson(TrafficManager.this));
                    }
                } catch (Throwable e) {
                    String errTag = NPStringFog.decode("");
                    Logger2.warn(errTag, NPStringFog.decode("") + e.getMessage());
                }
            }
        });
    }

    /**
     * Builds a report with the given URL and tag, sizeVal passed to setStartTime and size 1; the
     * URL is not filtered here.
     */
    public void recordResponseCount(String rawUrl, String subTag, long sizeVal) {
        UrlReport report = new UrlReport(appContext);
        report.setUrl(rawUrl);
        report.setErrorMessage(subTag);
        report.setStartTime(sizeVal);
        report.setSize(1L);
        notifyIfMain(report);
    }

    /**
     * Same as recordResponseCount except that size is left unset; recordResponse calls it with the
     * response body size.
     */
    public void recordPending(String rawUrl, String subTag, long reqBytes) {
        UrlReport report = new UrlReport(appContext);
        report.setUrl(rawUrl);
        report.setErrorMessage(subTag);
        report.setStartTime(reqBytes);
        notifyIfMain(report);
    }

    /**
     * Loads limits and counters from PrefsStore when the flag is enabled. Without force this runs
     * only once per process. Each limit keeps its current value unless the stored value is
     * positive.
     */
    public void loadConfig(boolean force) {
        boolean enabled = PrefsStore.readValue(appContext, ConfigEntry.createTrueFlagTagEntry());
        if (!enabled) return;

        if (!force && initialized != null) return;

        initialized = Boolean.TRUE;
        long buildVal = PrefsStore.readValue(appContext, ConfigEntry.createBuildLongEntry());
        if (buildVal > 0) {
            totalCountLimit = buildVal;
        }
        long appVal = PrefsStore.readValue(appContext, ConfigEntry.createAppLongEntry());
        if (appVal > 0) {
            mobileByteLimit = appVal;
        }
        long deviceVal = PrefsStore.readValue(appContext, ConfigEntry.createDeviceLongEntry());
        if (deviceVal > 0) {
            mobileCountLimit = deviceVal;
        }
        long channelVal = PrefsStore.readValue(appContext, ConfigEntry.createChannelLongEntry());
        if (channelVal > 0) {
            mobileByteLimitMax = channelVal;
        }

        String limitMsg = "" + totalCountLimit + NPStringFog.decode("") + mobileByteLimit;
        String tag1 = NPStringFog.decode("");
        Logger2.debug(tag1, limitMsg);
        String moreLimitMsg = "" + mobileCountLimit + NPStringFog.decode("") + mobileByteLimitMax;
        Logger2.debug(tag1, moreLimitMsg);

        // Counters are read back in the same pairing of entries that accumulate writes, so
        // persisted totals survive restarts.
        requestCount = PrefsStore.readValue(appContext, ConfigEntry.createZeroLongBucketEntry());
        requestBytes = PrefsStore.readValue(appContext, ConfigEntry.createZeroLongSlotEntry());
        responseBytes = PrefsStore.readValue(appContext, ConfigEntry.createZeroLongPoolEntry());
        mobileRequestCount = PrefsStore.readValue(appContext, ConfigEntry.createZeroLongRetryEntry());
        mobileRequestBytes = PrefsStore.readValue(appContext, ConfigEntry.createZeroLongQueueEntry());
        mobileResponseBytes = PrefsStore.readValue(appContext, ConfigEntry.createZeroLongBatchEntry());

        String globalPrefix = NPStringFog.decode("");
        String countSeparator = NPStringFog.decode("");
        String bytesSeparator = NPStringFog.decode("");
        String globalMsg = globalPrefix + requestCount + countSeparator + requestBytes + bytesSeparator + responseBytes;
        Logger2.debug(tag1, globalMsg);
        String mobileMsg = NPStringFog.decode("") + mobileRequestCount + countSeparator + mobileRequestBytes + bytesSeparator + mobileResponseBytes;
        Logger2.debug(tag1, mobileMsg);
        // The version check runs after loading, so counters saved under an earlier version are
        // cleared before use.
        resetIfVersionChanged();
        // Pushes the loaded state to other processes when running outside the main process.
        saveStats();
    }

    /**
     * Returns false when the first counter set exceeds either its count limit or its byte limit;
     * the count is checked first and only its message is logged.
     */
    public boolean isWithinTotalLimit(Context ctx) {
        resetIfVersionChanged();
        String suffix = NPStringFog.decode("");
        if (requestCount > totalCountLimit) {
            String msg = NPStringFog.decode("") + totalCountLimit + suffix;
            Logger2.warn("", msg);
            return false;
        } else if (responseBytes + requestBytes > mobileByteLimit) {
            String msg = NPStringFog.decode("") + mobileByteLimit + suffix;
            Logger2.warn("", msg);
            return false;
        }
        return true;
    }

    // Uploads the statistics at most once every 24 hours
    public void checkUploadTime() {
        // A stored time of 0 means no upload was ever recorded.
        long lastTime = PrefsStore.readValue(appContext, ConfigEntry.createZeroLongNameEntry());
        // On first use the current time is stored, so the first upload waits a full 24 hours, not
        // running at once.
        if (0 == lastTime) {
            lastTime = System.currentTimeMillis();
            PrefsStore.save(appContext, new ConfigEntry[]{ConfigEntry.createZeroLongNameEntry().setValue(lastTime)});
        }
        String shortTime = NPStringFog.decode("") + lastTime + NPStringFog.decode("") + "";
        String tag = NPStringFog.decode("");
        Logger2.debug(tag, shortTime);
        long currentTime = System.currentTimeMillis();
        String curTimeMsg = NPStringFog.decode("") + currentTime;
        Logger2.debug(tag, curTimeMsg);
        // 86,400,000 ms is 24 hours. Example: stored time 1,000 and now 86,400,999 gives a gap of
        // 86,399,999, so the upload is skipped.
        if (currentTime - lastTime < 86400000L) {
            String skipMsg = NPStringFog.decode("");
            Logger2.debug(tag, skipMsg);
            return;
        }
        String uploadMsg = NPStringFog.decode("");
        Logger2.debug(tag, uploadMsg);
        uploadStats();
    }

    /**
     * Applies counters and limits from a JSON payload like the one saveStats builds. Only positive
     * values replace the current fields, so a field that is missing or zero keeps its value.
     * Values are not persisted here, and a payload that is not valid JSON is ignored.
     */
    public void restoreStats(String payload) {
        try {
            JSONObject storage = new JSONObject(payload);
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + storage);
            long savedRequestCount = storage.optLong(NPStringFog.decode(""));
            if (savedRequestCount > 0) {
                requestCount = savedRequestCount;
            }
            long savedResponseBytes = storage.optLong(NPStringFog.decode(""));
            if (savedResponseBytes > 0) {
                responseBytes = savedResponseBytes;
            }
            long savedRequestBytes = storage.optLong(NPStringFog.decode(""));
            if (savedRequestBytes > 0) {
                requestBytes = savedRequestBytes;
            }
            long savedCountLimit = storage.optLong(NPStringFog.decode(""));
            if (savedCountLimit > 0) {
                totalCountLimit = savedCountLimit;
            }
            long savedByteLimit = storage.optLong(NPStringFog.decode(""));
            if (savedByteLimit > 0) {
                mobileByteLimit = savedByteLimit;
            }
            long savedMobileRequestCount = storage.optLong(NPStringFog.decode(""));
            if (savedMobileRequestCount > 0) {
                mobileRequestCount = savedMobileRequestCount;
            }
            long savedMobileResponseBytes = storage.optLong(NPStringFog.decode(""));
            if (savedMobileResponseBytes > 0) {
                mobileResponseBytes = savedMobileResponseBytes;
            }
            long savedMobileRequestBytes = storage.optLong(NPStringFog.decode(""));
            if (savedMobileRequestBytes > 0) {
                mobileRequestBytes = savedMobileRequestBytes;
            }
            long savedMobileCountLimit = storage.optLong(NPStringFog.decode(""));
            if (savedMobileCountLimit > 0) {
                mobileCountLimit = savedMobileCountLimit;
            }
            long savedMobileByteLimit = storage.optLong(NPStringFog.decode(""));
            if (savedMobileByteLimit > 0) {
                mobileByteLimitMax = savedMobileByteLimit;
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Builds a report with the given URL and tag, sizeVal passed to setEndTime and size 1;
     * recordRequest uses it for outgoing requests.
     */
    public void recordReceived(String rawUrl, String subTag, long sizeVal) {
        UrlReport report = new UrlReport(appContext);
        report.setUrl(rawUrl);
        report.setErrorMessage(subTag);
        report.setEndTime(sizeVal);
        report.setSize(1L);
        notifyIfMain(report);
    }

    /**
     * Same check as isWithinTotalLimit, applied to the mobile* counters against mobileCountLimit
     * and mobileByteLimitMax.
     */
    public boolean isWithinMobileLimit(Context ctx) {
        resetIfVersionChanged();
        String suffix = NPStringFog.decode("");
        if (mobileRequestCount > mobileCountLimit) {
            String msg = NPStringFog.decode("") + mobileCountLimit + suffix;
            Logger2.warn("", msg);
            return false;
        } else if (mobileResponseBytes + mobileRequestBytes > mobileByteLimitMax) {
            String msg = NPStringFog.decode("") + mobileByteLimitMax + suffix;
            Logger2.warn("", msg);
            return false;
        }
        return true;
    }

    /**
     * Outside the main process, puts all six counters and all four limits into one JSON object and
     * sends it as a local broadcast under statsKey. restoreStats reads payloads of this shape.
     */
    public void saveStats() {
        try {
            String mainProcessName = appContext.getPackageName();
            String currentProcessName = DeviceInfo.getProcessName(appContext);
            // The process is treated as main when its name equals the package name; then the
            // method returns without sending.
            boolean isMainProcess = mainProcessName.equals(currentProcessName);
            if (isMainProcess) {
                return;
            }

            JSONObject data = new JSONObject();
            data.put(NPStringFog.decode(""), requestCount);
            data.put(NPStringFog.decode(""), responseBytes);
            data.put(NPStringFog.decode(""), requestBytes);
            data.put(NPStringFog.decode(""), totalCountLimit);
            data.put(NPStringFog.decode(""), mobileByteLimit);
            data.put(NPStringFog.decode(""), mobileRequestCount);
            data.put(NPStringFog.decode(""), mobileResponseBytes);
            data.put(NPStringFog.decode(""), mobileRequestBytes);
            data.put(NPStringFog.decode(""), mobileCountLimit);
            data.put(NPStringFog.decode(""), mobileByteLimitMax);

            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + data);
            DeviceInfo.sendLocalBroadcast(appContext, statsKey, data.toString());
        } catch (Throwable ignore) {
        }
    }
}
