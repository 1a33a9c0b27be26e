/*
 * Keeps JSON report files in cache folders under the app's files directory, one base folder per
 * process and one folder per device-info value inside it. Writers get files named by a random UUID
 * through newCacheFile or writeCacheFile. A cleanup pass runs scheduleCacheCleanup, then cleanAll,
 * then cleanAllDirs, and it visits every subfolder of the cache root in turn. For each one it
 * merges files, sends what remains through ReportSender and trims the folder by size. The shared
 * inUseFiles map marks files already handed to a send, so the later merge and send steps skip
 * them. The cleaning flag is set while a pass runs.
 */
package cn.jiguang.cache3;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.client.ServiceHelper;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.JsonUtils;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CacheFileManager {
    /**
     * Suffix taken from the process name, worked out once by getBaseDir; it stays null while the
     * process name comes back empty.
     */
    private static String processName;

    /**
     * Cached absolute base folder; set only when FileUtils.getFileInFilesDir returns a file, so a
     * null result makes getBaseDir try again on the next call.
     */
    private static String cacheRoot;

    /**
     * A file counts as in use only while it maps to TRUE; markInUse adds it and unmarkInUse
     * removes it, and reportCacheFiles and mergeByKey skip such files.
     */
    private static ConcurrentHashMap<File, Boolean> inUseFiles;

    /**
     * True only inside cleanAllDirs, which clears it in its finally block.
     */
    private static final AtomicBoolean cleaning;

    static {
        inUseFiles = new ConcurrentHashMap<>();
        cleaning = new AtomicBoolean(false);
    }

    /**
     * subDir is appended straight after the device-info folder with no separator between them, so
     * it must start with one; the file itself is not created here.
     */
    public static File newCacheFile(Context context, String subDir) {
        String path = getCacheRoot(context) + subDir + File.separator + UUID.randomUUID().toString();
        return new File(path);
    }

    /**
     * The file is marked before its data is written, so reportCacheFiles and mergeByKey ignore it
     * even while the write is still going on; it stays marked until unmarkInUse is called.
     */
    public static File writeCacheFile(Context context, String subDir, JSONObject data, boolean markInUse) {
        File file = newCacheFile(context, subDir);
        if (markInUse) {
            markInUse(file);
        }
        FileUtils.writeEncodedToFile(file, data.toString());
        return file;
    }

    /**
     * Passes any name whose length is not 24 and that differs from one fixed name; for example, a
     * 36-character UUID name passes and a 24-character name is rejected.
     */
    public static FileFilter getUnfinishedFileFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return (file.getName().length() != 24 && !file.getName().equals(obfuse.NPStringFog.decode("")));
            }
        };
    }

    /**
     * For each matching entry under the files directory, deletes a fixed child inside it, then
     * renames the entry into a sibling folder named after the device info and creates that folder
     * first if needed; an error on one entry is logged and the loop goes on to the next.
     */
    public static void relocateFiles(Context context) {
        int i = 1;
        FileUtils.FileMatchFilter fileMatchFilter = new FileUtils.FileMatchFilter(false, true, obfuse.NPStringFog.decode(""), i);
        String str = AnalyticsHelper.getDeviceInfo(context);
        File[] listFilesFiltered = FileUtils.listFilesFiltered(context.getFilesDir(), fileMatchFilter, getUnfinishedFileFilter());
        if (listFilesFiltered == null) {
            return;
        }
        int len = listFilesFiltered.length;
        int i2 = 0;
        while (i2 < len) {
            File file = listFilesFiltered[i2];
            try {
                FileUtils.deleteRecursively(new File(file, obfuse.NPStringFog.decode("")));
                File file2 = new File(file.getParent() + File.separator + str + File.separator + file.getName());
                if (!file2.getParentFile().exists()) {
                    file2.getParentFile().mkdirs();
                }
                file.renameTo(file2);
            } catch (Throwable e) {
                Logger2.debug("", obfuse.NPStringFog.decode("") + e);
            }
            i2++;
        }
    }

    /**
     * Does nothing while the stored long value, which ReportConfigFetcher sends as uid, is 0.
     * Otherwise it takes the files in the folder that are not in use, newest first, and handles
     * each one: a file whose JSON can't be read is deleted, and any other file is marked in use
     * and sent to the targets parsed from its own JSON.
     */
    private static void reportCacheFiles(Context context, File dir) {
        String logTag = obfuse.NPStringFog.decode("");
        if (PrefsStore.readValue(context, ConfigEntry.createZeroLongChainEntry()).longValue() == 0) {
            Logger2.debug(logTag, obfuse.NPStringFog.decode(""));
            return;
        }
        File[] listFilesFiltered = FileUtils.listFilesFiltered(dir, FileUtils.FileMatchFilter.filesOnly);
        if (listFilesFiltered != null) {
            if (listFilesFiltered.length == 0) return;
            List<File> copyFiles = new LinkedList();
            for (File file : listFilesFiltered) {
                if (!Boolean.TRUE.equals(inUseFiles.get(file))) {
                    copyFiles.add(file);
                }
            }
            if (copyFiles.isEmpty()) {
                return;
            }
            Logger2.debug(logTag, obfuse.NPStringFog.decode("") + getFileLabel(dir) + obfuse.NPStringFog.decode("") + copyFiles.size() + obfuse.NPStringFog.decode(""));
            // A negative diff means o1 is older, and the comparator then returns 1, so newer files
            // come first. For example, with o1 at 100 and o2 at 200, diff is -100 and o2 sorts
            // ahead of o1.
            Collections.sort(copyFiles, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    long diff = o1.lastModified() - o2.lastModified();
                    if (diff < 0) return 1;
                    if (diff == 0) return 0;
                    return -1;
                }
            });
            for (File file : copyFiles) {
                try {
                    JSONObject json = ReportCache.readJson(file);
                    if (json == null) {
                        FileUtils.deleteRecursively(file);
                        continue;
                    }
                    markInUse(file);
                    Set<String> targets = ReportSender.parseSet(json);
                    Logger2.debug(logTag, obfuse.NPStringFog.decode("") + targets);
                    // A send result of -2 stops this folder's pass at once; the older files left
                    // over wait for the next cleanup.
                    if (ReportSender.send(context, targets, json, file, null) == -2) return;
                } catch (Throwable th) {
                    Logger2.warn(logTag, "" + th);
                }
            }
        }
    }

    /**
     * Slot 0 always holds the fixed match filter and slots 1 onward hold one directory-name filter
     * per name; with no names the array has just one slot. Every entry returned under the files
     * directory is deleted recursively.
     */
    public static void deleteFiles(Context context, String... dirNames) {
        FileFilter[] filterArr;
        if (dirNames == null || dirNames.length == 0) {
            filterArr = new FileFilter[1];
        } else {
            filterArr = new FileFilter[(dirNames.length + 1)];
            for (int i = 0; i < dirNames.length; i++) {
                filterArr[i + 1] = FileUtils.FileMatchFilter.forDirectoryName(dirNames[i]);
            }
        }
        filterArr[0] = new FileUtils.FileMatchFilter(false, true, obfuse.NPStringFog.decode(""), 1);
        File[] fileArr = FileUtils.listFilesFiltered(context.getFilesDir(), filterArr);
        if (fileArr != null) {
            for (File fileRecursively : fileArr) {
                FileUtils.deleteRecursively(fileRecursively);
            }
        }
    }

    public static void unmarkInUse(File file) {
        if (file != null) {
            inUseFiles.remove(file);
        }
    }

    /**
     * Holds "uid", four fixed keys and every key that wrapSdkVersionInfo writes into an empty JSON
     * object; mergeByKey loads files filtered by this set.
     */
    private static Set<String> buildKnownKeys() {
        Set<String> keys = new HashSet();
        keys.add("uid");
        keys.add(obfuse.NPStringFog.decode(""));
        keys.add(obfuse.NPStringFog.decode(""));
        keys.add(obfuse.NPStringFog.decode(""));
        keys.add(obfuse.NPStringFog.decode(""));
        JSONObject versionJson = new JSONObject();
        ActionManager.getInstance().wrapSdkVersionInfo(versionJson);
        for (Iterator<String> it = versionJson.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    /**
     * Returns at once while a pass is running. The two branches differ only in the task name: one
     * is used when the service name is empty or this process is not the one named after the
     * package, and the other in all other cases. Both run cleanAll on the executor.
     */
    public static void scheduleCacheCleanup(final Context context) {
        if (cleaning.get()) {
            Logger2.debug(obfuse.NPStringFog.decode(""), "");
            return;
        }
        String taskName;
        ExceptionSafeTask exceptionSafeTask;
        if (TextUtils.isEmpty(ServiceHelper.getServiceName(context)) || !context.getPackageName().equals(DeviceInfo.getProcessName(context))) {
            taskName = obfuse.NPStringFog.decode("");
            exceptionSafeTask = new ExceptionSafeTask(obfuse.NPStringFog.decode("")) {
                @Override
                public void doWork() {
                    CacheFileManager.cleanAll(context);
                }
            };
        } else {
            taskName = obfuse.NPStringFog.decode("");
            exceptionSafeTask = new ExceptionSafeTask(obfuse.NPStringFog.decode("")) {
                @Override
                public void doWork() {
                    CacheFileManager.cleanAll(context);
                }
            };
        }
        ExecutorManager.execute(taskName, exceptionSafeTask);
    }

    /**
     * Folds every file in a fixed child folder into outFile. Each file is loaded together with the
     * request body, and when accum.merge returns false the newly loaded file becomes the
     * accumulator. A final merge with null flushes the last accumulator. Nothing happens when the
     * body is empty, and any error is logged.
     */
    private static void mergeCacheFiles(Context context, File dir) {
        String logTag = obfuse.NPStringFog.decode("");
        try {
            JSONObject body = ReportSender.buildRequestBody(context);
            if (JsonUtils.isEmpty(body)) return;
            File[] files = FileUtils.listFilesFiltered(new File(dir, obfuse.NPStringFog.decode("")), FileUtils.FileMatchFilter.filesOnly);
            if (files != null) {
                if (files.length == 0) return;
                Logger2.debug(logTag, obfuse.NPStringFog.decode("") + getFileLabel(dir) + obfuse.NPStringFog.decode("") + files.length + obfuse.NPStringFog.decode(""));
                File outFile = new File(dir, obfuse.NPStringFog.decode(""));
                // The first file may load as null; the first later file that loads then becomes
                // the accumulator.
                ReportCache accum = ReportCache.loadMerged(files[0], body);
                for (int i = 1; i < files.length; i++) {
                    ReportCache merged = ReportCache.loadMerged(files[i], body);
                    if (merged == null) continue;
                    if (accum == null || !accum.merge(merged, outFile)) {
                        accum = merged;
                    }
                }
                if (accum != null) {
                    accum.merge(null, outFile);
                    return;
                }
            }
        } catch (Throwable th) {
            Logger2.warn(logTag, obfuse.NPStringFog.decode("") + th);
        }
    }

    private static void markInUse(File file) {
        if (file != null) {
            inUseFiles.put(file, Boolean.TRUE);
        }
    }

    public static void cleanAll(Context context) {
        cleanAllDirs(context);
    }

    /**
     * Handles one device folder in a fixed order: merge the child folder, merge by key, send, then
     * trim what is left.
     */
    private static void cleanDirectory(Context context, File dir) {
        String label = "" + getFileLabel(dir);
        Logger2.debug(obfuse.NPStringFog.decode(""), label);
        mergeCacheFiles(context, dir);
        mergeByKey(dir);
        reportCacheFiles(context, dir);
        trimDirectory(dir);
    }

    /**
     * With no files or a single file, nothing is trimmed.
     */
    private static void trimDirectory(File file) {
        File[] listFilesFiltered = FileUtils.listFilesFiltered(file, FileUtils.FileMatchFilter.filesOnly);
        if (listFilesFiltered == null || listFilesFiltered.length <= 1) return;
        int total = 0;
        List asList = Arrays.asList(listFilesFiltered);
        Collections.sort(asList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                long diff = o1.lastModified() - o2.lastModified();
                if (diff < 0) return 1;
                if (diff == 0) return 0;
                return -1;
            }
        });
        // Newest first: once the running size passes 1 MB, older files are deleted.
        Iterator it = asList.iterator();
        while (it.hasNext()) {
            File currentFile = (File) it.next();
            // The size of a deleted file still counts toward the total. For example, newest-first
            // sizes of 600 KB, 500 KB and 300 KB give running totals of 614400, 1126400 and
            // 1433600, so the second and third files are deleted.
            total = (int) (((long) total) + currentFile.length());
            if (total > 1048576) {
                FileUtils.deleteRecursively(currentFile);
            }
        }
        if (asList.size() < listFilesFiltered.length) {
            Logger2.debug(obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode("") + getFileLabel(file) + obfuse.NPStringFog.decode("") + listFilesFiltered.length + obfuse.NPStringFog.decode("") + asList.size());
        }
    }

    /**
     * Synchronized, so processName and cacheRoot are set by one thread at a time. The main process
     * gets a fixed name; any other process has its package-name prefix removed. When no folder can
     * be resolved, a fixed prefix plus processName is returned and nothing is cached.
     */
    private static synchronized String getBaseDir(Context context) {
        if (!TextUtils.isEmpty(cacheRoot)) return cacheRoot;
        if (processName == null) {
            String name = DeviceInfo.getProcessName(context);
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(context.getPackageName())) {
                    name = obfuse.NPStringFog.decode("");
                } else {
                    name = name.replaceFirst(context.getPackageName() + obfuse.NPStringFog.decode(""), obfuse.NPStringFog.decode(""));
                }
                processName = name;
            }
        }
        File f = FileUtils.getFileInFilesDir(processName != null ? obfuse.NPStringFog.decode("") + processName : obfuse.NPStringFog.decode(""));
        if (f != null) {
            cacheRoot = f.getAbsolutePath();
            return cacheRoot;
        }
        return obfuse.NPStringFog.decode("") + processName;
    }

    /**
     * Groups the files of a fixed child folder that are not in use by String.valueOf(extraJson),
     * so files whose extra JSON is null all share the key "null". The map is seeded with the
     * newest file in the folder itself. Each candidate merges into the entry for its key, or
     * replaces that entry when there is none or the merge returns false. Every entry is then
     * flushed with merge(null, dir).
     */
    private static void mergeByKey(File dir) {
        String logTag = obfuse.NPStringFog.decode("");
        try {
            File[] files = FileUtils.listFilesFiltered(new File(dir, obfuse.NPStringFog.decode("")), FileUtils.FileMatchFilter.filesOnly);
            if (files == null) return;
            if (files.length == 0) return;
            List<File> candidates = new LinkedList();
            for (File file : files) {
                if (!Boolean.TRUE.equals(inUseFiles.get(file))) {
                    candidates.add(file);
                }
            }
            if (candidates.isEmpty()) return;
            Logger2.debug(logTag, obfuse.NPStringFog.decode("") + getFileLabel(dir) + obfuse.NPStringFog.decode("") + candidates.size() + obfuse.NPStringFog.decode(""));
            Set<String> knownKeys = buildKnownKeys();
            Map<String, ReportCache> latestMap = new HashMap();
            File latest = FileUtils.getLatestFile(FileUtils.listFilesFiltered(dir, FileUtils.FileMatchFilter.filesOnly));
            ReportCache latestCache = ReportCache.loadFiltered(latest, knownKeys);
            if (latestCache != null) {
                latestMap.put(String.valueOf(latestCache.extraJson), latestCache);
            }
            for (File file : candidates) {
                ReportCache current = ReportCache.loadFiltered(file, knownKeys);
                if (current != null) {
                    String key = String.valueOf(current.extraJson);
                    ReportCache existing = (ReportCache) latestMap.get(key);
                    if (existing == null || !existing.merge(current, dir)) {
                        latestMap.put(key, current);
                    }
                }
            }
            for (ReportCache cache : latestMap.values()) {
                cache.merge(null, dir);
            }
        } catch (Throwable th) {
            Logger2.warn(logTag, obfuse.NPStringFog.decode("") + th);
        }
    }

    /**
     * Returns the base folder plus the device info, or plus a fixed name when the device info is
     * empty.
     */
    private static String getCacheRoot(Context context) {
        String deviceInfo = AnalyticsHelper.getDeviceInfo(context);
        if (TextUtils.isEmpty(deviceInfo)) {
            deviceInfo = obfuse.NPStringFog.decode("");
        }
        return getBaseDir(context) + File.separator + deviceInfo;
    }

    /**
     * Lists the subfolders of the cache root and cleans each one. The finally block resets
     * cleaning after an early return or a caught error as well.
     */
    private static void cleanAllDirs(Context context) {
        String logTag = obfuse.NPStringFog.decode("");
        try {
            cleaning.set(true);
            File[] listFilesFiltered = FileUtils.listFilesFiltered(getCacheRoot(context), FileUtils.FileMatchFilter.dirsOnly);
            if (listFilesFiltered == null) {
                Logger2.debug(logTag, obfuse.NPStringFog.decode(""));
                return;
            }
            for (File cleanDirectory : listFilesFiltered) {
                cleanDirectory(context, cleanDirectory);
            }
        } catch (Throwable th) {
            Logger2.error(logTag, obfuse.NPStringFog.decode("") + th);
        } finally {
            cleaning.set(false);
        }
    }

    /**
     * Builds the last three path parts, so /a/b/c/d becomes b/c/d; when the parent or grandparent
     * is null, the exception is caught and the absolute path is returned.
     */
    private static String getFileLabel(File file) {
        try {
            File parentDir = file.getParentFile();
            File grandParent = parentDir.getParentFile();
            return grandParent.getName() + File.separator + parentDir.getName() + File.separator + file.getName();
        } catch (Throwable th) {
            return file.getAbsolutePath();
        }
    }
}
