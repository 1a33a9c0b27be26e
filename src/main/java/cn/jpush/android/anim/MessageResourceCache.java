/*
 * Downloads the remote resources that a push message points to into local files and rewrites the
 * message to use the local paths, returning null when the message should be dropped.
 * replaceLocalResources handles a URL in the message's raw JSON, and for code 10 one inside a
 * nested object, through cacheRemoteFile, which writes into a per-message directory once
 * isInsideDirectory accepts the resolved path. cacheMessageResources fetches the text behind
 * actionText and stores it in a file cache described by a JSON index, which loadCacheIndex reads
 * and saveCacheIndex writes back. The index is trimmed to 20 entries, and the files of the oldest
 * are deleted. It then downloads the tagList resources through cacheResourceList and records their
 * paths in trackingJson; because the index lives on disk, each call reloads it before use.
 */
package cn.jpush.android.anim;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.cache.PushCache;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.http.HttpFetcher;
import cn.jpush.android.util.AppEnvUtils;
import cn.jpush.android.util.BitmapCompressor;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.IoUtils;
import cn.jpush.android.helper.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * Has only static methods and no fields, so every call works from its arguments, the fetched data
 * and files on disk.
 */
public class MessageResourceCache {

    /**
     * Returns the same message with rawJson rewritten to local paths, the unchanged message when
     * the JSON can't be processed, or null when a download fails or the type is unsupported and
     * the message is dropped.
     */
    public static PushMessage replaceLocalResources(Context context, PushMessage pushMsg) {
        String tag = "";
        int changed = 0;
        try {
            // The message is edited as parsed JSON and serialized back only at the end, so an
            // exception partway through leaves rawJson as it was, even if a local path was already
            // put into setting.
            JSONObject setting = new JSONObject(pushMsg.rawJson);
            String imageUrlKey = NPStringFog.decode("");
            if (setting.has(imageUrlKey)) {
                String tempStr = setting.optString(imageUrlKey);
                if (!TextUtils.isEmpty(tempStr)) {
                    Logger.d(tag, NPStringFog.decode("") + tempStr);
                    // Only values starting with the checked prefix are downloaded; any other
                    // non-empty value is left in place and processing continues.
                    if (tempStr.startsWith(NPStringFog.decode(""))) {
                        if (AppEnvUtils.hasSupportedContentType(tempStr, true)) {
                            // cacheRemoteFile returns the local path or null, never throwing, so
                            // an empty result is the only failure signal here.
                            String cachedPath = cacheRemoteFile(context, tempStr, pushMsg.msgId);
                            Logger.d(tag, NPStringFog.decode("") + cachedPath);
                            if (!TextUtils.isEmpty(cachedPath)) {
                                setting.put(imageUrlKey, cachedPath);
                                changed = 1;
                            } else {
                                // Whether deleteCachedResource clears a fetcher cache entry or
                                // reports and drops the message, the result is null.
                                deleteCachedResource(context, tempStr, pushMsg.msgId);
                                return null;
                            }
                        } else if (10 != pushMsg.msgCode) {
                            Logger.d(tag, NPStringFog.decode(""));
                            StatsReporter.report(context, pushMsg.msgId, 3008L, 4);
                            PushCache.getInstance().remove(pushMsg.msgId);
                            return null;
                        }
                    }
                }
            }

            // The nested object is handled only for code 10, and here an unsupported type drops
            // the message for every code that reaches it.
            if (10 == pushMsg.msgCode && setting.has(NPStringFog.decode(""))) {
                JSONObject card = setting.getJSONObject(NPStringFog.decode(""));
                String cardKey = "";
                if (card.has(cardKey)) {
                    String tempStr = card.optString(cardKey);
                    if (!TextUtils.isEmpty(tempStr)) {
                        Logger.d(tag, NPStringFog.decode("") + tempStr);
                        if (tempStr.startsWith(NPStringFog.decode(""))) {
                            if (AppEnvUtils.hasSupportedContentType(tempStr, true)) {
                                String cachedPath = cacheRemoteFile(context, tempStr, pushMsg.msgId);
                                Logger.d(tag, NPStringFog.decode("") + cachedPath);
                                if (!TextUtils.isEmpty(cachedPath)) {
                                    card.put(cardKey, cachedPath);
                                    changed = 1;
                                } else {
                                    deleteCachedResource(context, tempStr, pushMsg.msgId);
                                    return null;
                                }
                            } else {
                                StatsReporter.report(context, pushMsg.msgId, 3008L, 4);
                                Logger.d(tag, NPStringFog.decode(""));
                                PushCache.getInstance().remove(pushMsg.msgId);
                                return null;
                            }
                        }
                    }
                }
            }

            // Re-serializing only when a path was replaced keeps rawJson byte-for-byte unchanged
            // when nothing was downloaded.
            if (changed != 0) {
                pushMsg.rawJson = setting.toString();
            }
        } catch (Throwable e) {
            Logger.w(tag, NPStringFog.decode("") + e.getMessage());
        }

        return pushMsg;
    }

    /**
     * Returns the absolute path of the written file, or null on a failed fetch, a name that
     * escapes the directory, a failed write or any exception.
     */
    private static String cacheRemoteFile(Context context, String msgUrl, String msgId) {
        String tag = NPStringFog.decode("");
        String result = null;
        try {
            // Passes 3 and a size of 3 * 1024 * 1024 = 3,145,728 bytes; a null result counts as a
            // failed fetch.
            byte[] bytes = HttpFetcher.fetchBytesRetry(msgUrl, 3, 3 * 1024 * 1024, true);
            if (bytes != null) {
                try {
                    Logger.d(tag, NPStringFog.decode("") + msgUrl);
                    String targetFile;
                    // A URL with either prefix is turned into a file name by buildFileName;
                    // anything else is appended to the directory verbatim, which is why the
                    // containment check below is needed.
                    if (msgUrl.startsWith(NPStringFog.decode("")) || msgUrl.startsWith(NPStringFog.decode(""))) {
                        targetFile = FileUtils.buildFileName(msgUrl, true);
                    } else {
                        targetFile = msgUrl;
                    }

                    // The directory name includes msgId, so resources of different messages are
                    // written to separate directories.
                    String cacheDir = FileUtils.prepareDirectory(context,
                            NPStringFog.decode("") + msgId, 0, true);
                    String fullPath = cacheDir + targetFile;
                    // For example, with cacheDir "/c/m1/" and targetFile "../x", the canonical
                    // path is "/c/x", which lacks the prefix "/c/m1/", so nothing is written and
                    // null is returned.
                    if (!isInsideDirectory(cacheDir, fullPath)) {
                        Logger.w(tag, NPStringFog.decode("") + fullPath);
                        return null;
                    }

                    boolean success = FileUtils.writeBytesChecked(fullPath, bytes);
                    if (success) {
                        Logger.d(tag, NPStringFog.decode("") + fullPath);
                        Logger.d(tag, NPStringFog.decode("") + Uri.fromFile(new File(targetFile)));
                        // result is assigned after compression, so if compressImage throws, the
                        // inner catch logs it and null is returned although the file stays on
                        // disk.
                        BitmapCompressor.compressImage(fullPath, msgUrl);
                        result = fullPath;
                    } else {
                        Logger.v(tag, NPStringFog.decode("") + fullPath + NPStringFog.decode("") + success);
                    }
                } catch (Throwable e) {
                    Logger.ww(tag, NPStringFog.decode(""), e);
                }
            } else {
                Logger.w(tag, NPStringFog.decode("") + msgUrl);
            }
        } catch (Throwable e) {
            Logger.w(tag, NPStringFog.decode("") + e.getMessage());
        }

        return result;
    }

    /**
     * Passes true as the last argument; this is the form cacheMessageResources calls.
     */
    private static ArrayList<String> cacheResourceList(ArrayList<String> srcList,
            Context context, String baseUrl, String msgId) {
        return cacheResourceList(srcList, context, baseUrl, msgId, true);
    }

    /**
     * Both paths are made canonical, so ".." segments and links are resolved before comparing. The
     * separator is appended so that a sibling with a longer name, such as "/c/res2/a" against
     * "/c/res", does not match. A path equal to dir itself is rejected. Null input gives false,
     * and an IOException from getCanonicalPath reaches the caller's catch.
     */
    private static boolean isInsideDirectory(String dir, String path) throws IOException {
        if (dir == null || path == null) {
            return false;
        }
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    // Returns null if any resource could not be fetched or an error occurred.
    private static ArrayList<String> cacheResourceList(ArrayList<String> srcList,
            Context context, String baseUrl, String msgId, boolean sdcardFirst) {
        // success becomes true when the loop starts or the call has nothing to do, and each failed
        // item clears it. The loop still goes on, so files written before or after a failure stay
        // on disk even when null is returned.
        boolean success = false;
        ArrayList<String> result = new ArrayList<String>();
        String tag = NPStringFog.decode("");
        Logger.v(tag, NPStringFog.decode("") + baseUrl);
        try {
            // A baseUrl that fails matchesPattern, a null context, an empty srcList or an empty
            // msgId all yield an empty list rather than null, which the caller treats as success.
            if (AppEnvUtils.matchesPattern(baseUrl)) {
                if (context != null && srcList.size() > 0 &&
                        !TextUtils.isEmpty(msgId)) {
                    success = true;
                    for (String str : srcList) {
                        String url;
                        if (!TextUtils.isEmpty(str) &&
                                !str.startsWith("") &&
                                !str.startsWith(NPStringFog.decode(""))) {
                            url = baseUrl + str;
                        } else {
                            url = str;
                        }
                        if (AppEnvUtils.hasSupportedContentType(url, false)) {
                            // Passes 3 and a size of 1 * 1024 * 1024 = 1,048,576 bytes, a third of
                            // the limit cacheRemoteFile uses.
                            byte[] bytes = HttpFetcher.fetchBytes(url, 3, 1 * 1024 * 1024);
                            if (bytes != null) {
                                try {
                                    Logger.d(tag, NPStringFog.decode("") + str);
                                    String targetFile = str;
                                    if (targetFile.startsWith("") ||
                                            targetFile.startsWith(NPStringFog.decode(""))) {
                                        targetFile = FileUtils.buildFileName(targetFile, false);
                                    }

                                    // Unlike cacheRemoteFile, the directory name here does not
                                    // include msgId, so msgId only serves the emptiness check
                                    // above.
                                    String cacheDir = FileUtils.prepareDirectory(context,
                                            NPStringFog.decode(""), 0, sdcardFirst);
                                    String fullPath = cacheDir + targetFile;
                                    // An entry that resolves outside the directory fails the whole
                                    // call but does not stop the remaining entries from being
                                    // written.
                                    if (!isInsideDirectory(cacheDir, fullPath)) {
                                        success = false;
                                        Logger.w(tag, NPStringFog.decode("") + fullPath);
                                        continue;
                                    }

                                    boolean res = FileUtils.writeBytesChecked(fullPath, bytes);
                                    if (res) {
                                        result.add(fullPath);
                                        Logger.d(tag, NPStringFog.decode("") + fullPath);
                                    }
                                    Logger.v(tag, NPStringFog.decode("") + fullPath + NPStringFog.decode("") + res);
                                } catch (Throwable e) {
                                    Logger.ww(tag, NPStringFog.decode(""), e);
                                    success = false;
                                }
                            } else {
                                success = false;
                                Logger.w(tag, NPStringFog.decode("") + url);
                            }
                        } else {
                            success = false;
                            Logger.w(tag, NPStringFog.decode("") + url + NPStringFog.decode(""));
                        }
                    }
                    Logger.i(tag, NPStringFog.decode("") + result.toString());
                } else {
                    success = true;
                }
            } else {
                success = true;
            }
        } catch (Throwable e) {
            success = false;
            Logger.w(tag, NPStringFog.decode("") + e.getMessage());
        }
        // Any recorded failure discards the collected paths, so the caller gets either the full
        // list or null.
        if (!success) {
            result = null;
        }
        return result;
    }

    /**
     * Returns the message with blurStyle and possibly trackingJson filled in, null when the page
     * text or any tagList resource can't be fetched, or the message as modified so far if an
     * exception occurs.
     */
    public static PushMessage cacheMessageResources(Context context, PushMessage pushMsg) {
        String tag = NPStringFog.decode("");
        try {
            // The key is fontColor when it is set, otherwise a digest of actionText, so messages
            // with the same URL and no fontColor share one cache entry.
            String key = pushMsg.fontColor;
            if(TextUtils.isEmpty(key))
                key = AppEnvUtils.digestString(pushMsg.actionText);
            String msgId = pushMsg.msgId;

            LinkedHashMap<String, cn.jpush.android.message.PushMessage> map = loadCacheIndex(context);
            cn.jpush.android.message.PushMessage pushMessage = map.get(key);
            String content = "";

            // On a hit whose file still exists, the file is reused and its time is refreshed in
            // the index and as the file's modification time, so the trimming in saveCacheIndex
            // treats it as recent. A hit whose file is gone is dropped. Either way the index is
            // saved.
            if (pushMessage != null) {
                if (FileUtils.fileExists(pushMessage.content)) {
                    content = pushMessage.content;
                    pushMsg.blurStyle = NPStringFog.decode("") + pushMessage.content;

                    pushMessage.time = System.currentTimeMillis();

                    // 修改文件的修改时间   File.setLastModified(value)
                    boolean r = new File(pushMessage.content).setLastModified(pushMessage.time);

                    Logger.d(tag, "" + key +
                            NPStringFog.decode("") + pushMessage.content +
                            NPStringFog.decode("") + map.values().size() +
                            NPStringFog.decode("") + r);
                } else {
                    map.remove(key);
                    Logger.d(tag, NPStringFog.decode(""));
                }
                saveCacheIndex(context, map);
            }
            String url = pushMsg.actionText;
            // content stays empty on a miss or a stale entry, and only then is the text fetched.
            if (TextUtils.isEmpty(content)) {
                boolean blur_url = true;
                String temp = "";
                Logger.d(tag, NPStringFog.decode("") + url);
                if (!TextUtils.isEmpty(url)) {
                    // Passes 5 and 5000L; an empty response is treated as a failed fetch.
                    temp = HttpFetcher.fetchString(url, 5, 5000L);
                    if (TextUtils.isEmpty(temp))
                        blur_url = false;
                } else {
                    blur_url = false;
                    Logger.w(tag, NPStringFog.decode(""));
                }
                // The file name is the cache directory plus the key plus a fixed suffix, so a
                // later call with the same key finds the same file through the index.
                if (blur_url) {
                    String fileName = FileUtils.getCachedDirectory(context, NPStringFog.decode(""), 20) + key
                            + NPStringFog.decode("");
                    Logger.d(tag, NPStringFog.decode("") + fileName);
                    boolean fileSuccess = FileUtils.writeText(fileName, temp);
                    if (fileSuccess) {
                        pushMsg.blurStyle = NPStringFog.decode("") + fileName;
                        Logger.d(tag, NPStringFog.decode("") + key + NPStringFog.decode("") + pushMsg.blurStyle);
                        map.put(key, cn.jpush.android.message.PushMessage.of(key, fileName, System.currentTimeMillis()));
                        saveCacheIndex(context, map);
                    } else {
                        // If the write fails, blurStyle falls back to the raw URL and no index
                        // entry is added.
                        pushMsg.blurStyle = pushMsg.actionText;
                    }
                } else {
                    Logger.w(tag, NPStringFog.decode(""));
                    // With no URL or an empty response, the message is dropped.
                    return null;
                }
            }

            if (pushMsg.tagList.size() > 0) {
                Logger.d(tag, NPStringFog.decode("") + pushMsg.tagList.toString());
                // baseUrl keeps everything up to and including the last delimiter; if there is
                // none, lastIdx is -1 and baseUrl is empty.
                int lastIdx = url.lastIndexOf(NPStringFog.decode(""));
                String baseUrl = url.substring(0, lastIdx + 1);
                ArrayList<String> imageList = cacheResourceList(pushMsg.tagList, context, baseUrl, msgId);
                // Null means at least one resource failed, so the message is dropped. A message
                // served from cache with a null actionText throws at lastIndexOf instead and is
                // returned through the outer catch.
                if(imageList == null) {
                    Logger.w(tag, NPStringFog.decode(""));
                    return null;
                } else {
                    Logger.d(tag, NPStringFog.decode(""));
                    String jsonStr = pushMsg.trackingJson;
                    try {
                        JSONObject jo = new JSONObject(jsonStr);
                        for(int i = 0; i < imageList.size(); i++) {
                            String tagStr = NPStringFog.decode("");
                            // Keys are numbered from 1, so two paths are stored under the tag
                            // string followed by "1" and "2".
                            jo.put(tagStr + (i + 1), imageList.get(i));
                        }
                        pushMsg.trackingJson = jo.toString();
                        Logger.d(tag, NPStringFog.decode("") + pushMsg.trackingJson);
                    } catch (Throwable e) {
                        // If trackingJson can't be parsed or updated, it is restored and the
                        // message is still returned.
                        pushMsg.trackingJson = jsonStr;
                        Logger.w(tag, NPStringFog.decode("") + e.getMessage());
                    }
                }
            } else {
                Logger.d(tag, NPStringFog.decode(""));
            }
        } catch (Throwable e) {
            // errors are ignored; the message is returned
        }
        return pushMsg;
    }

    /**
     * Returns an empty map when context is null, the index file is missing, or reading fails
     * before any entry is added. A failure midway keeps the entries already read.
     */
    private static LinkedHashMap<String, cn.jpush.android.message.PushMessage> loadCacheIndex(Context context) {
        LinkedHashMap<String, cn.jpush.android.message.PushMessage> result = new LinkedHashMap<>();
        String tag = NPStringFog.decode("");
        if (context == null) {
            Logger.w(tag, NPStringFog.decode(""));
            return result;
        }

        FileInputStream inputStream = null;
        try {
            File file = FileUtils.getFile(context, NPStringFog.decode(""));
            if (file != null && file.exists()) {
                inputStream = new FileInputStream(file);
                byte[] bytes = IoUtils.readBytes(inputStream);
                // new String(bytes) decodes with the platform default charset.
                JSONObject jsonObject = new JSONObject(new String(bytes));
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    cn.jpush.android.message.PushMessage cacheMessage = cn.jpush.android.message.PushMessage.fromJson(jsonObject.getJSONObject(key));
                    if (null != cacheMessage) {
                        // The map is keyed by each entry's title rather than by its JSON key.
                        // Entries that fromJson rejects are skipped, and a later entry with the
                        // same title replaces an earlier one.
                        result.put(cacheMessage.title, cacheMessage);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.w(tag, NPStringFog.decode("") + e.getMessage());
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return result;
    }

    /**
     * Builds a new map ordered from newest to oldest by time; the input map is not changed. For
     * example, times 100, 300 and 200 come out as 300, 200, 100. An exception during sorting
     * returns an empty map.
     */
    public static LinkedHashMap<String, cn.jpush.android.message.PushMessage> sortByTimestamp(LinkedHashMap<String, cn.jpush.android.message.PushMessage> unsortMap) {
        LinkedHashMap<String, cn.jpush.android.message.PushMessage> sortedHashMap = new LinkedHashMap<>();
        try {
            Set<Map.Entry<String, cn.jpush.android.message.PushMessage>> entryset = unsortMap.entrySet();
            List<Map.Entry<String, cn.jpush.android.message.PushMessage>> lst = new ArrayList<>(entryset);
            // newest entries first
            Collections.sort(lst, new Comparator<Map.Entry<String, cn.jpush.android.message.PushMessage>>() {
                @Override
                public int compare(Map.Entry<String, cn.jpush.android.message.PushMessage> obj1, Map.Entry<String, cn.jpush.android.message.PushMessage> obj2) {
                    // A positive result when obj2 is newer places obj2 first, giving descending
                    // order; equal times keep their input order because Collections.sort is
                    // stable.
                    if (obj2.getValue().time > obj1.getValue().time) {
                        return 1;
                    } else if (obj2.getValue().time < obj1.getValue().time) {
                        return -1;
                    }
                    return 0;
                }
            });
            for (Map.Entry<String, cn.jpush.android.message.PushMessage> entry : lst) {
                sortedHashMap.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }
        return sortedHashMap;
    }

    /**
     * Writes at most 20 entries to the index file and deletes the content files of any entries
     * beyond that. The map passed in is not trimmed.
     */
    private static void saveCacheIndex(Context context, LinkedHashMap<String, cn.jpush.android.message.PushMessage> map) {
        String tag = NPStringFog.decode("");
        try {
            File file = FileUtils.getFile(context, "");
            if (file == null) {
                Logger.w(tag, NPStringFog.decode(""));
                return;
            }

            JSONObject jsonObject = new JSONObject();
            LinkedHashMap<String, cn.jpush.android.message.PushMessage> range = map;
            // Sorting happens only above 20 entries; at 20 or fewer the insertion order is written
            // and nothing is deleted. With 22 entries, the two oldest are dropped and their files
            // removed.
            if (range.size() > 20) {
                range = sortByTimestamp(range);
            }
            Iterator<Map.Entry<String, cn.jpush.android.message.PushMessage>> iterator = range.entrySet().iterator();
            int i = 0;

            // only the first 20 entries are kept; the files of the others are deleted
            while (iterator.hasNext()) {
                Map.Entry<String, cn.jpush.android.message.PushMessage> entry = iterator.next();
                cn.jpush.android.message.PushMessage value = entry.getValue();
                // Entries past the first 20 are left out of the JSON, and their files are deleted
                // only if they exist as regular files.
                if (i < 20) {
                    jsonObject.put(entry.getKey(), value.toJson());
                } else {
                    String fileName = value.content;
                    File file1 = new File(fileName);
                    if (file1.exists() && file1.isFile()) {
                        file1.delete();
                        Logger.d(tag, NPStringFog.decode("") + fileName + NPStringFog.decode("") + "");
                    }
                }
                i++;
            }

            Logger.d(tag, NPStringFog.decode("") + jsonObject.toString() + NPStringFog.decode("") + range.values().size());
            // The whole index is rewritten from the JSON string each time, so entries left out
            // above disappear from disk.
            FileUtils.writeString(file.getAbsolutePath(), jsonObject.toString());
        } catch (Throwable e) {
            Logger.w(tag, NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * Called after a failed download with the same URL and msgId that replaceLocalResources was
     * using.
     */
    private static void deleteCachedResource(Context context, String url, String msgId) {
        String tag = "";
        Logger.d(tag, NPStringFog.decode(""));
        String checkFileUrl = HttpFetcher.getCached(url);
        Logger.d(tag, NPStringFog.decode("") + checkFileUrl);
        // If the fetcher holds a cached copy for the URL, only that copy is removed. Otherwise the
        // failure is reported with 3008 and 4, and msgId is removed from PushCache.
        if (!TextUtils.isEmpty(checkFileUrl)) {
            Logger.d(tag, NPStringFog.decode(""));
            HttpFetcher.removeCached(url);
        } else {
            Logger.d(tag, NPStringFog.decode(""));
            StatsReporter.report(context, msgId, 3008L, 4);
            PushCache.getInstance().remove(msgId);
        }
    }

}
