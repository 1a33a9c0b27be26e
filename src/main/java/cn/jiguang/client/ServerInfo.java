/*
 * Holds a server-provided info string and status code, cached in static fields and in a JSON file.
 * requestInfo first calls shouldRequest, which needs a stored flag to be true and the cached code
 * to be below the caller's threshold. Before the request is sent, shouldRequest disables the SDK,
 * clears the cached info and deletes the file. A background task then fetches from the servers,
 * decrypts one field with CoreBootstrap.buildTag, and caches and saves the result, reporting each
 * outcome code to EventCache. getInfo and getCachedCode load lazily from the file, and cache and
 * file updates are synchronized on the class.
 */
package cn.jiguang.client;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device2.ByteUtils;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.cache4.EventCache;
import cn.jiguang.cache3.HttpPoster;
import cn.jiguang.cache3.HttpResponse2;
import cn.jiguang.log.Logger2;
import cn.jiguang.probe.RegisterHelper;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.util.LinkedList;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class ServerInfo {
    /**
     * Decrypted info and its status code; both stay null until loadCache or a successful fetch
     * sets them.
     */
    private static String cachedInfo;
    private static Integer cachedCode;

    private static final String primaryUrl = ByteUtils.decodeBytes(new byte[]{});
    private static final String backupUrl = ByteUtils.decodeBytes(new byte[]{});
    private static final LinkedList<String> urls = new LinkedList<>();

    static {
        urls.add(primaryUrl);
        urls.add(backupUrl);
    }

    public static Integer setCachedCode(Integer code) {
        cachedCode = code;
        return code;
    }

    public static String getInfo() {
        loadCache();
        // An empty or missing cached value returns the fallback string instead of null.
        return !TextUtils.isEmpty(cachedInfo) ? cachedInfo : NPStringFog.decode("");
    }

    public static String fetchInfo(Context ctx) {
        return fetchFromServer(ctx);
    }

    public static String setCachedInfo(String info) {
        cachedInfo = info;
        return info;
    }

    /**
     * The code argument is a threshold checked against the cached code. The fetch runs
     * asynchronously, so the cached values have not changed yet when this method returns.
     */
    public static void requestInfo(Context ctx, int code) {
        if (!shouldRequest(ctx, code)) {
            return;
        }
        String taskName = NPStringFog.decode("");
        ExceptionSafeTask task = new ExceptionSafeTask(taskName) {
            @Override
            public void doWork() {
                String tag = NPStringFog.decode("");
                try {
                    String resp = fetchInfo(ctx);
                    if (TextUtils.isEmpty(resp)) {
                        // Outcome codes: 15 for no response, 19 for an empty encoded field, 18 for
                        // saved, 17 when saving failed or the data was rejected, and 16 for an
                        // exception.
                        EventCache.getInstance().reportCode(15);
                        return;
                    }
                    synchronized (ServerInfo.class) {
                        JSONObject json = new JSONObject(resp);
                        int status = json.optInt("", 0);
                        String encoded = json.optString(NPStringFog.decode(""), "");
                        if (TextUtils.isEmpty(encoded)) {
                            EventCache.getInstance().reportCode(19);
                            return;
                        }
                        String decoded = CipherUtil.decrypt(encoded, CoreBootstrap.buildTag);
                        // The data is accepted only if it decrypts to a non-empty string and the
                        // status is positive. Example: a status of 0 reports 17 and leaves
                        // cachedCode at its earlier value, even though cachedInfo was already
                        // cleared.
                        if (!TextUtils.isEmpty(decoded) && status > 0) {
                            setCachedInfo(decoded);
                            setCachedCode(status);
                            // The whole response object is saved, not the decrypted text;
                            // loadCache decrypts the encoded field again when it reads the file.
                            boolean saved = FileUtils.saveJsonObject(
                                    NPStringFog.decode(""), json);
                            EventCache.getInstance().reportCode(saved ? 18 : 17);
                            Logger2.debug(NPStringFog.decode(""),
                                    "" + (saved ? NPStringFog.decode("") : NPStringFog.decode("")));
                        } else {
                            EventCache.getInstance().reportCode(17);
                        }
                    }
                } catch (Throwable t) {
                    EventCache.getInstance().reportCode(16);
                    Logger2.warn(tag,
                            NPStringFog.decode("") + t.getMessage());
                }
            }
        };
        ExecutorManager.execute(NPStringFog.decode(""), task);
    }

    public static int getCachedCode() {
        loadCache();
        return cachedCode != null ? cachedCode : 0;
    }

    /**
     * Tries the URLs in order and skips empty ones. A code-0 reply with a body ends the loop: it
     * returns the body only when its status field is 200, and otherwise returns null without
     * trying the next URL. A non-zero code or an empty body moves on to the next URL.
     */
    private static String fetchFromServer(Context ctx) {
        String tag = NPStringFog.decode("");
        try {
            String key = AppInfoHelper.getAppKey(ctx);
            if (TextUtils.isEmpty(key)) {
                Logger2.warn(tag, NPStringFog.decode(""));
                return null;
            }
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    Logger2.warn(tag, "");
                } else {
                    JSONObject body = new JSONObject();
                    body.put(NPStringFog.decode(""), key);
                    body.put(NPStringFog.decode(""), CoreBootstrap.versionName);
                    body.put(NPStringFog.decode(""), 0);
                    HttpResponse2 resp = HttpPoster.postEncrypted(
                            url, body.toString(), ctx, true, 3, 2);
                    Logger2.debug(tag,
                            ""
                            + resp.getCode()
                            + NPStringFog.decode("")
                            + url
                            + NPStringFog.decode("")
                            + resp.getBody());
                    if (resp.getCode() == 0) {
                        String bodyStr = resp.getBody();
                        if (!TextUtils.isEmpty(bodyStr)) {
                            JSONObject respJson = new JSONObject(bodyStr);
                            return respJson.optInt(NPStringFog.decode("")) == 200 ? bodyStr : null;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger2.warn(tag, NPStringFog.decode("") + t.getMessage());
        }
        return null;
    }

    /**
     * Example: with a threshold of 3, a cached code of 3 returns false and a code of 2 continues.
     * Side effects happen here before any fetch: the SDK is disabled, cachedInfo is cleared and
     * the file is deleted, while cachedCode is left in place.
     */
    private static boolean shouldRequest(Context ctx, int threshold) {
        boolean req = PrefsStore.readValue(ctx,
                ConfigEntry.createFalseFlagSectionEntry()).booleanValue();
        if (!req) {
            Logger2.debug(NPStringFog.decode(""),
                    "");
            return false;
        }
        int code = getCachedCode();
        if (code >= threshold) {
            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode("") + code
                    + NPStringFog.decode("") + threshold);
            return false;
        }
        RegisterHelper.setSdkEnabled(false);
        synchronized (ServerInfo.class) {
            cachedInfo = null;
            FileUtils.deleteFileByName(NPStringFog.decode(""));
            Logger2.debug(NPStringFog.decode(""),
                    "");
            return true;
        }
    }

    /**
     * Reads the file only when both the code and the info are unset, so a leftover cachedCode on
     * its own stops any reload. When the encoded field is empty nothing is cached, and each later
     * call reads the file again.
     */
    private static void loadCache() {
        boolean empty = cachedCode == null && TextUtils.isEmpty(cachedInfo);
        if (!empty) {
            return;
        }
        JSONObject json;
        synchronized (ServerInfo.class) {
            ContextHolder.getContext(null);
            json = FileUtils.readJsonObject(NPStringFog.decode(""));
            if (json == null || "".equals(json.toString())) {
                return;
            }
        }
        // Decryption runs outside the lock, so another thread can see cachedInfo set before
        // cachedCode.
        String encoded = json.optString(NPStringFog.decode(""), "");
        if (!TextUtils.isEmpty(encoded)) {
            cachedInfo = CipherUtil.decrypt(encoded, CoreBootstrap.buildTag);
            cachedCode = json.optInt("", 0);
        }
    }
}
