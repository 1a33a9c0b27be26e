/*
 * Collects app events, adds device, network, config and registration data to them, and uploads
 * them to a report endpoint, either at once or in batches. Events enter through submitAll, which
 * hands the same event to submitAsync and to submitOnline. submitAsync sends one event right away
 * when the push filter matches. submitOnline, on a background thread, merges config data and then
 * persists the event, queues it, or sends it. Two in-memory arrays mirror file storage:
 * eventCache, guarded by eventLock, and pendingCache, guarded by cacheLock, while dataLock
 * serialises the two single-event storage slots. Static settings made through the setters (push
 * params, extra info, wait interval, batch size, network mode) shape every event built after they
 * are set.
 */
package cn.jiguang.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.config.ConfigStore;
import cn.jiguang.model.KeyValueItem;
import cn.jiguang.prefs.ActionTimer;
import cn.jiguang.prefs.AppInfo;
import cn.jiguang.prefs.FileStore;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.NotificationStatus;
import cn.jiguang.prefs.PrefsStore;
import cn.jiguang.prefs.ReportUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state and methods are static, so one set of caches, flags and settings is shared by every
 * caller in the process, and the three lock objects are the only coordination between threads.
 */
public class EventReporter {

    /**
     * True until reportFirstRun runs for the first time; every later call takes the other branch
     * there and submits a different event.
     */
    public static boolean firstRun = true;
    /**
     * Flipped by disableReport and enableReport and copied as 1 or 0 into each system info block
     * by buildSystemInfo; no submit path in this class checks it before sending.
     */
    public static boolean reportEnabled = true;
    /**
     * Epoch milliseconds set once by reportActive. A nonzero value makes later reportActive calls
     * return at once. buildSystemInfo subtracts it, so while it is still zero the elapsed value it
     * writes is the whole epoch time in seconds.
     */
    private static long startTime;
    /**
     * Only tested for zero or nonzero: buildSystemInfo writes 1 once reportActive has stored a
     * time here, and 0 before that.
     */
    private static long lastActiveTime;
    /**
     * Whitelisted keys from setExtraInfo, each renamed with a fixed prefix; fillEventHeader merges
     * these over every header payload it builds.
     */
    private static JSONObject extraInfo;
    /**
     * Subset of the last push JSON given to setPushInfo. Both submit paths read it once when an
     * event is submitted and merge it last, so its keys override the same keys in the event
     * payload.
     */
    private static JSONObject pushParams;
    /**
     * Event names that let submitAsync send an event at once. While this is null, submitAsync only
     * logs and sends nothing.
     */
    private static List<String> pendingPushIds;
    /**
     * Seconds allowed between batch uploads in submitInternal; the check compares elapsed
     * milliseconds against this value times 1000, so the default of 10 means more than 10000 ms.
     */
    private static int maxWaitSeconds = 10;
    /**
     * 0 by default; shouldReport blocks uploads for modes 1, 2 and 3 under different network
     * conditions, and any other value behaves like 0.
     */
    private static int networkMode = 0;
    /**
     * submitInternal uploads as soon as the cache holds more than this many events;
     * setMaxBatchSize accepts only values from 0 to 500.
     */
    private static int maxBatchSize = 50;
    /**
     * Events waiting for submitInternal or flushAsync. It is loaded lazily from FileStore.getValue
     * and is read and replaced only while eventLock is held.
     */
    private static JSONArray eventCache;
    /**
     * Events waiting for the flush in saveEventToCache. It is loaded lazily from
     * FileStore.readValue, guarded by cacheLock, and set back to null after each flush so the next
     * call reloads it from storage.
     */
    private static JSONArray pendingCache;
    /**
     * Set once by handleSchemeIntent and never cleared in this class. After that, later intents
     * are ignored and reportScheme starts sending.
     */
    private static boolean schemeHandled = false;
    /**
     * Scheme of the accepted deep-link URI; getScheme returns it and reportScheme puts it into
     * each body it sends.
     */
    private static String scheme;
    /**
     * Query parameter value taken from that same URI; getQueryValue returns it and reportScheme
     * sends it.
     */
    private static String queryValue;
    /**
     * Guards pendingCache inside saveEventToCache.
     */
    private static final Object cacheLock = new Object();
    /**
     * Guards eventCache. getEventLock exposes it so the task in flushAsync locks the same object
     * as submitInternal.
     */
    private static final Object eventLock = new Object();
    /**
     * Serialises persistEvent and flushLocalCache, so a stored single event is not rewritten while
     * it is being uploaded and cleared.
     */
    private static final Object dataLock = new Object();

    /**
     * Maps a push callback bundle onto one of four dispatchAction actions. It reads an action, a
     * result string and an int code, and joins the result, a fixed separator and the code into
     * codeStr. An unknown action returns without dispatching anything. The method returns null on
     * every path.
     */
    public static Object dispatchPushCallback(Context context, Bundle msg) {
        if (msg == null) return null;
        String action = msg.getString(NPStringFog.decode(""));
        String result = msg.getString(NPStringFog.decode(""));
        int code = msg.getInt(NPStringFog.decode(""));
        String codeStr = result + NPStringFog.decode("") + code;

        // The intent is read here but used only by the first two branches, which try deep-link
        // capture before they dispatch.
        Intent intent = msg.getParcelable(NPStringFog.decode(""));

        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + action);
        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + result);
        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + intent);

        Bundle bundle = null;
        // A scheme is recorded by handleSchemeIntent even though the bundle built here goes on to
        // dispatchAction, which only drives ActionTimer.
        if (NPStringFog.decode("").equals(action)) {
            handleSchemeIntent(context, intent);
            bundle = new Bundle();
            bundle.putString("", NPStringFog.decode(""));
            bundle.putString(NPStringFog.decode(""), codeStr);
            bundle.putString(NPStringFog.decode(""), "");
        } else if (NPStringFog.decode("").equals(action)) {
            handleSchemeIntent(context, intent);
            bundle = new Bundle();
            bundle.putString("", NPStringFog.decode(""));
            bundle.putString(NPStringFog.decode(""), codeStr);
        } else if (NPStringFog.decode("").equals(action)) {
            bundle = new Bundle();
            bundle.putString("", NPStringFog.decode(""));
            bundle.putString(NPStringFog.decode(""), codeStr);
        } else if (NPStringFog.decode("").equals(action)) {
            bundle = new Bundle();
            bundle.putString("", NPStringFog.decode(""));
            bundle.putString(NPStringFog.decode(""), codeStr);
            // Only the fourth action wraps the raw result in a small JSON object, which is stored
            // in the bundle as text and read back with parseJsonOrEmpty in dispatchAction.
            JSONObject ext = new JSONObject();
            try {
                ext.put(NPStringFog.decode(""), result);
            } catch (Throwable ignored) {
            }
            bundle.putString(NPStringFog.decode(""), ext.toString());
        } else {
            return null;
        }

        // Always dispatched as active (isInactive false), so finish never receives an inactive
        // flag from this path.
        EventReporter.dispatchAction(context, bundle, false);
        return null;
    }

    /**
     * Routes an action name to the ActionTimer singleton: start needs an action name and a push
     * id, the three markers work by push id, and clear drops everything. Any Throwable is
     * swallowed, including the NullPointerException a null msg causes, so the method always
     * returns null.
     */
    public static Object dispatchAction(Context context, Bundle msg, boolean isInactive) {
        try {
            String action = msg.getString(NPStringFog.decode(""));
            String pushId = msg.getString(NPStringFog.decode(""));
            if (NPStringFog.decode("").equals(action)) {
                String actionName = msg.getString(NPStringFog.decode(""));
                ActionTimer.getInstance().start(actionName, pushId);
            } else if (NPStringFog.decode("").equals(action)) {
                ActionTimer.getInstance().markSucceeded(pushId);
            } else if (NPStringFog.decode("").equals(action)) {
                ActionTimer.getInstance().markFailed(pushId);
            } else if (NPStringFog.decode("").equals(action)) {
                // Missing or malformed JSON becomes an empty object, so finish always receives a
                // non-null object.
                JSONObject pushInfo = parseJsonOrEmpty(msg.getString(NPStringFog.decode("")));
                ActionTimer.getInstance().finish(context, isInactive, pushId, pushInfo);
            } else if (NPStringFog.decode("").equals(action)) {
                ActionTimer.getInstance().remove(pushId);
            } else if (NPStringFog.decode("").equals(action)) {
                ActionTimer.getInstance().clear();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Replaces the reference without taking a lock; the only caller here, flushAsync, already
     * holds eventLock.
     */
    public static JSONArray setEventCache(JSONArray arr) {
        eventCache = arr;
        return arr;
    }

    /**
     * Public name for buildFullEvent: a base event plus the app info block and the event header.
     */
    public static JSONObject buildReport(Context context, int requestId, String eventName, JSONObject extra, boolean isSync) {
        return buildFullEvent(context, requestId, eventName, extra, isSync);
    }

    /**
     * Builds the common event skeleton: uid, a stored string, the request id, the current time, a
     * fresh random UUID and the system info block. If any step throws, the fields added so far are
     * kept and returned.
     */
    private static JSONObject createBaseEvent(Context context, int requestId, boolean isSync) {
        JSONObject payload = new JSONObject();
        try {
            long uid = ReportUtils.getUid(context);
            String secret = PrefsStore.getStringValue(context);

            payload.put("uid", uid);
            payload.put(NPStringFog.decode(""), secret);
            payload.put(NPStringFog.decode(""), requestId);
            payload.put(NPStringFog.decode(""), System.currentTimeMillis());
            // A new UUID on every call gives each event built here its own identifier.
            payload.put(NPStringFog.decode(""), UUID.randomUUID());

            JSONObject sysInfo = buildSystemInfo(context, isSync);
            payload.put(NPStringFog.decode(""), sysInfo);
        } catch (Throwable t) {
            Logger2.debugWithException(NPStringFog.decode(""), "", t);
        }
        return payload;
    }

    /**
     * Returns a new object holding the fields of merged, with the fields of item written over
     * them, so item wins when both have a key. Example: item {a:1} with merged {a:0,b:2} gives
     * {a:1,b:2}. A null argument counts as empty, and neither input is changed because both are
     * copied first.
     */
    public static JSONObject mergeJson(JSONObject item, JSONObject merged) {
        JSONObject result;
        if (merged == null) {
            result = new JSONObject();
        } else {
            JSONObject copy;
            try {
                // Copying through text means later puts on result cannot change the caller's
                // merged object; if the copy fails, merging starts from an empty object.
                copy = new JSONObject(merged.toString());
            } catch (Throwable t) {
                copy = new JSONObject();
            }
            result = copy;
        }

        JSONObject safeItem;
        if (item == null) {
            safeItem = new JSONObject();
        } else {
            try {
                safeItem = new JSONObject(item.toString());
            } catch (Throwable t) {
                safeItem = new JSONObject();
            }
        }

        // Keys whose copy throws are skipped one by one, so a single bad entry does not stop the
        // rest of the merge.
        for (Iterator<?> it = safeItem.keys(); it.hasNext(); ) {
            Object key = it.next();
            try {
                result.put((String) key, safeItem.get((String) key));
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    /**
     * 给事件添加头部信息
     * @param eventType 事件类型
     * @param eventName 事件名称
     * @param payload 事件数据
     * @param event 事件
     * @param context 应用上下文
     */
    private static void fillEventHeader(int eventType, String eventName, JSONObject payload,
                                        JSONObject event, Context context) {
        // The payload passed in is changed in place by the puts below, so the caller's object
        // keeps these fields even though the header may receive a merged copy instead.
        try {
            JSONObject header = new JSONObject();
            header.put(NPStringFog.decode(""), eventName);
            payload.put(NPStringFog.decode(""), "");
            // Written as 1 or 0 from PrefsStore.shouldRunDaily.
            payload.put(NPStringFog.decode(""), PrefsStore.shouldRunDaily(context) ? 1 : 0);

            String appKey = PrefsStore.getStringAlt(context);
            payload.put(NPStringFog.decode(""), appKey);
            String brand = Build.BRAND;
            payload.put(NPStringFog.decode(""), brand);

            // mergeJson puts extraInfo keys over the payload keys, and the header then holds that
            // new copy rather than the caller's object.
            if (extraInfo != null) {
                payload = mergeJson(extraInfo, payload);
            }
            header.put("", payload);
            // Any exception up to here leaves the event without a header, with no log entry.
            event.put(NPStringFog.decode(""), header);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Submits an empty payload through submitCached, so the event goes to both submit paths with
     * type 0 and not as sync.
     */
    public static void reportStartup(Context context) {
        JSONObject ext = new JSONObject();
        String string = NPStringFog.decode("");
        submitCached(context, string, ext);
    }

    /**
     * Records the scheme and query value of the first intent URI that carries the query parameter,
     * a scheme and the expected host, then uploads one report through the scheme path. Each null
     * along the way ends the attempt quietly and leaves schemeHandled false, so a later intent can
     * still succeed.
     */
    public static void handleSchemeIntent(final Context context, Intent intent) {
        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + intent);
        // Once a scheme has been taken, every later intent is ignored, even one with a different
        // URI.
        if (schemeHandled) return;

        if (intent == null) return;
        Uri uri = intent.getData();
        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + uri);
        if (uri == null) return;

        final String qValue = uri.getQueryParameter(NPStringFog.decode(""));
        if (qValue == null) return;

        final String scheme = uri.getScheme();
        if (scheme == null) return;

        String host = uri.getHost();
        if (host == null) return;

        // The host must equal one exact constant; any other host is ignored.
        if (!NPStringFog.decode("").equals(host)) {
            return;
        }

        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + intent);

        // The same two PrefsStore.getLongValue reads that hasCachedEvents adds up. If their sum is
        // not positive, only a warning is logged and nothing is recorded, so the next intent is
        // checked again.
        if (PrefsStore.getLongValue(context) + PrefsStore.getLongValue(context) > 0) {
            schemeHandled = true;
            queryValue = qValue;
            // Written with the class name because the local variable scheme hides the field.
            EventReporter.scheme = scheme;

            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + queryValue);
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + EventReporter.scheme);

            // Runs on a background task; uploadSingle then schedules a second task inside
            // reportScheme, which sends only because schemeHandled is already true.
            ReportUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    JSONObject extra = new JSONObject();
                    // Event type 0 and an empty payload; the event carries the usual base, app
                    // info and header fields.
                    JSONObject payload = buildReport(context, 0, NPStringFog.decode(""), extra, false);
                    uploadSingle(context, payload);
                }
            });
        } else {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
        }
    }

    /**
     * Reads an action and a JSON payload from the bundle and submits them with event type 1, never
     * as sync.
     */
    public static void reportFromBundle(Context context, Bundle msg, Set<String> extras) {
        String action = msg.getString(NPStringFog.decode(""));
        JSONObject payload = parseJsonOrEmpty(msg.getString(NPStringFog.decode("")));
        submitWithFlag(context, action, payload, extras);
    }

    /**
     * Enters the pendingCache path. A null payload does not queue anything; it starts a flush
     * instead.
     */
    public static void submitEvent(Context context, String eventName, JSONObject payload) {
        saveEventToCache(context, eventName, payload);
    }

    /**
     * Event type 1 and never sync; the extras argument takes no part in the submit.
     */
    private static void submitWithFlag(Context context, String eventName, JSONObject payload, Set<String> extras) {
        submitAll(context, 1, eventName, payload, false);
    }

    /**
     * Event type 0 with the caller's sync flag; reportInactive uses this with true.
     */
    private static void submitEventInternal(Context context, String eventName, JSONObject payload, boolean isSync) {
        submitAll(context, 0, eventName, payload, isSync);
    }

    /**
     * Uploads the whole array as one request through uploadBatch, whatever its size.
     */
    public static void uploadEvents(Context context, JSONArray eventArray) {
        uploadBatch(context, eventArray);
    }

    /**
     * Sends nothing unless a scheme has been recorded, because reportScheme returns at once while
     * schemeHandled is false.
     */
    public static void uploadSingle(Context context, JSONObject payload) {
        reportScheme(context, payload);
    }

    /**
     * Copies every ReportFilter entry as a key and value pair into a custom object and hangs it
     * under the event. Any failure leaves the event without this block.
     */
    private static void fillAppInfo(Context context, JSONObject payload, JSONObject event) {
        try {
            JSONObject appInfo = new JSONObject();
            JSONObject custom = new JSONObject();
            Iterator<Map.Entry<String, KeyValueItem>> iterator = ReportFilter.getInstance(context).entries().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, KeyValueItem> entry = iterator.next();
                custom.put(entry.getKey(), entry.getValue().getValue());
            }
            // Side effect: each call also stores the filter's full JSON through
            // SyncManager.storeRegistrationId, so it is rewritten every time an event gets app
            // info.
            SyncManager.storeRegistrationId(context, ReportFilter.getInstance(context).toJson().toString());
            appInfo.put("", custom);
            event.put("", appInfo);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Synchronised on the class and effective at most once per process. It skips sync calls and
     * calls whose context package differs from ReportUtils.getAppPackage. It sends the event only
     * while a stored boolean flag is true, then clears that flag, so later processes skip the
     * event until something sets the flag again.
     */
    public static synchronized void reportActive(Context context, boolean isSync) {
        if (0 != startTime) return;
        if (isSync) return;

        if (!context.getPackageName().equals(ReportUtils.getAppPackage(context))) return;
        // Set before the flag check, so even when no event is sent, later calls stop at the first
        // check and the elapsed time in buildSystemInfo counts from here.
        startTime = System.currentTimeMillis();

        if (PrefsStore.getBooleanTrue(context)) {
            lastActiveTime = System.currentTimeMillis();
            PrefsStore.setBoolean(context, false);
        } else {
            return;
        }

        String action = NPStringFog.decode("");
        JSONObject extra = new JSONObject();
        submitCached(context, action, extra);
    }

    /**
     * A missing key keeps the default of 10. A negative value is logged and ignored, so the
     * previous setting stays. 0 is accepted, which makes any positive elapsed time pass the wait
     * check in submitInternal.
     */
    public static void setWaitInterval(Bundle msg) {
        if (msg == null) return;
        int interval = msg.getInt(NPStringFog.decode(""), 10);
        if (interval < 0) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + interval);
        } else {
            maxWaitSeconds = interval;
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + interval);
        }
    }

    /**
     * A null push clears both the params and the name list. Otherwise only three whitelisted keys
     * are copied. The array's strings then become the event names that submitAsync sends at once.
     */
    public static void setPushInfo(JSONObject push, JSONArray eventArray) {
        if (push == null) {
            pushParams = null;
            pendingPushIds = null;
            return;
        }

        try {
            JSONObject info = new JSONObject();
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + push.toString());

            String[] params = {NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("")};
            List<String> keys = Arrays.asList(params);

            for (Iterator<?> it = push.keys(); it.hasNext(); ) {
                Object key = it.next();
                // contains takes an Object, so matching works on the raw key from the iterator
                // before it is cast.
                if (keys.contains(key)) {
                    info.put((String) key, push.get((String) key));
                }
            }
            // Assigned only if the whole loop succeeds; a JSONException partway through leaves the
            // previous pushParams in place.
            pushParams = info;
        } catch (JSONException ignored) {
        }

        // A null array clears the name list and so turns off submitAsync, even though the params
        // above were just updated.
        if (eventArray == null) {
            pendingPushIds = null;
        } else {
            pendingPushIds = new ArrayList<String>();
            for (int i = 0; i < eventArray.length(); i++) {
                try {
                    // Entries that getString cannot read are skipped, so the list may be shorter
                    // than the array.
                    pendingPushIds.add(eventArray.getString(i));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public static boolean isSchemeHandled() {
        return schemeHandled;
    }

    /**
     * The two names matched here are never added to either cache, though they still reach the
     * flush logic that follows.
     */
    private static boolean isDirectReport(String eventName) {
        if (NPStringFog.decode("").equals(eventName)) {
            return true;
        }
        if (NPStringFog.decode("").equals(eventName)) {
            return true;
        }
        return false;
    }

    /**
     * True means the event must be dropped, and both submit paths return on true. The check can
     * also shorten one oversized value in place.
     */
    public static boolean validateEvent(String eventName, JSONObject payload) {
        return trimOversized(eventName, payload);
    }


    /**
     * Lets the task in flushAsync lock the same monitor as submitInternal, so the two never change
     * eventCache at the same time.
     */
    public static Object getEventLock() {
        return eventLock;
    }

    /**
     * Splits stored text on a fixed separator and parses each non-empty part as one event object.
     * Parts that fail to parse are skipped, so three stored parts with one bad part give an array
     * of two. Null content gives an empty array.
     */
    private static JSONArray parseEventArray(String content) {
        JSONArray arr = new JSONArray();
        if (content != null) {
            String[] parts = content.split(NPStringFog.decode(""));
            if (parts != null) {
                for (int i = 0; i < parts.length; i++) {
                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + i + NPStringFog.decode("") + parts[i]);
                    try {
                        if (!TextUtils.isEmpty(parts[i])) {
                            arr.put(new JSONObject(parts[i]));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return arr;
    }

    /**
     * Starts from buildDeviceInfo and adds activity and reporting flags, seconds since startTime,
     * and a stored field. A failure partway through returns the fields added so far.
     */
    public static JSONObject buildSystemInfo(Context context, boolean inactive) {
        JSONObject info = new JSONObject();
        try {
            JSONObject device = buildDeviceInfo(context, inactive);
            if (device != null) {
                info = device;
            }

            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + info);

            info.put(NPStringFog.decode(""), lastActiveTime != 0 ? 1 : 0);
            info.put(NPStringFog.decode(""), reportEnabled ? 1 : 0);

            long elapsed = System.currentTimeMillis() - startTime;
            // Integer division truncates: startTime 125400 ms ago gives 125.
            info.put(NPStringFog.decode(""), elapsed / 1000);

            info.put(NPStringFog.decode(""), PrefsStore.getStringField(context));
        } catch (Throwable ignored) {
            Logger2.debugWithException(NPStringFog.decode(""), NPStringFog.decode(""), ignored);
        }
        return info;
    }

    /**
     * Clears the flag, then sends the first-run events the first time it is called and a different
     * event on every later call.
     */
    public static void disableReport(Context context) {
        reportEnabled = false;
        reportFirstRun(context);
    }

    /**
     * Only two specific event names are stored; persistEvent ignores every other name.
     */
    public static void sendSynced(Context context, int requestType, String eventName, JSONObject event, boolean isSync) {
        persistEvent(context, requestType, eventName, event, isSync);
    }

    /**
     * Same as reportFromBundle without extras: event type 1, never sync.
     */
    public static void reportBundleEvent(Context context, Bundle msg) {
        String eventName = msg.getString(NPStringFog.decode(""));
        JSONObject payload = parseJsonOrEmpty(msg.getString(NPStringFog.decode("")));
        submitWithFlag(context, eventName, payload, null);
    }

    /**
     * Adds a built report to eventCache and may upload the batch, depending on shouldReport and
     * the wait and size limits.
     */
    public static void submitDirect(Context context, String eventName, JSONObject payload) {
        submitInternal(context, eventName, payload);
    }

    /**
     * Stamps every event's inner object with a stored field, wraps the array with the app key and
     * that field, and sends it through ReportUtils.sendReport. The events in the caller's array
     * are changed in place. If any element lacks the inner object, the exception ends the method
     * and nothing is sent.
     */
    private static void uploadBatch(Context context, JSONArray eventArray) {
        JSONObject payload = new JSONObject();
        try {
            for (int i = 0; i < eventArray.length(); i++) {
                JSONObject item = eventArray.getJSONObject(i);
                JSONObject inner = item.getJSONObject(NPStringFog.decode(""));
                inner.put(NPStringFog.decode(""), PrefsStore.getStringField(context));
            }

            payload.put(NPStringFog.decode(""), "");
            payload.put(NPStringFog.decode(""), "");
            payload.put(NPStringFog.decode(""), ReportUtils.getAppKey(context));
            payload.put(NPStringFog.decode(""), PrefsStore.getStringField(context));
            payload.put(NPStringFog.decode(""), eventArray);

            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + payload);
            Logger2.verbose(NPStringFog.decode(""), NPStringFog.decode("") + eventArray.toString());
            ReportUtils.sendReport(context, payload);
        } catch (Throwable ignored) {
        }
    }

    /**
     * With null, this resets the stored copy of eventCache through FileStore.saveValue.
     */
    public static void persistPending(Context context, JSONObject pending) {
        saveLocal(context, pending);
    }

    /**
     * A missing key sets mode 0. No range check is done, so values other than 1, 2 and 3 behave
     * like 0 in shouldReport.
     */
    public static void setLaunchDelay(Bundle msg) {
        if (msg == null) return;
        networkMode = msg.getInt(NPStringFog.decode(""), 0);
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + networkMode);
    }

    /**
     * Only one event name installs new push params, taken from the payload together with its
     * embedded name array. A missing array clears pendingPushIds, turning off the immediate path.
     */
    private static void handleRemoteConfig(String eventName, JSONObject payload) {
        if (NPStringFog.decode("").equals(eventName)) {
            setPushInfo(payload, payload.optJSONArray(NPStringFog.decode("")));
        }
    }

    /**
     * Returns the live array without locking; read it while holding getEventLock.
     */
    public static JSONArray getEventCache() {
        return eventCache;
    }

    /**
     * Builds the base event and header but not the app info block; saveEventToCache adds that
     * block later, at flush time.
     */
    public static JSONObject buildLightEvent(Context context, int eventType, String eventName, JSONObject payload, boolean isSync) {
        return buildEventNoHeader(context, eventType, eventName, payload, isSync);
    }

    /**
     * Runs in two phases. First comes app identity (label, a stored id, version, app key); if that
     * phase throws, only those fields are returned. Network and location details are added only
     * when inactive is false, and the source and type markers are written in both cases.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean inactive) {
        JSONObject info = new JSONObject();
        try {
            String appLabel = AppInfo.getAppLabel(context);
            info.put(NPStringFog.decode(""), appLabel);

            String storedId = ReflectiveBridge.getInstance(context).queryValue();
            info.put(NPStringFog.decode(""), storedId);

            String version = AppInfo.getVersionName(context);
            info.put(NPStringFog.decode(""), version);

            final String appKey = ReportUtils.getAppKey(context);
            info.put(NPStringFog.decode(""), appKey);

        } catch (Throwable t) {
            Logger2.debugWithException(NPStringFog.decode(""), "", t);
            return info;
        }

        try {
            // this key is written both from the network info and from the system id
            String sharedKey = NPStringFog.decode("");
            if (!inactive) {
                String carrier = ReportUtils.getCarrier(context);
                info.put(NPStringFog.decode(""), carrier);

                String network = ReportUtils.getNetworkType(context);
                info.put(NPStringFog.decode(""), network);

                JSONObject wifi = ReportUtils.getNetworkInfo(context);
                if (wifi != null) {
                    // optString falls back to fixed defaults, so each wifi field is written even
                    // when the network info lacks it.
                    String ssid = wifi.optString("", NPStringFog.decode(""));
                    info.put(NPStringFog.decode(""), ssid);

                    String bssid = wifi.optString("", NPStringFog.decode(""));
                    info.put(NPStringFog.decode(""), bssid);

                    String rssi = wifi.optString("", NPStringFog.decode(""));
                    info.put(NPStringFog.decode(""), rssi);

                    // Written under the shared key; a readable system id below overwrites it.
                    String frequency = wifi.optString(NPStringFog.decode(""), NPStringFog.decode(""));
                    info.put(sharedKey, frequency);

                    String links = wifi.optString("", NPStringFog.decode(""));
                    info.put(NPStringFog.decode(""), links);

                    String[] split = wifi.optString(NPStringFog.decode(""), NPStringFog.decode("")).split(NPStringFog.decode(""));
                    // Only a value that splits into exactly two parts writes both fields; one part
                    // or three parts write neither.
                    if (2 == split.length) {
                        info.put(NPStringFog.decode(""), split[0]);
                        info.put(NPStringFog.decode(""), split[1]);
                    }

                    String macAddress = wifi.optString("", NPStringFog.decode(""));
                    info.put(NPStringFog.decode(""), macAddress);

                    String macValue = wifi.optString("mac", NPStringFog.decode(""));
                    info.put(NPStringFog.decode(""), macValue);

                    String wifiDeviceName = wifi.optString("", NPStringFog.decode(""));
                    info.put(NPStringFog.decode(""), wifiDeviceName);
                }

                BaseBundle location = ReportUtils.getLocationBundle(context);
                if (location != null) {
                    // Latitude and longitude are written only as a pair, when both keys exist.
                    if (location.containsKey("lat") && location.containsKey(NPStringFog.decode(""))) {
                        double latitude = location.getDouble("lat");
                        info.put(NPStringFog.decode(""), latitude);
                        double longitude = location.getDouble(NPStringFog.decode(""));
                        info.put(NPStringFog.decode(""), longitude);
                    }

                    if (location.containsKey("")) {
                        String altitude = location.getString("");
                        info.put(NPStringFog.decode(""), altitude);
                    }

                    // Speed and bearing fall back to fixed defaults when the bundle lacks them, so
                    // all three fields below are always written.
                    String speed = location.containsKey("") ? location.getString("") : NPStringFog.decode("");
                    String bearing = location.containsKey(NPStringFog.decode("")) ? location.getString(NPStringFog.decode("")) : NPStringFog.decode("");
                    info.put(NPStringFog.decode(""), speed);
                    // Flag taken from speed: 0 when speed has text, 1 when it is empty.
                    info.put(NPStringFog.decode(""), !speed.equals("") ? 0 : 1);
                    info.put(NPStringFog.decode(""), bearing);
                }
            }

            info.put(NPStringFog.decode(""), "app");

            String typeKey = NPStringFog.decode("");
            // Default type value, replaced below when a system id can be read.
            info.put(typeKey, NPStringFog.decode(""));

            String systemId = AppInfo.readSystemId();
            if (systemId != null) {
                info.put(typeKey, NPStringFog.decode(""));
                // Because this runs after the wifi block, the system id takes the shared key's
                // place whenever both are present.
                info.put(sharedKey, systemId);
            }

        } catch (Throwable t) {
            Logger2.debugWithException(NPStringFog.decode(""), "", t);
        }
        return info;
    }

    /**
     * Never returns null: null or malformed text gives an empty object, and a parse failure is
     * logged together with the input.
     */
    private static JSONObject parseJsonOrEmpty(String value) {
        JSONObject result;
        if (value == null) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(value);
            } catch (Throwable t) {
                Logger2.debugWithException(NPStringFog.decode(""), NPStringFog.decode("") + value, t);
                result = new JSONObject();
            }
        }
        return result;
    }

    /**
     * Submitted as sync, so submitOnline always takes its final branch and stores a light event
     * instead of sending one at once.
     */
    public static void reportInactive(Context context) {
        String action = NPStringFog.decode("");
        JSONObject extra = new JSONObject();
        submitEventInternal(context, action, extra, true);
    }

    /**
     * Applies any remote push config first, so a push name list carried by this event already
     * decides whether submitAsync sends this same event at once.
     */
    public static void reportBundleEvent2(Context context, Bundle msg) {
        String eventName = msg.getString(NPStringFog.decode(""));
        JSONObject payload = parseJsonOrEmpty(msg.getString(NPStringFog.decode("")));
        handleRemoteConfig(eventName, payload);
        submitCached(context, eventName, payload);
    }

    /**
     * Event type 0 and not sync; most internal events go through here.
     */
    private static void submitCached(Context context, String eventName, JSONObject payload) {
        submitAll(context, 0, eventName, payload, false);
    }

    /**
     * A non-null payload is saved with a fixed prefix through FileStore.saveSecondary. Null goes
     * to FileStore.saveValue, which submitInternal calls right after a batch upload.
     */
    private static void saveLocal(Context context, JSONObject payload) {
        String data = null;
        if (payload != null) {
            data = payload.toString();
        }
        if (data != null) {
            FileStore.saveSecondary(context, NPStringFog.decode("") + data);
        } else {
            FileStore.saveValue(context, data);
        }
    }

    /**
     * Accepts 0 to 500 inclusive, so 600 or -1 is logged and ignored. A missing key yields 0,
     * which makes any non-empty cache exceed the limit in submitInternal.
     */
    public static void setMaxBatchSize(Bundle msg) {
        if (msg == null) return;
        int size = msg.getInt(NPStringFog.decode(""), 0);
        if (size < 0 || size > 500) {
            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + size);
        } else {
            maxBatchSize = size;
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + maxBatchSize);
        }
    }

    /**
     * Uses a limit of 256 characters. It returns true, meaning reject, when the name or a key
     * visited before the first trim is longer. The first value whose text is too long is cut to
     * 257 characters, because the substring runs to max + 1, and the loop then stops. For an
     * array, each oversized element is cut and the array is replaced. Example: a 1000-character
     * value becomes its first 257 characters and the method returns false.
     */
    private static boolean trimOversized(String key, JSONObject jsonObject) {
        int max = 256;
        Iterator<?> keyIterator = jsonObject.keys();
        String actionName = key;
        if (max < actionName.length()) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + actionName);
            return true;
        }
        while (keyIterator.hasNext()) {
            String key2 = (String) keyIterator.next();
            if (max < key2.length()) {
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + key2);
                return true;
            }
            Object value = jsonObject.opt(key2);
            if (max < String.valueOf(value).length()) {
                if (value instanceof JSONArray) {
                    JSONArray oldArray = (JSONArray) value;
                    JSONArray newArray = new JSONArray();
                    for (int i2 = 0; i2 < oldArray.length(); i2++) {
                        Object value2 = oldArray.opt(i2);
                        if (max < String.valueOf(value2).length()) {
                            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + value2);
                            value2 = String.valueOf(value2).substring(0, max + 1);
                        }
                        newArray.put(value2);
                    }
                    try {
                        jsonObject.put(key2, newArray);
                        // The loop stops after the first oversized value even if the put fails, so
                        // later keys are never length-checked.
                        break;
                    } catch (Throwable th) {
                        break;
                    }
                } else {
                    Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + value);
                    try {
                        jsonObject.put(key2, String.valueOf(value).substring(0, max + 1));
                    } catch (Throwable th2) {
                    }
                    // only the first oversized value is trimmed
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns the boxed schemeHandled flag.
     */
    public static Object isSchemeHandledWith(Context context, Bundle msg) {
        return schemeHandled;
    }

    /**
     * Keeps only five whitelisted keys from the bundle's JSON and stores each under a fixed prefix
     * plus its original name. A JSONException leaves the previous extraInfo in place.
     */
    public static Object setExtraInfo(Bundle msg) {
        if (msg == null) return null;

        String extra = msg.getString(NPStringFog.decode(""));
        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + extra.toString());
        try {
            JSONObject parsed = new JSONObject(extra);
            JSONObject info = new JSONObject();

            String[] params = {"", "", "", "", ""};
            List<String> keys = Arrays.asList(params);

            Iterator<?> keyIterator = parsed.keys();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                if (keys.contains(key)) {
                    info.put(NPStringFog.decode("") + key, parsed.get(key));
                }
            }

            extraInfo = info;

        } catch (JSONException ignored) {
        }
        return null;
    }

    public static String getScheme() {
        return scheme;
    }

    /**
     * Sets the flag, submits an event, records the current time with setLongExtra, then clears the
     * push params and name list. That stored time is the last-upload time submitInternal measures
     * against, and reportFirstRun tests it to decide whether to send its extra event.
     */
    public static void enableReport(Context context) {
        reportEnabled = true;
        JSONObject ext = new JSONObject();
        String action = NPStringFog.decode("");
        submitCached(context, action, ext);
        long now = System.currentTimeMillis();
        PrefsStore.setLongExtra(context, now);
        Logger2.info(NPStringFog.decode(""), "");
        setPushInfo(null, null);
    }

    /**
     * Both paths run for every event: submitAsync sends only when the push filter matches, while
     * submitOnline always schedules its background task.
     */
    private static void submitAll(Context context, int eventType, String eventName, JSONObject payload, boolean isSync) {
        submitAsync(context, eventType, eventName, payload, isSync);
        submitOnline(context, eventType, eventName, payload, isSync);
    }

    /**
     * Appends the event to eventCache, which it loads on first use, and saves it unless its name
     * is excluded. If shouldReport allows, it first uploads the single-event slots, then uploads
     * the whole cache when it is non-empty and either the wait time has passed or the size limit
     * is exceeded. Example: with a limit of 10 s, 12000 ms since the last upload and 3 events, it
     * uploads; at 5000 ms with 51 events and a batch size of 50, it also uploads.
     */
    private static void submitInternal(Context context, String eventName, JSONObject payload) {
        synchronized (eventLock) {
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + payload);
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + eventCache);
            if (eventCache == null) {
                eventCache = loadCachedEvents(context);
                if (eventCache == null) {
                    eventCache = new JSONArray();
                }
            }
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + eventCache.length());
            if (!isDirectReport(eventName)) {
                eventCache.put(payload);
                saveLocal(context, payload);
            }
            // When uploads are blocked, the event stays in memory and storage for a later call.
            if (!shouldReport(context)) {
                return;
            }
            flushLocalCache(context);
            long lastTime = PrefsStore.getLongExtra(context);
            long now = System.currentTimeMillis();
            long elapsed = now - lastTime;
            if (eventCache.length() > 0 && (elapsed > maxWaitSeconds * 1000 || eventCache.length() > maxBatchSize)) {
                uploadBatch(context, eventCache);
                // After an upload the array is replaced, the stored copy reset and the upload time
                // recorded, so the next wait check starts from now.
                eventCache = new JSONArray();
                saveLocal(context, null);
                PrefsStore.setCurrentTime(context);
            }
        }
    }

    /**
     * Storage for pendingCache: a non-null payload is saved with a prefix through
     * FileStore.saveBackup, and null passes a fixed value to FileStore.saveCache after a flush.
     */
    private static void savePending(Context context, JSONObject payload) {
        String data = null;
        if (payload != null) {
            data = payload.toString();
        }
        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + data);
        if (data != null) {
            FileStore.saveBackup(context, NPStringFog.decode("") + data);
        } else {
            FileStore.saveCache(context, NPStringFog.decode(""));
        }
    }

    /**
     * Sends config bundles to ConfigStore as save, reset or remove, chosen by the action name.
     * Null input or an unknown action does nothing, and the method always returns null.
     */
    public static Object dispatchOnline(Context context, Bundle msg) {
        if (msg == null) return null;
        String action = msg.getString(NPStringFog.decode(""));
        if (action == null) return null;
        if (NPStringFog.decode("").equals(action)) {
            ConfigStore.getInstance().save(context, msg);

        } else if (NPStringFog.decode("").equals(action)) {
            ConfigStore.getInstance().reset(context, msg);
        } else if ("".equals(action)) {
            ConfigStore.getInstance().remove(context, msg);
        }

        return null;
    }

    public static String getQueryValue() {
        return queryValue;
    }

    /**
     * Writes the uid and a stored string into the given object and returns that same object;
     * failures are ignored.
     */
    private static JSONObject addDeviceIds(Context ctx, JSONObject payload) {
        try {
            long uid = ReportUtils.getUid(ctx);
            String secretValue = PrefsStore.getStringValue(ctx);
            payload.put("uid", uid);
            payload.put(NPStringFog.decode(""), secretValue);
        } catch (Throwable ignored) {
        }
        return payload;
    }

    /**
     * Starts an asynchronous upload of the whole eventCache; see flushAsync.
     */
    public static void flushPending(Context context) {
        flushAsync(context);
    }

    /**
     * Sends one event at once when a push name list is set and the event name is either a fixed
     * name or on that list. The push params are read on the calling thread. On the task thread the
     * payload is merged with config data, checked and sent as a one-event batch, without using
     * either cache and without consulting shouldReport.
     */
    private static void submitAsync(final Context context, final int requestType, final String eventName, final JSONObject payload, final boolean isSync) {
        if (pendingPushIds != null && (eventName.equals(NPStringFog.decode("")) || pendingPushIds.contains(eventName))) {
            final JSONObject pending = pushParams;
            ReportUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    JSONObject configData = ConfigStore.getInstance().get(context);
                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + configData);
                    JSONObject extraData = ConfigStore.getInstance().fetchExternal(context);
                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + extraData);
                    // Priority from low to high: stored config, then external config, then the
                    // event payload, then push params, since each mergeJson lets its first
                    // argument win.
                    JSONObject fullData = mergeJson(extraData, configData);
                    JSONObject augmented = mergeJson(payload, fullData);
                    JSONObject finalData = mergeJson(pending, augmented);
                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + eventName);
                    // length counts top-level keys, so an event with more than 500 keys is dropped
                    // whole.
                    if (finalData.length() > 500) {
                        Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
                        return;
                    }
                    if (validateEvent(eventName, finalData)) return;
                    JSONObject report = buildReport(context, requestType, eventName, finalData, isSync);
                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + report);
                    JSONArray eventArray = new JSONArray();
                    eventArray.put(report);
                    JSONObject payloadObj = new JSONObject();
                    try {
                        payloadObj.put(NPStringFog.decode(""), "");
                        payloadObj.put(NPStringFog.decode(""), "");
                        payloadObj.put(NPStringFog.decode(""), ReportUtils.getAppKey(context));
                        payloadObj.put(NPStringFog.decode(""), PrefsStore.getStringField(context));
                        payloadObj.put(NPStringFog.decode(""), eventArray);
                        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + payloadObj);
                        Logger2.verbose(NPStringFog.decode(""), NPStringFog.decode("") + eventArray.toString());
                        ReportUtils.sendReport(context, payloadObj);
                    } catch (Throwable ignored) {
                    }

                }
            });
        } else {
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + eventName);
        }
    }

    /**
     * Works in two modes. With a payload, it appends the event to pendingCache and storage, unless
     * the cache already has more than 1000 entries or the name is excluded. With a null payload,
     * it flushes: filters, enriches and uploads every cached event, then clears memory and
     * storage.
     */
    private static void saveEventToCache(Context context, String eventName, JSONObject payload) {
        synchronized (cacheLock) {
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + payload);
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + pendingCache);
            long t1 = System.currentTimeMillis();
            if (pendingCache == null) {
                pendingCache = loadPendingEvents(context);
                if (pendingCache == null) {
                    pendingCache = new JSONArray();
                }
                long t22 = System.currentTimeMillis();
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + (t22 - t1));
            }
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + pendingCache.toString().length());
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + pendingCache.length());
            if (payload != null) {
                // A full cache drops the new event with a warning, so the cache holds at most 1001
                // entries.
                if (pendingCache.length() > 1000) {
                    Logger2.warn(NPStringFog.decode(""), "");
                    return;
                }
                if (!isDirectReport(eventName)) {
                    pendingCache.put(payload);
                    savePending(context, payload);
                }
                long t3 = System.currentTimeMillis();
                Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + (t3 - t1));
            } else {
                // A blocked flush returns early and leaves the cache and storage as they were.
                if (!shouldReport(context)) {
                    return;
                }
                flushLocalCache(context);
                JSONArray batch = new JSONArray();
                for (int i = 0; i < pendingCache.length(); i++) {
                    JSONObject item = pendingCache.optJSONObject(i);
                    if (item != null) {
                        try {
                            JSONObject inner = item.getJSONObject(NPStringFog.decode(""));
                            String eventNameInner = inner.optString(NPStringFog.decode(""));
                            // Events the filter rejects, or whose inner object cannot be read, are
                            // skipped; they are lost because the cache is cleared below.
                            if (!ReportFilter.getInstance(context).isAllowed(eventNameInner)) {
                                Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + eventNameInner);
                                continue;
                            }
                        } catch (Throwable ignored) {
                            continue;
                        }

                        addDeviceIds(context, item);
                        // Cached light events get their ids and app info only here, when they are
                        // flushed, so the values are current at upload time.
                        addAppInfo(context, item);
                        batch.put(item);
                        // Uploads in chunks of 50: 120 allowed events go out as 50, 50 and 20.
                        if (batch.length() == 50) {
                            uploadBatch(context, batch);
                            batch = new JSONArray();
                        }
                    }
                }

                if (batch.length() > 0) {
                    uploadBatch(context, batch);
                    batch = new JSONArray();
                }

                savePending(context, null);
                // Set to null rather than emptied, so the next call reloads whatever is in
                // storage.
                pendingCache = null;
                long tEnd = System.currentTimeMillis();
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + (tEnd - t1));
            }

        }
    }

    /**
     * Turns a stored light event into a full one: it reads the inner event's name, type and
     * payload, then adds the app info block and rebuilds the header on the same object, which it
     * returns.
     */
    private static JSONObject addAppInfo(Context ctx, JSONObject payload) {
        try {
            JSONObject event = payload.getJSONObject(NPStringFog.decode(""));
            JSONObject payloadObj = event.optJSONObject("");
            fillAppInfo(ctx, payloadObj, payload);

            String eventName = event.optString(NPStringFog.decode(""));
            int eventType = event.optInt(NPStringFog.decode(""));
            fillEventHeader(eventType, eventName, payloadObj, payload, ctx);

        } catch (Throwable ignored) {
        }
        return payload;
    }

    /**
     * Sends an event only when the notification status has changed since the last check.
     */
    public static void reportVersionChange(Context context) {
        checkVersion(context);
    }

    /**
     * Reads push params on the calling thread, then on the task thread skips everything if a
     * stored close flag is set. It merges config data in the same order as submitAsync and stores
     * the event if its name is one persistEvent keeps. It then either sends at once or queues a
     * light event for a later flush.
     */
    private static void submitOnline(final Context context, final int requestType, final String eventName, final JSONObject payload, final boolean isSync) {
        final JSONObject pending = pushParams;
        ReportUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                final boolean closeService = PrefsStore.getBooleanFalse(context);
                if (closeService) {
                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode(""));
                    return;
                }

                JSONObject remoteEvent = ConfigStore.getInstance().get(context);
                Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + remoteEvent);
                JSONObject commonInfo = ConfigStore.getInstance().fetchExternal(context);
                Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + commonInfo);
                JSONObject commonFull = mergeJson(commonInfo, remoteEvent);
                JSONObject commonEvent = mergeJson(payload, commonFull);
                JSONObject finalEvent = mergeJson(pending, commonEvent);
                Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + eventName);
                Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + finalEvent);
                if (finalEvent.length() > 500) {
                    Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
                    return;
                }
                if (validateEvent(eventName, finalEvent)) return;

                boolean isAlarm = EventReporter.hasPendingEvents(context);
                Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + isAlarm + NPStringFog.decode("") + isSync + NPStringFog.decode("") + eventName);
                EventReporter.sendSynced(context, requestType, eventName, finalEvent, isSync);
                // When cached counters are positive and the call is not sync, the pending queue is
                // flushed first. The event then goes through the scheme path once a scheme is
                // known, or otherwise into eventCache. Rejected names are logged and dropped after
                // the flush.
                if (isAlarm && !isSync) {
                    EventReporter.submitEvent(context, null, null);
                    if (!ReportFilter.getInstance(context).isAllowed(eventName)) {
                        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + eventName);
                        return;
                    }
                    if (EventReporter.isSchemeHandled()) {
                        JSONObject report = EventReporter.buildReport(context, requestType, eventName, finalEvent, isSync);
                        EventReporter.uploadSingle(context, report);
                    } else {
                        JSONObject report = EventReporter.buildReport(context, requestType, eventName, finalEvent, isSync);
                        EventReporter.submitDirect(context, eventName, report);
                    }
                } else {
                    // Sync calls, and calls made when no counters are set, only store a light
                    // event; app info is added when saveEventToCache flushes it.
                    JSONObject light = EventReporter.buildLightEvent(context, requestType, eventName, finalEvent, isSync);
                    EventReporter.submitEvent(context, eventName, light);
                }

            }
        });
    }

    /**
     * Compares the current notification status with the last stored one; the default of -1 means
     * the first check always differs. A change is stored and sent as one of two events, the second
     * when the status is 1. Example: stored -1 and current 1 store 1 and submit the second name,
     * and the next check with 1 returns.
     */
    public static void checkVersion(Context ctx) {
        Logger2.info("", NPStringFog.decode(""));
        int current = NotificationStatus.getNotificationStatus(ctx);
        int previous = PrefsStore.getInt(ctx, -1);
        if (current == previous) {
            Logger2.info("", NPStringFog.decode("") + current);
            return;
        }

        PrefsStore.setInt(ctx, current);
        JSONObject payload = new JSONObject();
        try {
            payload.put(NPStringFog.decode(""), System.currentTimeMillis());
        } catch (Throwable ignored) {
        }

        String eventName = NPStringFog.decode("");
        if (1 == current) {
            eventName = NPStringFog.decode("");
        }
        submitCached(ctx, eventName, payload);
    }

    /**
     * Under dataLock, only two event names are stored: one as a base event with header but no app
     * info through FileStore.saveAndClear, the other as a full event through
     * PrefsStore.setStringMore. flushLocalCache later uploads and clears these slots.
     */
    private static void persistEvent(final Context context, final int requestType, final String eventName, final JSONObject payload, final boolean isSync) {
        synchronized (dataLock) {
            if (NPStringFog.decode("").equals(eventName)) {
                JSONObject cached = buildEventNoHeader(context, requestType, eventName, payload, isSync);
                FileStore.saveAndClear(context, cached.toString());
            } else if (NPStringFog.decode("").equals(eventName)) {
                JSONObject event = buildFullEvent(context, requestType, eventName, payload, isSync);
                PrefsStore.setStringMore(context, event.toString());
            }

        }
    }

    /**
     * Does nothing until a scheme has been recorded. After that it posts one event in a body that
     * also carries the scheme, the query value and the app key, through
     * ReportUrls.sendToDefaultUrl. The response is only logged, and every error is swallowed.
     */
    private static void  reportScheme(final Context context, final JSONObject payload) {
        if (!schemeHandled) return;

        ReportUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject body = new JSONObject();
                    body.put(NPStringFog.decode(""), "");
                    body.put(NPStringFog.decode(""), "");
                    body.put(NPStringFog.decode(""), ReportUtils.getAppKey(context));
                    body.put(NPStringFog.decode(""), PrefsStore.getStringField(context));
                    JSONArray arr = new JSONArray();
                    body.put(NPStringFog.decode(""), arr);
                    body.put(NPStringFog.decode(""), EventReporter.getScheme());
                    body.put(NPStringFog.decode(""), EventReporter.getQueryValue());
                    body.put(NPStringFog.decode(""), ReportUtils.getAppKey(context));

                    // The array was already placed in the body, so adding the event afterwards
                    // still puts it in the request.
                    arr.put(payload);
                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + body);

                    String resp = ReportUrls.sendToDefaultUrl(context, body);

                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + resp);

                } catch (Throwable t) {
                }
            }
        });

    }

    /**
     * Base event, then app info, then header; the header step may change the caller's payload
     * object in place.
     */
    private static JSONObject buildFullEvent(Context context, int eventType, String eventName, JSONObject payload, boolean isSync) {
        JSONObject event = createBaseEvent(context, eventType, isSync);
        try {
            fillAppInfo(context, payload, event);
            fillEventHeader(eventType, eventName, payload, event, context);
        } catch (Throwable ignored) {
        }

        return event;
    }

    /**
     * True when the two stored counters add up to more than zero.
     */
    public static boolean hasPendingEvents(Context context) {
        return hasCachedEvents(context);
    }

    /**
     * Reads eventCache's stored copy; always returns an array, possibly empty.
     */
    public static JSONArray loadEventCache(Context context) {
        return loadCachedEvents(context);
    }

    /**
     * Same as buildFullEvent without the app info block; the header is still filled in.
     */
    private static JSONObject buildEventNoHeader(Context context, int eventType, String eventName, JSONObject payload, boolean isSync) {
        JSONObject event = createBaseEvent(context, eventType, isSync);
        try {
            fillEventHeader(eventType, eventName, payload, event, context);
        } catch (Throwable ignored) {
        }

        return event;
    }

    /**
     * The first call per process submits a first-run event, plus one more event when the stored
     * long from enableReport is positive, then zeroes that value so the extra event goes out only
     * once. Every later call submits a third event.
     */
    private static void reportFirstRun(Context context) {
        if (firstRun) {
            firstRun = false;
            JSONObject firstInit = new JSONObject();
            String firstEventName = NPStringFog.decode("");
            submitCached(context, firstEventName, firstInit);
            if (PrefsStore.getLongExtra(context) > 0) {
                JSONObject installEvent = new JSONObject();
                String installEventName = NPStringFog.decode("");
                submitCached(context, installEventName, installEvent);
                PrefsStore.setLongExtra(context, 0);
            }
        } else {
            JSONObject deactivate = new JSONObject();
            String deactivateEventName = NPStringFog.decode("");
            submitCached(context, deactivateEventName, deactivate);
        }
    }

    /**
     * Two PrefsStore.getLongValue reads are added up, and the result is true when the sum is
     * positive; both are logged.
     */
    private static boolean hasCachedEvents(Context context) {
        long count = PrefsStore.getLongValue(context);
        long count2 = PrefsStore.getLongValue(context);
        Logger2.info(NPStringFog.decode(""), count + "");
        Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + count2);
        return count + count2 > 0;
    }

    /**
     * Under dataLock, uploads the two single-event slots, each as a one-event batch. The file slot
     * gets ids and app info first, while the prefs slot is sent as stored. A slot is cleared after
     * any attempt, even one whose JSON failed to parse, but is kept when the filter rejects its
     * fixed name. Nothing is read unless the counters are positive.
     */
    private static void flushLocalCache(Context context) {
        synchronized (dataLock) {
            if (!hasCachedEvents(context)) {
                return;
            }
            String s = FileStore.readWithMigration(context);
            if (!TextUtils.isEmpty(s)) {
                if (!ReportFilter.getInstance(context).isAllowed(NPStringFog.decode(""))) {
                    Logger2.info(NPStringFog.decode(""), "");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        addDeviceIds(context, jsonObject);
                        addAppInfo(context, jsonObject);
                        JSONArray ja = new JSONArray();
                        ja.put(jsonObject);
                        uploadBatch(context, ja);
                    } catch (Throwable th) {
                    }
                    FileStore.saveAndClear(context, null);
                }
            }
            String v = PrefsStore.getStringField(context);
            if (!TextUtils.isEmpty(v)) {
                if (!ReportFilter.getInstance(context).isAllowed(NPStringFog.decode(""))) {
                    Logger2.info(NPStringFog.decode(""), "");
                } else {
                    try {
                        JSONObject jsonObject2 = new JSONObject(v);
                        JSONArray ja2 = new JSONArray();
                        ja2.put(jsonObject2);
                        uploadBatch(context, ja2);
                    } catch (Throwable th2) {
                    }
                    PrefsStore.setStringMore(context, null);
                }
            }

        }
    }

    /**
     * Checks shouldReport on the calling thread, then on a task uploads the whole eventCache while
     * holding the same lock as submitInternal. It ignores the wait and size limits and sends even
     * an empty array. Afterwards it resets the cache and its stored copy and records the upload
     * time.
     */
    private static void flushAsync(final Context ctx) {
        if (!shouldReport(ctx)) {
            return;
        }
        ReportUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                synchronized (EventReporter.getEventLock()) {
                    JSONArray cache = EventReporter.getEventCache();
                    if (cache == null) {
                        cache = EventReporter.loadEventCache(ctx);
                        if (cache == null) {
                            cache = new JSONArray();
                        }
                        EventReporter.setEventCache(cache);
                    }
                    Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + cache.length());

                    EventReporter.uploadEvents(ctx, cache);

                    EventReporter.setEventCache(new JSONArray());
                    EventReporter.persistPending(ctx, null);
                    PrefsStore.setCurrentTime(ctx);
                }
            }
        });
    }

    /**
     * Reads the eventCache storage slot and splits it into events.
     */
    private static JSONArray loadCachedEvents(Context context) {
        return parseEventArray(FileStore.getValue(context));
    }

    /**
     * Reads the pendingCache storage slot and splits it into events.
     */
    private static JSONArray loadPendingEvents(Context context) {
        return parseEventArray(FileStore.readValue(context));
    }

    /**
     * Decides whether batched uploads may run. With no location bundle it allows them. Mode 1
     * blocks unless the network value equals one constant, mode 2 blocks on either of two values,
     * and mode 3 always blocks. In every other case it allows uploads only when
     * ReportUtils.isLocationEnabled returns false.
     */
    private static boolean shouldReport(Context context) {
        BaseBundle locationBundle = ReportUtils.getLocationBundle(context);
        if (locationBundle == null) {
            Logger2.info(NPStringFog.decode(""), "");
            return true;
        } else {
            String network = locationBundle.containsKey(NPStringFog.decode("")) ? locationBundle.getString(NPStringFog.decode("")) : NPStringFog.decode("");
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + networkMode + NPStringFog.decode("") + network);
            if (networkMode == 1 && !network.equals("")) {
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                return false;
            } else if (networkMode == 2 && (network.equals("") || network.equals(""))) {
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                return false;
            } else if (networkMode == 3) {
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                return false;
            } else if (!ReportUtils.isLocationEnabled(context)) {
                return true;
            } else {
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                return false;
            }
        }
    }
}
