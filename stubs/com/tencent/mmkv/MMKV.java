// Stand-in for Tencent MMKV (com.tencent:mmkv; its native store can't load here): each MMKV id is a
// SharedPreferences file of the application; values are stored and read back through it. As in MMKV, the empty (or
// null) key is refused: a set stores nothing and returns false, a get gives the default, remove and contains see nothing.
package com.tencent.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static Context appContext;
    private static final Map<String, MMKV> instances = new HashMap<>();
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    private static Context context() {
        if (appContext == null) {
            try {
                appContext = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.", e);
            }
        }
        return appContext;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        String id = mmapID == null || mmapID.isEmpty() ? "mmkv.default" : "mmkv." + mmapID;
        MMKV kv = instances.get(id);
        if (kv == null) {
            kv = new MMKV(context().getSharedPreferences(id, Context.MODE_PRIVATE));
            instances.put(id, kv);
        }
        return kv;
    }

    private static boolean refused(String key) {
        return key == null || key.isEmpty();
    }

    /** A key that holds a value of another type reads as absent, as in MMKV, which never throws there. */
    private static <T> T read(String key, java.util.function.Supplier<T> get, T defaultValue) {
        if (refused(key)) return defaultValue;
        try {
            return get.get();
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(null);
    }

    public boolean encode(String key, boolean value) {
        if (refused(key)) return false;
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        if (refused(key)) return false;
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        if (refused(key)) return false;
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        if (refused(key)) return false;
        prefs.edit().putFloat(key, value).apply();
        return true;
    }

    public boolean encode(String key, double value) {
        if (refused(key)) return false;
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        if (refused(key)) return false;
        if (value == null) prefs.edit().remove(key).apply();
        else prefs.edit().putString(key, value).apply();
        return true;
    }

    /** A Parcelable is kept as its marshalled Parcel, in Base64. */
    public boolean encode(String key, android.os.Parcelable value) {
        if (refused(key)) return false;
        if (value == null) {
            prefs.edit().remove(key).apply();
            return true;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        value.writeToParcel(parcel, 0);
        String data = android.util.Base64.encodeToString(parcel.marshall(), android.util.Base64.NO_WRAP);
        parcel.recycle();
        prefs.edit().putString(key, data).apply();
        return true;
    }

    public <T extends android.os.Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String data = read(key, () -> prefs.getString(key, null), null);
        if (data == null) return null;
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            byte[] bytes = android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            @SuppressWarnings("unchecked")
            android.os.Parcelable.Creator<T> creator =
                    (android.os.Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public boolean encode(String key, Set<String> value) {
        if (refused(key)) return false;
        prefs.edit().putStringSet(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return read(key, () -> prefs.getBoolean(key, defaultValue), defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return read(key, () -> prefs.getInt(key, defaultValue), defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return read(key, () -> prefs.getLong(key, defaultValue), defaultValue);
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        return read(key, () -> prefs.getFloat(key, defaultValue), defaultValue);
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        return containsKey(key) ? read(key, () -> Double.longBitsToDouble(prefs.getLong(key, 0L)), defaultValue) : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return read(key, () -> prefs.getString(key, defaultValue), defaultValue);
    }

    public Set<String> decodeStringSet(String key) {
        return read(key, () -> prefs.getStringSet(key, null), null);
    }

    public boolean containsKey(String key) {
        return !refused(key) && prefs.contains(key);
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        if (!refused(key)) prefs.edit().remove(key).apply();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor e = prefs.edit();
        for (String k : keys) if (!refused(k)) e.remove(k);
        e.apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    // SharedPreferences
    @Override
    public Map<String, ?> getAll() {
        return Collections.unmodifiableMap(prefs.getAll());
    }

    @Override
    public String getString(String key, String defValue) {
        return read(key, () -> prefs.getString(key, defValue), defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return read(key, () -> prefs.getStringSet(key, defValues), defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return read(key, () -> prefs.getInt(key, defValue), defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return read(key, () -> prefs.getLong(key, defValue), defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return read(key, () -> prefs.getFloat(key, defValue), defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return read(key, () -> prefs.getBoolean(key, defValue), defValue);
    }

    @Override
    public boolean contains(String key) {
        return containsKey(key);
    }

    @Override
    public SharedPreferences.Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // SharedPreferences.Editor: writes go straight through, as in MMKV
    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        encode(key, values);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        removeValueForKey(key);
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
}
