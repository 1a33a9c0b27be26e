/*
 * Keeps two small stores of notification state: a list of cancelled message ids, each stamped with
 * the time it was recorded and dropped after 24 hours, and a queue of recently shown notification
 * keys. Cancel entries are held as a JSON array string passed to Sp under Key.NotiCancel().
 * saveCancelList merges new ids into that list and prunes it, and consumeCancel checks an incoming
 * message against it and also prunes. The shown keys are loaded once into a static queue that all
 * callers share, and each call to recordShown writes the whole queue back as one delimited string
 * under Key.NotiShow().
 */
package cn.jpush.android.notification;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.StatsReporter;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationCancelStore {

    // ----- Cancel messageId List -----

    // cancel entries expire 24 hours after they were recorded
    private static final long CANCEL_EXPIRE = 24 * 60 * 60 * 1000;

    /**
     * Returns an empty array, never null, when nothing is stored or the stored text fails to
     * parse, so callers can always iterate it.
     */
    private static JSONArray loadCancelList(Context context) {
        String LOG_TAG = NPStringFog.decode("");
        JSONArray array = null;
        String content = Sp.get(context, Key.NotiCancel());
        if (!TextUtils.isEmpty(content)) {
            try {
                Logger.d(LOG_TAG, NPStringFog.decode("") + content);
                array = new JSONArray(content);
            } catch (Throwable th) {
                Logger.w(LOG_TAG, NPStringFog.decode("") + th);
            }
        }
        return array != null ? array : new JSONArray();
    }


    /**
     * Existing entries whose id is in msgIds get their stamp reset to now, and expired entries are
     * dropped. Ids still left in msgIds are then appended as new entries, so msgIds is changed by
     * this call, and a null msgIds only prunes. Example: an entry stamped 25 hours ago is dropped
     * unless its id is passed again, in which case it is restamped and kept.
     */
    public static void saveCancelList(Context context, List<String> msgIds) {
        String LOG_TAG = NPStringFog.decode("");
        try {
            JSONArray array;
            JSONArray saveArray = new JSONArray();
            array = loadCancelList(context);
            long now = System.currentTimeMillis();
            for (int i = 0, length = array.length(); i < length; i++) {
                JSONObject object = array.getJSONObject(i);
                String msgid = object.getString(NPStringFog.decode(""));
                // remove both detects that the id is already listed and takes it out of msgIds, so
                // the loop below does not add a second entry for it.
                if (msgIds != null && msgIds.remove(msgid)) {
                    object.put("", now);
                }
                // An entry survives while now is below its stamp plus 86,400,000 ms; one stamped
                // at 1,000 is kept until now reaches 86,401,000.
                if (now < object.getLong("") + CANCEL_EXPIRE) {
                    saveArray.put(object);
                }
            }
            if (msgIds != null) {
                for (String msgId : msgIds) {
                    JSONObject object = new JSONObject();
                    object.put("", now);
                    object.put(NPStringFog.decode(""), msgId);
                    saveArray.put(object);
                }
            }
            String content = null;
            // An empty result is written as null content rather than as an empty array string.
            if (saveArray.length() > 0) {
                content = saveArray.toString();
            }
            Logger.d(LOG_TAG, NPStringFog.decode("") + content);
            Sp.set(context, Key.NotiCancel().set(content));

        } catch (Throwable th) {
            Logger.w(LOG_TAG, NPStringFog.decode("") + th);
        }
    }

    /**
     * Returns true when messageId, or failing that bigMessageId, matches a live entry, and reports
     * 1032 or 1033 for that match. Matching entries are kept, so the same id keeps matching until
     * it expires.
     */
    public static boolean consumeCancel(Context context, String messageId, String bigMessageId) {
        String LOG_TAG = NPStringFog.decode("");
        try {

            JSONArray array = loadCancelList(context);
            // Nothing stored means nothing to cancel, and nothing is written.
            if (array == null || array.length() == 0) {
                return false;
            }
            JSONArray saveArray = new JSONArray();
            boolean needBroadcast = false;
            long now = System.currentTimeMillis();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (now >= object.getLong(NPStringFog.decode("")) + CANCEL_EXPIRE) {
                    continue;
                }
                saveArray.put(object);
                // After the first match, the remaining entries are only checked for expiry and
                // copied.
                if (!needBroadcast) {
                    String msgId = object.getString(NPStringFog.decode(""));
                    if (!TextUtils.isEmpty(messageId) && messageId.equals(msgId)) {
                        StatsReporter.report(messageId, 1032L, context);
                        needBroadcast = true;
                    } else if (!TextUtils.isEmpty(bigMessageId) && bigMessageId.equals(msgId)) {
                        StatsReporter.report(messageId, 1033L, context);
                        needBroadcast = true;
                    }
                }
            }
            // Equal lengths mean no entry expired, so the stored list is not rewritten.
            if (saveArray.length() != array.length()) {
                String ids = null;
                if (saveArray.length() > 0) {
                    ids = saveArray.toString();
                }
                Logger.d(LOG_TAG, NPStringFog.decode("") + ids);
                Sp.set(context, Key.NotiCancel().set(ids));
            }
            return needBroadcast;

        } catch (Throwable th) {
            Logger.w(LOG_TAG, NPStringFog.decode("") + th);
        }
        return false;
    }

    // ----- Recently shown keys -----

    private static final int MAX_SIZE = 70;
    /**
     * Stays null until the first loadShownKeys call and then holds keys in insertion order, oldest
     * first.
     */
    private static Queue<String> shownKeys = null;
    private static final Object lock = new Object();

    /**
     * Forces the lazy load so the first query sees stored keys; the lookup itself takes no lock
     * and relies on the concurrent queue.
     */
    public static boolean isShown(Context context, String key) {
        loadShownKeys(context);
        return shownKeys.contains(key);

    }


    private static void loadShownKeys(Context context) {
        // The outer null test skips locking after the first load, and the inner test stops two
        // threads that both passed it from loading twice.
        if (shownKeys == null) {
            synchronized (lock) {
                if (shownKeys == null) {
                    shownKeys = new ConcurrentLinkedQueue<>();
                    String cachedKeys = Sp.get(context, Key.NotiShow());
                    if (!TextUtils.isEmpty(cachedKeys)) {
                        // Splits on the same delimiter that recordShown appends after every key;
                        // empty pieces, such as the one after the trailing delimiter, are skipped.
                        String[] groups = cachedKeys.split(NPStringFog.decode(""));
                        for (String key : groups) {
                            if (!TextUtils.isEmpty(key)) {
                                shownKeys.offer(key);
                            }
                        }
                    }
                }

            }
        }


    }

    /**
     * Empty keys are ignored, and duplicates are not checked, so a key recorded twice is stored
     * twice.
     */
    public static void recordShown(Context context, String key) {
        try {
            loadShownKeys(context);
            if (TextUtils.isEmpty(key)) {
                return;
            }
            synchronized (lock) {
                // With 70 keys already queued, the oldest is removed before the new one is added,
                // so the size stays at 70.
                if (shownKeys.size() >= MAX_SIZE) {
                    shownKeys.poll();
                }
                shownKeys.offer(key);
                // The string is rebuilt from the whole queue inside the lock, so the saved text
                // matches the queue after this change.
                StringBuilder builder = new StringBuilder();
                for (String k : shownKeys) {
                    builder.append(k + NPStringFog.decode(""));
                }
                Sp.set(context, Key.NotiShow().set(builder.toString()));
            }

        } catch (Throwable throwable) {
            // Failures are logged with the key and not rethrown.
            Logger.e(NPStringFog.decode(""), NPStringFog.decode("") + key);
        }
    }
}
