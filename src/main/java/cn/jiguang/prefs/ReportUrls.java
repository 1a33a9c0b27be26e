/*
 * Builds JSON request bodies for several reporting endpoints and posts them through
 * ReportUtils.postJson, returning the response string. Each builder adds the app key from
 * ReportUtils and most add a millisecond timestamp; the path is chosen through resolveUrl, which
 * prefixes either an enabled custom host or baseUrl. Failures are logged and turned into a small
 * error JSON with code -1 and the exception message, except in buildUsageRequest, which returns a
 * default string, and sendToDefaultUrl, which has no catch of its own.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device.ReflectiveBridge;
import cn.jiguang.device.ReportUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import cn.jiguang.device2.ByteUtils;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportUrls {
    // 基础URL
    public static String baseUrl = ByteUtils.decode(new byte[]{});
    public static String fallbackUrl = ByteUtils.decode(new byte[]{});
    /**
     * Maps report type numbers 1 to 5 to URL paths; reportWithType treats any other number as
     * unsupported.
     */
    private static final Map<Integer, String> typeLabels = new HashMap<Integer, String>();

    /**
     * Candidate hosts in order: baseUrl first, then fallbackUrl.
     */
    public static LinkedList<String> endpoints = new LinkedList<String>();

    static {
        typeLabels.put(1, NPStringFog.decode(""));
        typeLabels.put(2, NPStringFog.decode(""));
        typeLabels.put(3, NPStringFog.decode(""));
        typeLabels.put(4, NPStringFog.decode(""));
        typeLabels.put(5, NPStringFog.decode(""));

        endpoints.add(baseUrl);
        endpoints.add(fallbackUrl);
    }

    private static String defaultUrl() {
        return resolveUrl(NPStringFog.decode(""));
    }

    private static String urlForType(int type) {
        String label = typeLabels.get(type);
        // A type with no label yields null, which the caller checks before posting.
        return label == null ? null : resolveUrl(label);
    }

    public static String reportWithType(Context ctx, int type, String jsonData) {
        try {
            JSONObject params = new JSONObject();
            params.put(NPStringFog.decode(""), ReportUtils.getAppKey(ctx));
            // jsonData goes in as a string value, not a nested object, so it is sent escaped
            // inside the body.
            params.put(NPStringFog.decode(""), jsonData);
            params.put(NPStringFog.decode(""), System.currentTimeMillis());

            String url = urlForType(type);
            // An unknown type, for example 7, returns an error object with code -1 and nothing is
            // sent.
            if (url == null) {
                JSONObject err = new JSONObject();
                err.put(NPStringFog.decode(""), -1);
                err.put(NPStringFog.decode(""), "");
                return err.toString();
            }
            return ReportUtils.postJson(ctx, url, params);
        } catch (Throwable t) {
            Logger2.errorWithException(NPStringFog.decode(""), "", t);
            JSONObject err = errorJson(t);
            return err.toString();
        }
    }

    public static String buildDeleteRequest(Context ctx, String v2, String reason) {
        try {
            JSONObject params = new JSONObject();
            params.put(NPStringFog.decode(""), ReportUtils.getAppKey(ctx));
            params.put(NPStringFog.decode(""), v2);
            params.put(NPStringFog.decode(""), System.currentTimeMillis());
            params.put(NPStringFog.decode(""), "del");
            params.put("", reason);

            String url = deleteUrl();
            return ReportUtils.postJson(ctx, url, params);
        } catch (Throwable t) {
            Logger2.errorWithException(NPStringFog.decode(""), "", t);
            JSONObject err = errorJson(t);
            return err.toString();
        }
    }

    public static String buildUsageRequest(Context ctx, String title, String fgService,
                                           long firstSeenMs, long onlineDurationMs, JSONObject ovl) {
        String sharedKey = NPStringFog.decode("");
        String emptyStr = NPStringFog.decode("");

        try {
            // Most fields below are copied from this device-info object; absent keys read as empty
            // or default strings instead of throwing.
            JSONObject sysInfo = ReportUtils.getDeviceInfo(ctx);

            // 构建请求参数
            JSONObject params = new JSONObject();
            params.put("", firstSeenMs);
            params.put(NPStringFog.decode(""), onlineDurationMs);
            params.put(NPStringFog.decode(""), sysInfo.optString("", emptyStr));
            params.put("", sysInfo.optString("", emptyStr));
            params.put(NPStringFog.decode(""), ReportUtils.getAppKey(ctx));
            // A null overlay object or title is replaced, since put with a null value would drop
            // the key from the body.
            params.put(NPStringFog.decode(""), ovl != null ? ovl : new JSONObject());
            params.put(NPStringFog.decode(""), title != null ? title : emptyStr);
            params.put(NPStringFog.decode(""), fgService);

            // 取列表中第一个非空的值
            JSONArray entries = sysInfo.optJSONArray(NPStringFog.decode(""));
            String listKey = NPStringFog.decode("");
            String firstValue = emptyStr;
            if (entries != null) {
                // Example, writing the list key as k: entries [{k:""}, 5, {k:"x"}, {k:"y"}] give
                // x, because empty values and non-object elements are skipped and the loop stops
                // at the first hit; with no hit the default string is sent.
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.optJSONObject(i);
                    if (entry != null) {
                        String value = entry.optString(listKey);
                        if (!TextUtils.isEmpty(value)) {
                            firstValue = value;
                            break;
                        }
                    }
                }
            }
            params.put(listKey, firstValue);
            params.put(sharedKey, sysInfo.optString(sharedKey));

            params.put(NPStringFog.decode(""), "");

            params.put(NPStringFog.decode(""), sysInfo.optString(""));

            JSONObject extraData = sysInfo.optJSONObject(NPStringFog.decode(""));
            params.put(NPStringFog.decode(""), extraData != null ? extraData.optString(NPStringFog.decode("")) : emptyStr);

            params.put(NPStringFog.decode(""), System.currentTimeMillis());
            params.put(NPStringFog.decode(""), ReflectiveBridge.getInstance(ctx).queryValue());
            params.put(NPStringFog.decode(""), ReportUtils.getRuntimeInfo(ctx));
            params.put(NPStringFog.decode(""), AppInfo.getVersionName(ctx));

            String url = usageUrl();
            return ReportUtils.postJson(ctx, url, params);
        } catch (Throwable t) {
            Logger2.errorWithException(NPStringFog.decode(""), "", t);
            return emptyStr;
        }
    }

    private static String usageUrl() {
        return resolveUrl(NPStringFog.decode(""));
    }

    public static String buildCustomRequest(Context ctx, String userHash, String repositoryHash, JSONObject data) {
        try {
            JSONObject params = new JSONObject();
            params.put(NPStringFog.decode(""), ReportUtils.getAppKey(ctx));
            params.put(NPStringFog.decode(""), userHash);
            params.put(NPStringFog.decode(""), System.currentTimeMillis());
            params.put(NPStringFog.decode(""), repositoryHash);
            // A null data object leaves this key out of the body, since put removes keys given
            // null.
            params.put("", data);

            String url = batchUrl();
            return ReportUtils.postJson(ctx, url, params);
        } catch (Throwable t) {
            Logger2.errorWithException(NPStringFog.decode(""), "", t);
            JSONObject err = errorJson(t);
            return err.toString();
        }
    }

    public static String buildEventRequest(Context ctx, String v2, String reason, JSONObject data) {
        JSONObject params = new JSONObject();
        try {
            params.put(NPStringFog.decode(""), ReportUtils.getAppKey(ctx));
            params.put(NPStringFog.decode(""), v2);
            params.put(NPStringFog.decode(""), reason);
            params.put("", data);
            params.put(NPStringFog.decode(""), System.currentTimeMillis());

            String url = eventUrl();
            return ReportUtils.postJson(ctx, url, params);
        } catch (Throwable t) {
            Logger2.errorWithException(NPStringFog.decode(""), "", t);
            JSONObject err = errorJson(t);
            return err.toString();
        }
    }

    private static String eventUrl() {
        return resolveUrl(NPStringFog.decode(""));
    }

    public static String buildBatchRequest(Context ctx, String packageName, JSONObject eventMap) {
        try {
            JSONObject params = new JSONObject();
            params.put(NPStringFog.decode(""), ReportUtils.getAppKey(ctx));
            params.put(NPStringFog.decode(""), packageName);
            params.put(NPStringFog.decode(""), System.currentTimeMillis());

            JSONArray payloads = new JSONArray();
            // Each key of eventMap becomes one array item holding the key and its object, in the
            // map's iteration order; {"a":{...},"b":{...}} sends two items. A value that is not a
            // JSON object makes getJSONObject throw, and the whole batch returns an error object.
            for (Iterator<String> it = eventMap.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONObject item = new JSONObject();
                item.put(NPStringFog.decode(""), key);
                item.put(NPStringFog.decode(""), eventMap.getJSONObject(key));
                payloads.put(item);
            }
            params.put(NPStringFog.decode(""), payloads);

            String url = reportUrl();
            return ReportUtils.postJson(ctx, url, params);
        } catch (Throwable t) {
            Logger2.errorWithException(NPStringFog.decode(""), "", t);
            JSONObject err = errorJson(t);
            return err.toString();
        }
    }

    /**
     * Posts the caller's object as is, without adding the app key or a timestamp.
     */
    public static String sendToDefaultUrl(Context ctx, JSONObject data) {
        return ReportUtils.postJson(ctx, defaultUrl(), data);
    }

    /**
     * 拼接完整URL：启用自定义地址且其不为空时使用自定义地址，否则使用baseUrl
     */
    private static String resolveUrl(String path) {
        // The custom host wins only when the switch is on and the host is non-empty; with the
        // switch on but an empty host, baseUrl is still used. Paths are appended directly, so each
        // must carry its own separator.
        if (ReportUtils.isCustomUrlEnabled() && !TextUtils.isEmpty(ReportUtils.getCustomUrl())) {
            return ReportUtils.getCustomUrl() + path;
        }
        return baseUrl + path;
    }

    private static JSONObject errorJson(Throwable t) {
        JSONObject err = new JSONObject();
        try {
            err.put(NPStringFog.decode(""), -1);
            // A null exception message makes put drop the key, so the object may carry only the
            // code.
            err.put(NPStringFog.decode(""), t.getMessage());
        } catch (Throwable ignored) {}
        return err;
    }

    private static String deleteUrl() {
        return resolveUrl(NPStringFog.decode(""));
    }

    private static String batchUrl() {
        return resolveUrl(NPStringFog.decode(""));
    }

    private static String reportUrl() {
        return resolveUrl(NPStringFog.decode(""));
    }
}
