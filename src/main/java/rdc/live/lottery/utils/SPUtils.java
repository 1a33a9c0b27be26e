/*
 * Stores and reads typed values in one private SharedPreferences file, choosing the typed getter
 * or putter from the runtime type of the value or default passed in, and saving any other object
 * as fastjson text. Every write here goes through SharedPreferencesCompat, which calls an Editor
 * method found once by reflection and falls back to commit when that lookup or the call fails. The
 * two list helpers instead serialize with Gson and go through SharedPrefrenceUtils, which keeps
 * its own cached SharedPreferences instance.
 */
package rdc.live.lottery.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import obfuse.NPStringFog;

import com.alibaba.fastjson.JSON;

/**
 * SharedPreferences工具类
 */
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "";

    public static void clear(Context context)  {
        // Removes every key in the file in one edit, then saves through the compat helper like the
        // other writers here.
        SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 获取保存的数据   参数1 上下文  参数2 key  参数3 默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""),
     Context.MODE_PRIVATE);
        // The default's runtime type picks the getter, so it must be a String, Integer, Boolean,
        // Float or Long; if the key holds a value of another type, the platform getter throws
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default, including null or an object that put stored as JSON text, returns
        // null without reading the key.
        return null;
    }


    public static boolean getBoolean(Context cxt, String key, final boolean bDefValue) {
        return getSharedPreferences(cxt).getBoolean(key, bDefValue);
    }

    public static int getInt(Context cxt, String key, final int iDefValue) {
        return getSharedPreferences(cxt).getInt(key, iDefValue);
    }


    public static List<String> getMuBanList(Context context, String key) {
        // Reads through SharedPrefrenceUtils and parses the text as a JSON array of strings with
        // Gson, the reverse of saveList.
        String str = SharedPrefrenceUtils.getString(context, key);
        List<String> resultList = new Gson().fromJson(str, new TypeToken<List<String>>() {
        }.getType());
        return resultList;
    }

    private static SharedPreferences getSharedPreferences(Context cxt) {
        // Opened on every call, unlike SharedPrefrenceUtils, which caches its instance.
        return cxt.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
    }

    public static String getString(Context cxt, String key, String defValue) {
        return getSharedPreferences(cxt).getString(key, defValue);
    }

    /**
     * 保存数据的方法 参数1 上下文 参数 2 key  参数3 设置的值
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Objects of any other type are saved as fastjson text, which only a string getter can
            // read back; get returns null for them.
            editor.putString(key, JSON.toJSONString(object));
        }
        SharedPreferencesCompat.apply(editor);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    public static <T> void saveList(Context context, List<T> list, String key) {
        Gson gson = new Gson();
        String str = gson.toJson(list);
        // Written with a blocking commit through SharedPrefrenceUtils rather than through the
        // compat helper.
        SharedPrefrenceUtils.setString(context, key, str);
    }


    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    public static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class loads; null when the lookup failed, which makes
         * every save use commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // Looks up a public no-argument Editor method by the decoded name.
                return clz.getMethod(NPStringFog.decode(""));
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            // A failed invoke is swallowed and falls through to commit, so the edit is still
            // written, just synchronously.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when there is no method or when the reflective call threw.
            editor.commit();
        }

        private SharedPreferencesCompat() {
        }

    }

}
