package cn.jiguang.appinfo;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.cache2.ResourceCache;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.report.StatusReporter;
import cn.jiguang.stats.EventType;

import obfuse.NPStringFog;

/**
 * SharedPreferences wrapper that stores values encrypted through
 * {@link CryptoUtils}.
 */
public class EncryptedPrefs {

    /** SharedPreferences file name. */
    public static final String prefsName = ByteUtils.decode(new byte[]{});

    /** Prefix prepended to every key inside the prefs file. */
    public static final String keyPrefix = ByteUtils.decode(new byte[]{});

    /** First cipher parameter. */
    public static final String cipherKey = ByteUtils.decode(new byte[]{});

    /** Second cipher parameter. */
    public static final String cipherIv = ByteUtils.decode(new byte[]{});

    public static final String extraKey = ByteUtils.decode(new byte[]{});

    /** Cached reference to the SharedPreferences instance. */
    private static SharedPreferences prefs;

    /**
     * Read an encrypted value from SharedPreferences.
     *
     * <p>The raw string stored under {@code keyPrefix + key + separator + tag}
     * is decrypted with {@link CryptoUtils#decryptFromBase64}. If it is the
     * default value or decryption fails, the raw string is returned.</p>
     *
     * @param ctx the current {@link Context}
     * @param tag component tag appended to the stored key
     * @param key the logical key name
     * @return the decrypted plaintext, or the raw string if decryption fails
     */
    public static String getValue(Context ctx, int tag, String key) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, 0);
        }

        String defaultValue = NPStringFog.decode("");
        String stored = prefs.getString(keyPrefix + key + NPStringFog.decode("") + tag, defaultValue);

        String tName = NPStringFog.decode("");
        Logger2.debug(tName, NPStringFog.decode("") + stored);

        if (!defaultValue.equals(stored)) {
            try {
                stored = new String(CryptoUtils.decryptFromBase64(stored, cipherKey, cipherIv));
            } catch (Exception e) {
                Logger2.debug(tName, NPStringFog.decode(""));
            }
        }

        Logger2.debug(tName, NPStringFog.decode("") + stored);
        return stored;
    }

    /**
     * Encrypt a value and persist it to SharedPreferences.
     *
     * <p>Optionally reports status events. If encryption fails, the value is
     * stored as given.</p>
     *
     * @param ctx          the current {@link Context}
     * @param tag          component tag appended to the stored key
     * @param key          the logical key name
     * @param value        the plaintext value to encrypt and store
     * @param needReport   whether to fire status events
     */
    public static void putValue(Context ctx, int tag, String key, String value, boolean needReport) {
        String tName = NPStringFog.decode("");
        int resourceVersion = -1;

        if (needReport) {
            resourceVersion = ResourceCache.getInstance().getResourceVersion(ctx, tag);
            StatusReporter.getInstance().report(ctx, tag, resourceVersion, EventType.CACHE_MISS, 0, null);
        }

        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, 0);
        }

        try {
            Logger2.debug(tName, NPStringFog.decode("") + value);
            value = CryptoUtils.encryptToBase64(value.getBytes(), cipherKey, cipherIv);
            Logger2.debug(tName, NPStringFog.decode("") + value);
        } catch (Throwable t) {
            Logger2.error(tName, NPStringFog.decode("") + t.getMessage());
            if (needReport) {
                StatusReporter.getInstance().report(ctx, tag, resourceVersion, EventType.CACHE_MISS, 2, t.getMessage());
            }
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyPrefix + key + NPStringFog.decode("") + tag, value);
        editor.commit();

        if (needReport) {
            StatusReporter.getInstance().report(ctx, tag, resourceVersion, EventType.CACHE_MISS, 1, null);
            StatusReporter.getInstance().report(ctx, tag, resourceVersion, EventType.REPORT_START, 1, null);
        }
    }
}
