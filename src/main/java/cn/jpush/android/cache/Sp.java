package cn.jpush.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes {@link Key}s in the push half's preferences file. */
public class Sp {
    static final String FILE = "cn.jpush.preferences.v2";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, Key<T> key) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(key.name)) return key.defaultValue;
        Object v = sp.getAll().get(key.name);
        return (T) v;
    }

    public static void set(Context context, Key<?>... keys) {
        SharedPreferences.Editor e = prefs(context).edit();
        for (Key<?> k : keys) {
            Object v = k.value;
            if (v == null) e.remove(k.name);
            else if (v instanceof Integer) e.putInt(k.name, (Integer) v);
            else if (v instanceof Long) e.putLong(k.name, (Long) v);
            else if (v instanceof Boolean) e.putBoolean(k.name, (Boolean) v);
            else if (v instanceof Float) e.putFloat(k.name, (Float) v);
            else e.putString(k.name, v.toString());
        }
        e.apply();
    }
}
