/*
 * Keeps two in-memory maps of location messages keyed by message id: one for local entries (type
 * 1) and one for server-supplied entries (type 2). Each map is saved as a JSON object file. init
 * must run first. It stores the application context, loads the capacity and restores both maps
 * from disk, migrating older serialized caches according to the stored version code. It then drops
 * expired entries and trims the local map to capacity. Add, update and remove calls edit the
 * chosen map, rewrite that map's file and report changes to an optional listener.
 */
package cn.jpush.android.location2;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.location.LocationMessage;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushEntryCache {

    /**
     * Created once by getInstance and shared by every caller.
     */
    private static PushEntryCache instance;

    /**
     * Local (type 1) entries keyed by msgId. Insertion order is kept, so trimming drops the oldest
     * first. Volatile because restore and setServerEntries replace the whole map reference.
     */
    private volatile LinkedHashMap<String, LocationMessage> localEntries;
    /**
     * Server (type 2) entries keyed by msgId; setServerEntries replaces this map wholesale.
     */
    private volatile LinkedHashMap<String, LocationMessage> serverEntries;

    /**
     * Upper bound on server entries. addOrUpdate refuses new type 2 entries at this size, and
     * setServerEntries reads at most this many array items.
     */
    public static int maxEntries = 200;
    /**
     * Application context set by init; saveEntries and setCapacity rely on it, so they must follow
     * init.
     */
    protected Context context;
    /**
     * Limit on local entries that trimTo enforces. init overwrites this default with the stored
     * value, or 10 when none is stored.
     */
    protected int capacity = 100;

    private Listener listener;

    private PushEntryCache() {
    }

    /**
     * Copies a legacy PushMessage into a LocationMessage for the migration in restore. The source
     * field names do not describe the target fields, so this pairing is the only mapping; for
     * example, old.duration becomes expireTime.
     */
    private static LocationMessage toEntry(PushMessage old) {
        LocationMessage m = new LocationMessage();
        m.msgId = old.deepLinkUrl;
        m.interval = old.timestamp;
        m.title = old.mediaUrl;
        m.enabled = old.isAutoPlay;
        m.expireTime = old.duration;
        m.longitude = old.imageWidth;
        m.latitude = old.imageHeight;
        m.extras = old.developerArg1;
        return m;
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static PushEntryCache getInstance() {
        if (instance == null) {
            synchronized (PushEntryCache.class) {
                if (instance == null) {
                    instance = new PushEntryCache();
                }
            }
        }
        return instance;
    }

    /**
     * Reads one cache file as a JSON object whose values are entry objects: type 2 selects the
     * server file and any other value the local file. Entries are keyed by msgId, so a duplicate
     * id keeps the last one read. Returns null only for a null context. A missing file gives an
     * empty map, and a failure mid-read keeps the entries parsed before it.
     */
    private LinkedHashMap<String, LocationMessage> loadEntries(Context context, int type) {
        final String TAG = NPStringFog.decode("");
        if (context == null) {
            Logger.w(TAG, "");
            return null;
        }
        LinkedHashMap<String, LocationMessage> entries = new LinkedHashMap<>();
        FileInputStream fis = null;
        try {
            File file;
            if (type == 2) {
                file = FileUtils.getFile(context, NPStringFog.decode(""));
            } else {
                file = FileUtils.getFile(context, NPStringFog.decode(""));
            }
            if (file.exists()) {
                fis = new FileInputStream(file);
                byte[] buf = IoUtils.readBytes(fis);
                final String cacheStore = new String(buf);
                JSONObject json = new JSONObject(cacheStore);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    JSONObject entryJson = json.getJSONObject(it.next());
                    LocationMessage m = LocationMessage.parse(context, entryJson);
                    // Entries that parse to null are skipped instead of aborting the whole load.
                    if (m != null) {
                        entries.put(m.msgId, m);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.w(TAG, NPStringFog.decode("") + e.getMessage());
        } finally {
            // Closed in finally so the stream is released even when JSON parsing throws.
            IoUtils.close(fis);
        }
        return entries;
    }

    /**
     * Both maps are null until restore runs, so this must follow init.
     */
    public int count() {
        return localEntries.size() + serverEntries.size();
    }

    /**
     * The order matters. Both maps are loaded, stray type 2 entries are moved out of the local
     * map, and expired entries are dropped from each. Only maps that changed are written back.
     */
    private void restore(Context context) {
        final String TAG = NPStringFog.decode("");
        boolean localUpdated = false;
        boolean serverUpdated = false;
        try {
            File file = FileUtils.getFile(context, NPStringFog.decode(""));
            if (file != null && file.exists()) {
                serverEntries = loadEntries(context, 2);
            }

            file = FileUtils.getFile(context, NPStringFog.decode(""));
            if (file != null && file.exists()) {
                localEntries = loadEntries(context, 1);
            } else {
                // migrate the cache written under an older push version code
                int oldVer = Sp.get(context, Key.PushVerCode());
                // Version codes 318 to 330 inclusive stored a serialized map of PushMessage,
                // converted here with toEntry. Codes 331 to 349 stored LocationMessage maps, which
                // are read directly. Any other code starts with an empty local map.
                if (oldVer >= 318 && oldVer <= 330) {
                    file = FileUtils.getFile(context, NPStringFog.decode(""));
                    HashMap<String, PushMessage> old = (LinkedHashMap<String, PushMessage>) FileUtils.readObjectFrom(file);
                    if (old != null && !old.isEmpty()) {
                        Logger.d(TAG, NPStringFog.decode("") + old);
                        LinkedHashMap<String, LocationMessage> localMap = new LinkedHashMap<>();
                        for (Map.Entry<String, PushMessage> entry : old.entrySet()) {
                            localMap.put(entry.getKey(), toEntry(entry.getValue()));
                        }
                        if (!localMap.isEmpty()) {
                            localEntries = localMap;
                            // Marking the map updated makes the code below write it in the JSON
                            // format, so the next restore finds the local file and skips
                            // migration.
                            localUpdated = true;
                        }
                    }
                } else if (oldVer > 330 && oldVer < 350) {
                    final String name = NPStringFog.decode("");
                    file = FileUtils.getFile(context, name);
                    localEntries = (LinkedHashMap<String, LocationMessage>) FileUtils.readObjectFrom(file);
                    if (localEntries != null && !localEntries.isEmpty()) {
                        localUpdated = true;
                    }
                }
            }
            // The current version code is recorded unless an earlier step threw, so later runs no
            // longer see the old code.
            Sp.set(context, Key.PushVerCode().set(cn.jpush.android.version.SdkVersion.VERSION_CODE));
        } catch (Throwable e) {
            Logger.dd(TAG, NPStringFog.decode("") + e);
        }
        // A failure above can leave either map null. These fallbacks make sure both maps exist for
        // every other method.
        if (serverEntries == null) {
            serverEntries = new LinkedHashMap<>();
        }
        if (localEntries == null) {
            localEntries = new LinkedHashMap<>();
        } else {
            // move all type=2 from local to server, if not empty.
            for (Iterator<Map.Entry<String, LocationMessage>> it = localEntries.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, LocationMessage> wrapper = it.next();
                LocationMessage m = wrapper.getValue();
                if (m != null && m.type == 2) {
                    Logger.dd(TAG, NPStringFog.decode("") + m.msgId
                            + NPStringFog.decode(""));
                    serverEntries.put(m.msgId, m);
                    // Removing through the iterator lets entries move during the loop without a
                    // ConcurrentModificationException.
                    it.remove();
                    serverUpdated = true;
                }
            }
        }

        // 删除过期缓存。
        boolean serverCleared = removeExpired(2);
        boolean localCleared = removeExpired(1);

        // 有改动的时候，重新保存文件。
        if (localUpdated || localCleared) {
            saveEntries(1);
        }
        if (serverUpdated || serverCleared) {
            saveEntries(2);
        }
        Logger.dd(TAG, NPStringFog.decode("")
                + localEntries.size() + NPStringFog.decode("")
                + serverEntries.size());
    }

    /**
     * Drops entries whose expireTime, read as seconds, is at or before now. For example,
     * expireTime 1000 means 1,000,000 ms after the epoch, long past, so that entry goes. Only
     * memory is changed; the return value tells restore whether a save is needed.
     */
    private boolean removeExpired(int t) {
        LinkedHashMap<String, LocationMessage> entries = t == 2 ? serverEntries : localEntries;
        if (entries == null || entries.isEmpty()) {
            return false;
        }
        boolean cleared = false;
        for (final Iterator<Map.Entry<String, LocationMessage>> it = entries.entrySet().iterator(); it.hasNext(); ) {
            LocationMessage m = it.next().getValue();
            // The 1000L multiplier forces long arithmetic, so large second values do not overflow
            // when scaled to milliseconds.
            if (m != null && m.expireTime * 1000L <= System.currentTimeMillis()) {
                Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + m.msgId + NPStringFog.decode(""));
                it.remove();
                cleared = true;
            }
        }
        return cleared;
    }

    /**
     * Type 0 writes both files, type 2 writes the server file and any other value the local file.
     * Each write serializes the whole map as a JSON object keyed by msgId and overwrites the file.
     * Errors are logged and dropped.
     */
    private void saveEntries(int type) {
        if (type == 0) {
            saveEntries(2);
            saveEntries(1);
            return;
        }

        final String TAG = NPStringFog.decode("");
        LinkedHashMap<String, LocationMessage> entries;
        String file;
        if (type == 2) {
            entries = serverEntries;
            Logger.dd(TAG, NPStringFog.decode(""));
            file = NPStringFog.decode("");
        } else {
            entries = localEntries;
            Logger.dd(TAG, NPStringFog.decode(""));
            file = NPStringFog.decode("");
        }

        if (entries == null) {
            return;
        }
        try {
            final File fl = FileUtils.getFile(context, file);
            final JSONObject json = new JSONObject();
            for (Map.Entry<String, LocationMessage> entry : entries.entrySet()) {
                json.put(entry.getKey(), entry.getValue().toJson());
            }
            FileUtils.writeString(fl.getAbsolutePath(), json.toString());
        } catch (Throwable e) {
            Logger.ww(TAG, NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * Rejects null entries, an empty msgId, an interval of -1 and coordinates outside latitude
     * -90..90 or longitude -180..180. The bounds are inclusive, so latitude 90 and longitude -180
     * pass.
     */
    private boolean isValid(LocationMessage m) {
        if (m == null || TextUtils.isEmpty(m.msgId) || m.interval == -1
                || m.latitude < -90 || m.latitude > 90
                || m.longitude < -180 || m.longitude > 180) {
            Logger.ww(NPStringFog.decode(""), "");
            return false;
        }
        return true;
    }

    /**
     * Any type other than 2 selects the local map.
     */
    private LinkedHashMap<String, LocationMessage> entriesOf(int type) {
        return type == 2 ? serverEntries : localEntries;
    }

    /**
     * After every save, the listener hears whether both maps are now empty, not only when
     * emptiness changes.
     */
    private void saveAndNotify(int type) {
        saveEntries(type);
        if (listener != null) {
            listener.onEmptyChanged(localEntries.isEmpty() && serverEntries.isEmpty());
        }
    }

    /**
     * Removes the oldest local entries until at most capacity remain; with 12 entries and capacity
     * 10, the first two go. It iterates a copy of the values because removeEntry changes the map.
     * Each removal goes through removeEntry, which writes the file and fires callbacks.
     */
    private void trimTo(int capacity) {
        int size = localEntries.size();
        if (size <= capacity) {
            return;
        }

        final String TAG = NPStringFog.decode("");
        Logger.dd(TAG, NPStringFog.decode("") + size
                + NPStringFog.decode("") + capacity
                + NPStringFog.decode(""));
        // size counts down on every step, so null values count toward the removals even though
        // they are skipped.
        for (Iterator<LocationMessage> it = new ArrayList<>(localEntries.values()).iterator(); size > capacity && it.hasNext(); size--) {
            LocationMessage m = it.next();
            if (m != null) {
                removeEntry(m);
            }
            it.remove();
        }
    }

    /**
     * The new capacity is stored first and applied at once, so lowering it discards the oldest
     * local entries immediately.
     */
    public void setCapacity(int capacity) {
        CacheConfig.saveCapacity(context, capacity);
        this.capacity = capacity;
        trimTo(capacity);
    }

    /**
     * A null context returns without initializing, which leaves both maps null.
     */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }

        this.context = context.getApplicationContext();
        // The stored capacity replaces the field default of 100, with 10 used when nothing is
        // stored.
        capacity = CacheConfig.loadCapacity(context, 10);
        restore(context);
        trimTo(capacity);
    }

    /**
     * Chooses the map from entry.type and removes by msgId. It saves and notifies only when
     * something was actually removed; otherwise it just logs.
     */
    public void removeEntry(LocationMessage entry) {
        if (entry == null || TextUtils.isEmpty(entry.msgId)) {
            return;
        }
        final String key = entry.msgId;
        final int t = entry.type;
        final String TAG = NPStringFog.decode("");
        final LinkedHashMap<String, LocationMessage> entries = entriesOf(t);
        String msg = NPStringFog.decode("")
                + entries.size() + NPStringFog.decode("") + t;
        Logger.dd(TAG, msg);
        LocationMessage removed = entries.remove(key);
        if (removed != null) {
            saveAndNotify(t);
            if (listener != null) {
                listener.onRemoved(entry);
            }
        } else {
            Logger.d(TAG, NPStringFog.decode("") + entry.msgId + NPStringFog.decode(""));
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the key in both maps because the same id can exist as a local and a server entry.
     * Each hit is removed separately, and each removal saves its own file.
     */
    public void removeByKey(String key) {
        final String TAG = NPStringFog.decode("");
        Logger.d(TAG, "" + key);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LocationMessage entry = localEntries.get(key);
        LocationMessage entry2 = serverEntries.get(key);
        if (entry != null) {
            removeEntry(entry);
        }
        if (entry2 != null) {
            removeEntry(entry2);
        }
        if (entry == null && entry2 == null) {
            Logger.d(TAG, NPStringFog.decode("") + key + NPStringFog.decode(""));
        }
    }

    /**
     * When the JSON has the type field, only that map is updated, with 1 used when the value is
     * not an int. Without the field, the local map is updated first and then the server map.
     */
    public void updateEntry(final String key, final JSONObject json, final boolean notify) {
        if (TextUtils.isEmpty(key) || json == null || json.length() == 0) {
            return;
        }
        final String typeKey = NPStringFog.decode("");
        int type;
        if (json.has(typeKey)) {
            type = json.optInt(typeKey, 1);
        } else {
            // no type given: update the local cache, then the server cache
            applyUpdate(key, json, 1, notify);
            type = 2;
        }
        applyUpdate(key, json, type, notify);
    }

    /**
     * Updates only existing entries; an unknown key is logged and returns without saving. After
     * updateFrom applies the JSON, an entry whose expireTime has passed is removed. Otherwise,
     * when notify is set, the listener receives the same object as old and current because it was
     * changed in place.
     */
    private void applyUpdate(final String key, final JSONObject json, final int type, final boolean notify) {
        final String TAG = NPStringFog.decode("");
        final LinkedHashMap<String, LocationMessage> entries = entriesOf(type);
        String log = NPStringFog.decode("")
                + entries.size() + NPStringFog.decode("") + type;
        Logger.dd(TAG, log);
        LocationMessage slot = entries.get(key);
        if (slot != null) {
            slot.updateFrom(json);
            // remove if expired
            if (slot.expireTime * 1000L <= System.currentTimeMillis()) {
                entries.remove(key);
                removeEntry(slot);
            } else {
                if (notify && listener != null) {
                    listener.onUpdated(slot, slot);
                }
            }
        } else {
            Logger.ww(TAG, NPStringFog.decode(""));
            return;
        }
        saveAndNotify(type);
    }

    /**
     * Validates the entry, then inserts it or replaces the stored one. A new entry is rejected if
     * it has already expired, or if it is type 2 and the server map holds maxEntries. An existing
     * entry is removed when the incoming one has expired. Otherwise the incoming entry is merged
     * with the stored one and takes its place.
     */
    public void addOrUpdate(LocationMessage entry) {
        if (!isValid(entry)) {
            return;
        }
        final int type = entry.type;
        final String TAG = NPStringFog.decode("");
        final LinkedHashMap<String, LocationMessage> entries = entriesOf(type);
        String log = NPStringFog.decode("")
                + entries.size() + NPStringFog.decode("") + type;
        Logger.dd(TAG, log);
        LocationMessage slot = entries.get(entry.msgId);
        if (slot == null) {
            if (type == 2
                    && entries.size() >= maxEntries) {
                Logger.dd(TAG, NPStringFog.decode("") + maxEntries
                        + NPStringFog.decode("") + entry.msgId);
                return;
            }
            if (entry.expireTime * 1000L <= System.currentTimeMillis()) {
                Logger.dd(TAG, NPStringFog.decode("") + entry.msgId + NPStringFog.decode(""));
                return;
            }

            // Makes room before the insert: with capacity 10 and 10 local entries, the oldest one
            // is removed. trimTo acts on the local map whatever the entry type.
            trimTo(capacity - 1);
            entries.put(entry.msgId, entry);
            if (listener != null) {
                listener.onAdded(entry);
            }
        } else {
            if (entry.expireTime * 1000L <= System.currentTimeMillis()) {
                entries.remove(entry.msgId);
                removeEntry(slot);
            } else {
                entry.merge(slot);
                entries.put(entry.msgId, entry);
                if (listener != null) {
                    listener.onUpdated(slot, entry);
                }
            }
        }
        saveAndNotify(type);
    }

    /**
     * Returns a new map with server entries first in iteration order. Local entries are added
     * second, so an id present in both maps resolves to the local entry.
     */
    public LinkedHashMap<String, LocationMessage> getAll() {
        LinkedHashMap<String, LocationMessage> all = new LinkedHashMap<>();
        all.putAll(serverEntries);
        all.putAll(localEntries);
        return all;
    }

    /**
     * Replaces the whole server map with at most the first maxEntries array items; 250 items with
     * a limit of 200 keeps items 0 to 199. An exception while reading leaves the previous map
     * untouched. On success the map is saved, the empty state is reported, and onUpdated(null,
     * null) signals a bulk change.
     */
    public void setServerEntries(JSONArray value) {
        if (value == null) {
            return;
        }

        final String TAG = NPStringFog.decode("");
        LinkedHashMap<String, LocationMessage> localMap = new LinkedHashMap<>();
        try {
            final int len = value.length() > maxEntries ? maxEntries : value.length();
            for (int i = 0; i < len; i++) {
                JSONObject temple = value.getJSONObject(i);
                LocationMessage entry = LocationMessage.parse(temple);
                localMap.put(entry.msgId, entry);
            }
        } catch (Throwable e) {
            Logger.dd(TAG, NPStringFog.decode("") + e.getMessage());
            return;
        }
        serverEntries = localMap;
        saveAndNotify(2);
        if (listener != null) {
            listener.onUpdated(null, null);
        }
    }

    /**
     * Callbacks run synchronously on the thread that made the change, after the in-memory change;
     * onRemoved follows the save.
     */
    public interface Listener {

        void onAdded(LocationMessage m);

        void onUpdated(LocationMessage old, LocationMessage current);

        void onEmptyChanged(boolean empty);

        void onRemoved(LocationMessage m);
    }
}
