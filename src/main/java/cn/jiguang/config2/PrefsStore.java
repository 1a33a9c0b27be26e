/*
 * Stores typed configuration entries in named SharedPreferences files, either as plain typed
 * values or as encrypted strings. Reads go through readWithFallback, which tries the cached file
 * instance and then, for enabled entries, a freshly opened one, and stores any value it finds back
 * on the entry. Writes group entries by file name so each file gets one Editor and one commit. On
 * the main thread the batch is queued in MainThreadQueue and run through ExecutorManager; on other
 * threads it runs at once. Opening a file name for the first time also runs upgradeIfNeeded, which
 * migrates two timing entries while the stored major version is 0.
 */
package cn.jiguang.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.device2.CipherUtil;
import cn.jiguang.log.Logger2;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obfuse.NPStringFog;

public class PrefsStore {
    /**
     * Maps a file name to its SharedPreferences instance. Only getOrOpenPrefs fills it, and
     * nothing in this class removes entries.
     */
    private static final Map<String, SharedPreferences> prefsCache = new ConcurrentHashMap<String, SharedPreferences>();

    /**
     * Returns the readable stored value if there is one, or else entry.value. A successful read
     * has already been copied into entry.value by readWithFallback.
     */
    public static <T> T readValue(Context ctx, ConfigEntry<T> entry) {
        Object val = readWithFallback(ctx, entry);
        if (val != null) {
            return (T) val;
        }
        return entry.value;
    }

    @SuppressWarnings("unchecked")
    private static <T> T readStored(SharedPreferences prefs, String key, T def) {
        if (prefs == null || !prefs.contains(key)) {
            return null;
        }
        try {
            String encrypted = prefs.getString(key, null);
            if (encrypted != null && encrypted.length() > 0) {
                encrypted = CipherUtil.decrypt(encrypted, CoreBootstrap.buildTag);
            }
            if (encrypted == null) {
                return def;
            }
            if (def instanceof Boolean) {
                return (T) Boolean.valueOf(encrypted);
            }
            if (def instanceof String) {
                return (T) encrypted;
            }
            if (def instanceof Integer) {
                return (T) Integer.valueOf(encrypted);
            }
            if (def instanceof Long) {
                return (T) Long.valueOf(encrypted);
            }
            if (def instanceof Float) {
                return (T) Float.valueOf(encrypted);
            }
        } catch (Throwable th) {
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T readPref(SharedPreferences prefs, String key, T def, boolean secure) {
        if (prefs == null || !prefs.contains(key)) {
            return null;
        }
        try {
            if (secure) {
                // Secure values are always stored as encrypted strings by writeEditor, so the
                // typed getters below would not match them.
                return readStored(prefs, key, def);
            }
            if (def instanceof Boolean) {
                return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) def));
            } else if (def instanceof String) {
                return (T) prefs.getString(key, (String) def);
            } else if (def instanceof Integer) {
                return (T) Integer.valueOf(prefs.getInt(key, (Integer) def));
            } else if (def instanceof Long) {
                return (T) Long.valueOf(prefs.getLong(key, (Long) def));
            } else if (def instanceof Float) {
                return (T) Float.valueOf(prefs.getFloat(key, (Float) def));
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Copies source into target only when target has no readable value and source has one, then
     * clears source by saving null, which writeEditor turns into a remove. Target is saved before
     * source is cleared.
     */
    private static <T> void migrateValue(Context ctx, ConfigEntry<T> target, ConfigEntry<T> source) {
        T current = readWithFallback(ctx, target);
        if (current != null) {
            return;
        }

        T old = readWithFallback(ctx, source);
        if (old == null) {
            return;
        }

        save(ctx, target.setValue(old));
        save(ctx, source.setValue(null));
    }

    /**
     * apply() writes to disk in the background. Going through getOrOpenPrefs can cache the file
     * and run the upgrade before it is cleared.
     */
    public static void clearPrefs(Context ctx, String name) {
        SharedPreferences prefs = getOrOpenPrefs(ctx, name);
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /**
     * entry.key names the file and entry.section is the key inside it. If a file cannot be opened,
     * edit stays null and putValue ignores the entry. Throwables are swallowed both inside the
     * task and around it.
     */
    private static void writeBatch(final Context ctx, boolean deferred, final ConfigEntry<?>... entries) {
        try {
            ExceptionSafeTask task = new ExceptionSafeTask() {
                @Override
                public void doWork() {
                    String tag = NPStringFog.decode("");
                    try {
                        // 同一文件的多条写入共用一个 Editor
                        Map<String, SharedPreferences.Editor> editorMap = new HashMap<String, SharedPreferences.Editor>();
                        for (ConfigEntry<?> entry : entries) {
                            // Entries for the same file share one Editor: three entries in two
                            // files give two commits.
                            SharedPreferences.Editor edit = editorMap.get(entry.key);
                            if (edit == null) {
                                SharedPreferences prefs = getPrefs(ctx, entry.key);
                                if (prefs != null) {
                                    edit = prefs.edit();
                                    editorMap.put(entry.key, edit);
                                }
                            }
                            putValue(edit, entry.section, entry.value, entry.cached);
                        }
                        // 批量提交
                        for (Map.Entry<String, SharedPreferences.Editor> entry : editorMap.entrySet()) {
                            String name = entry.getKey();
                            SharedPreferences.Editor edit = entry.getValue();
                            // commit() is synchronous and returns false on failure; each failed
                            // file is logged by name.
                            if (edit != null && !edit.commit()) {
                                Logger2.warn(tag, NPStringFog.decode("")
                                        + name);
                            }
                        }
                    } catch (Throwable th) {
                        Logger2.warn(tag, NPStringFog.decode("") + th.getMessage());
                    }
                }
            };
            if (deferred) {
                // Posted with delay false, so the handler is signalled at once.
                MainThreadQueue.post(task, false);
            } else {
                task.run();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * On the main thread the batch is deferred so the commit runs through ExecutorManager. On any
     * other thread it commits on the calling thread.
     */
    public static void save(Context ctx, ConfigEntry<?>... entries) {
        if (entries == null || entries.length <= 0) {
            return;
        }
        if (isMainThread()) {
            Logger2.debug(NPStringFog.decode(""), "");
            writeBatch(ctx, true, entries);
            return;
        }
        saveSync(ctx, entries);
    }

    public static void putValue(SharedPreferences.Editor editor, String key, Object val, boolean secure) {
        writeEditor(editor, key, val, secure);
    }

    /**
     * Compares thread ids. If that throws, it returns true, so save falls back to the deferred
     * path.
     */
    private static boolean isMainThread() {
        try {
            return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        } catch (Throwable th) {
            String msg = NPStringFog.decode("") + th.getMessage();
            Logger2.warn(NPStringFog.decode(""), msg);
        }
        return true;
    }

    public static SharedPreferences getPrefs(Context ctx, String name) {
        return getOrOpenPrefs(ctx, name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T readWithFallback(Context ctx, ConfigEntry<T> entry) {
        // 先读缓存的实例
        T val = readPref(getOrOpenPrefs(ctx, entry.key), entry.section, entry.value, entry.cached);
        // 读不到时重新打开文件再读
        if (val == null && entry.enabled) {
            // openPrefs bypasses prefsCache and does not store its result there.
            val = readPref(openPrefs(ctx, entry.key), entry.section, entry.value, entry.cached);
        }
        // 读到的值记到条目上
        if (val != null) {
            entry.setValue((T) val);
            return (T) val;
        }
        return null;
    }

    /**
     * Commits on the calling thread even when that is the main thread.
     */
    public static void saveSync(Context ctx, ConfigEntry<?>... entries) {
        if (entries == null || entries.length <= 0) {
            return;
        }
        writeBatch(ctx, false, entries);
    }

    /**
     * A null val removes the key. A secure val is stored as the encrypted String.valueOf, so
     * Integer 42 becomes the encrypted "42" and readStored parses it back. An empty string is
     * stored as is, matching readStored skipping decryption of "". Non-secure values of types
     * other than the five listed are not written.
     */
    private static <T> void writeEditor(SharedPreferences.Editor editor, String key, T val, boolean secure) {
        if (editor == null) {
            return;
        }
        if (val == null) {
            editor.remove(key);
            return;
        }
        if (secure) {
            String text = String.valueOf(val);
            editor.putString(key, text.length() > 0 ? CipherUtil.encrypt(text, CoreBootstrap.buildTag) : text);
            return;
        }
        if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        } else if (val instanceof String) {
            editor.putString(key, (String) val);
        } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        } else if (val instanceof Long) {
            editor.putLong(key, (Long) val);
        } else if (val instanceof Float) {
            editor.putFloat(key, (Float) val);
        }
    }

    private static void upgradeIfNeeded(Context ctx, String name) {
        String ver = PrefsStore.readValue(ctx, ConfigEntry.createGlobalStringEntry());
        if (!TextUtils.isEmpty(ver)) {
            ver.startsWith(NPStringFog.decode(""));
        }

        // 升级数据结构
        int majorVersion = readValue(ctx, ConfigEntry.createGlobalZeroIntEntry());
        if (majorVersion == 0) {
            // Each migration moves a value only when the chained entry is still empty and the
            // direct entry still holds one.
            migrateValue(ctx, ConfigEntry.Presets.Timing.createChainedLongEntry(),
                    ConfigEntry.Presets.Timing.createLongEntryDirect());
            migrateValue(ctx, ConfigEntry.Presets.Timing.createChainedNameEntry(),
                    ConfigEntry.Presets.Timing.createNameEntryDirect());
        }

        // 写入当前大版本号
        save(ctx, new ConfigEntry[]{ConfigEntry.createGlobalZeroIntEntry().setValue(1)});
    }

    /**
     * Returns a MODE_PRIVATE instance, or null when ctx is null.
     */
    private static SharedPreferences openPrefs(Context ctx, String name) {
        if (ctx != null) {
            ctx.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
            return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Returns null for an empty name, or on a cache miss with a null ctx.
     */
    private static SharedPreferences getOrOpenPrefs(Context ctx, String name) {
        SharedPreferences prefs;
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        prefs = prefsCache.get(name);
        if (prefs == null && ctx != null) {
            prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
            // The instance is cached before upgradeIfNeeded runs, so when the upgrade reads the
            // same file name it hits the cache instead of running the upgrade again.
            prefsCache.put(name, prefs);
            upgradeIfNeeded(ctx, name);
        }
        return prefs;
    }

    /**
     * Holds deferred runnables. Each post signals a main-looper handler with message 1. The
     * handler hands drain to ExecutorManager, and drain runs every queued runnable in posting
     * order.
     */
    public static class MainThreadQueue {
        private static final LinkedList<Runnable> queue = new LinkedList<Runnable>();
        private static final Object lock = new Object();
        private static final Object drainLock = new Object();
        private static Handler handler;
        /**
         * A delayed post waits 100 ms only while this is true.
         */
        private static boolean delayEnabled = true;

        public static void post(Runnable runnable, boolean delay) {
            try {
                Handler h = getHandler();
                if (h != null) {
                    synchronized (lock) {
                        queue.add(runnable);
                        if (delay && delayEnabled) {
                            // The 100 ms delay lets posts made in that window run in the same
                            // drain.
                            h.sendEmptyMessageDelayed(1, 100);
                        } else {
                            h.sendEmptyMessage(1);
                        }
                    }
                }
            } catch (Throwable th) {
                Logger2.warn(NPStringFog.decode(""),
                        NPStringFog.decode("") + th.getMessage());
            }
        }

        public static void drain() {
            drainQueue();
        }

        /**
         * Creates the handler lazily on the main looper, checking again under lock so only one is
         * built.
         */
        private static Handler getHandler() {
            if (handler == null) {
                synchronized (lock) {
                    if (handler == null) {
                        handler = new QueueHandler(Looper.getMainLooper());
                    }
                }
            }
            return handler;
        }

        /**
         * Takes a snapshot under lock, clears the queue and removes pending message 1, then runs
         * the snapshot outside lock so a task can post new work. drainLock keeps two drains from
         * running tasks at the same time. A Throwable from one task stops the rest of that
         * snapshot, which has already been removed from the queue.
         */
        private static void drainQueue() {
            LinkedList<Runnable> copy;
            try {
                System.currentTimeMillis();
                synchronized (drainLock) {
                    synchronized (lock) {
                        copy = (LinkedList<Runnable>) queue.clone();
                        queue.clear();
                        Handler h = getHandler();
                        if (h != null) {
                            h.removeMessages(1);
                        }
                    }
                    if (copy.size() > 0) {
                        for (Runnable task : copy) {
                            task.run();
                        }
                    }
                }
            } catch (Throwable th) {
                Logger2.warn(NPStringFog.decode(""),
                        NPStringFog.decode("") + th.getMessage());
            }
        }

        public static class QueueHandler extends Handler {
            public QueueHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                // Only message 1 triggers a drain; it runs on ExecutorManager, not on the main
                // thread.
                if (msg.what == 1) {
                    ExceptionSafeTask task = new ExceptionSafeTask() {
                        @Override
                        public void doWork() {
                            MainThreadQueue.drain();
                        }
                    };
                    ExecutorManager.execute(NPStringFog.decode(""), task);
                }
            }
        }
    }
}
