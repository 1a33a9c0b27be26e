package cn.jiguang.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Map;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

/**
 * Reflective bridge to an entry point that is looked up at runtime.
 *
 * <p>Most helpers call {@link #invokeBridge} with a command code and cache
 * the result; others read static fields of a class loaded by reflection.
 * If the bridge is unavailable or the call fails, the methods return the
 * corresponding zero/null/default value.</p>
 */
public class CoreBridge {

    /** Cached result of command 123. */
    private static Boolean enabled;

    /** Reflection handle to the bridge class. */
    private static Class klass;

    /** Reflection handle to the bridge method. */
    private static Method method;

    /** Reflection handle to the class whose static fields are read. */
    private static Class configClass;

    /** Cached result of command 6. */
    private static String tag;

    /** Cached result of command 121. */
    private static Boolean flag;

    /** Cached result of command 20. */
    private static Long longValue;

    /** Cached boolean read from a static field. */
    private static Boolean fieldFlag;

    /** Cached string list read from a static field. */
    private static LinkedList<String> deliverList;

    /**
     * Retrieve the long value from the bridge (command 20).
     *
     * @param ctx any Android {@link Context}
     * @return the long value, or 0 if unavailable or not positive
     */
    public static long loadLong(Context ctx) {
        if (longValue != null) {
            return longValue;
        }
        Object result = invokeBridge(ctx, null, 20, null, null, new Object[0]);
        if (result instanceof Long) {
            long value = (Long) result;
            if (value > 0L) {
                longValue = value;
                return value;
            }
        }
        return 0L;
    }

    /**
     * Get {@link PackageInfo} from the bridge (command 98).
     *
     * @param ctx  any Android {@link Context}
     * @param args arguments forwarded to the bridge
     * @return the {@link PackageInfo}, or null if unavailable
     */
    public static PackageInfo getPackageInfo(Context ctx, Object... args) {
        Object result = invokeBridge(ctx, null, 98, null, null, args);
        return result instanceof PackageInfo ? (PackageInfo) result : null;
    }

    /**
     * Generic reflective bridge call.
     *
     * <p>Loads the bridge class, looks up its static method taking
     * {@code (Context, String, int, String, Bundle, Object[])} and invokes it
     * with the supplied parameters.</p>
     *
     * @param ctx    Android context
     * @param pkg    string argument forwarded to the bridge
     * @param cmd    command code
     * @param prefix string argument forwarded to the bridge
     * @param bundle optional {@link Bundle} extras
     * @param args   varargs forwarded to the bridge method
     * @return the raw result from the bridge, or null on failure
     */
    public static Object invokeBridge(Context ctx, String pkg, int cmd,
                                      String prefix, Bundle bundle, Object... args) {
        try {
            if (klass == null) {
                klass = Class.forName(NPStringFog.decode(""));
            }
            if (method == null) {
                method = klass.getDeclaredMethod(NPStringFog.decode(""),
                        Context.class, String.class, int.class, String.class, Bundle.class, Object[].class);
            }
            return method.invoke(null, ctx, pkg, cmd, prefix, bundle, args);
        } catch (Throwable t) {
            String message = NPStringFog.decode("") + t.getMessage();
            Logger2.debug(NPStringFog.decode(""), message);
            return null;
        }
    }

    /**
     * Obtain an instance through a static method of a reflected class and
     * read a map of bundles from it.
     *
     * @return a map (id to Bundle), or null on failure
     */
    @SuppressWarnings("unchecked")
    public static Map<Integer, Bundle> getBundleMap() {
        try {
            Class<?> cls = Class.forName(NPStringFog.decode(""));
            Method m = cls.getDeclaredMethod(NPStringFog.decode(""), new Class[0]);
            Object obj = cls.getDeclaredMethod(NPStringFog.decode(""), new Class[0]).invoke(m.invoke(null));
            if (obj instanceof Map) {
                return (Map<Integer, Bundle>) obj;
            }
        } catch (Throwable t) {
            String message = NPStringFog.decode("") + t.getMessage();
            Logger2.debug(NPStringFog.decode(""), message);
        }
        return null;
    }

    /**
     * Report values through the bridge (command 122).
     *
     * @param ctx     Android context
     * @param event   value stored under the {@code "url"} key
     * @param cost    long value added to the bundle
     * @param result  int value added to the bundle as a long
     */
    public static void reportEvent(Context ctx, String event, long cost, int result) {
        Bundle b = new Bundle();
        b.putString("url", event);
        b.putString(NPStringFog.decode(""), "");
        b.putLong(NPStringFog.decode(""), cost);
        b.putLong(NPStringFog.decode(""), result);
        invokeBridge(ctx, null, 122, null, b, new Object[0]);
    }

    /**
     * Read an integer static field of the config class.
     *
     * @return the field value, or 0 on failure
     */
    public static int getIntConfig() {
        try {
            if (configClass == null) {
                configClass = Class.forName(NPStringFog.decode(""));
            }
            Field f = configClass.getDeclaredField(NPStringFog.decode(""));
            f.setAccessible(true);
            Object obj = f.get(null);
            if (obj instanceof Integer) {
                return (Integer) obj;
            }
        } catch (Throwable t) {
            String message = NPStringFog.decode("") + t.getMessage();
            Logger2.debug(NPStringFog.decode(""), message);
        }
        return 0;
    }

    /**
     * Check the enabled state via the bridge (command 123).
     *
     * @param ctx any Android {@link Context}
     * @return true if enabled
     */
    public static boolean isEnabled(Context ctx) {
        if (enabled == null) {
            Object obj = invokeBridge(ctx, null, 123, null, null, new Object[0]);
            if (obj instanceof Boolean) {
                enabled = (Boolean) obj;
            }
        }
        return enabled != null && enabled;
    }

    /**
     * Read a string static field of the config class.
     *
     * @return the field value, or the default string on failure
     */
    public static String getStringConfig() {
        try {
            if (configClass == null) {
                configClass = Class.forName(NPStringFog.decode(""));
            }
            Field f = configClass.getDeclaredField(NPStringFog.decode(""));
            f.setAccessible(true);
            Object obj = f.get(null);
            if (obj instanceof String) {
                return (String) obj;
            }
        } catch (Throwable t) {
            String message = NPStringFog.decode("") + t.getMessage();
            Logger2.debug(NPStringFog.decode(""), message);
        }
        return NPStringFog.decode("");
    }

    /**
     * Check a flag via the bridge (command 121).
     *
     * @param ctx any Android {@link Context}
     * @return true if the flag is set
     */
    public static boolean isFlagSet(Context ctx) {
        if (flag == null) {
            Object obj = invokeBridge(ctx, null, 121, null, null, new Object[0]);
            if (obj instanceof Boolean) {
                flag = (Boolean) obj;
            }
        }
        return flag != null && flag;
    }

    /**
     * Get the tag string from the bridge (command 6).
     *
     * @param ctx any Android {@link Context}
     * @return the tag string, or null
     */
    public static String getTag(Context ctx) {
        if (tag == null) {
            Object result = invokeBridge(ctx, null, 6, null, null, new Object[0]);
            if (result instanceof String) {
                tag = (String) result;
            }
        }
        return tag;
    }

    /**
     * Read a public boolean static field of the config class.
     *
     * @return the field value, or false on failure
     */
    public static boolean getFieldFlag() {
        try {
            if (fieldFlag != null) {
                return fieldFlag;
            }
            if (configClass == null) {
                configClass = Class.forName(NPStringFog.decode(""));
            }
            Field f = configClass.getField(NPStringFog.decode(""));
            f.setAccessible(true);
            Object obj = f.get(null);
            if (obj instanceof Boolean) {
                boolean value = (Boolean) obj;
                fieldFlag = value;
            }
            // A non-boolean value leaves the cache null; unboxing then fails and is logged below
            return fieldFlag;
        } catch (Throwable t) {
            String message = NPStringFog.decode("") + t.getMessage();
            Logger2.debug(NPStringFog.decode(""), message);
            return false;
        }
    }

    /**
     * Get the cached string list read from a static field of the config class.
     *
     * @return a {@link LinkedList} of strings, or null on failure
     */
    @SuppressWarnings("unchecked")
    public static LinkedList<String> getCachedList() {
        try {
            if (deliverList != null && deliverList.size() > 0) {
                return deliverList;
            }
            if (configClass == null) {
                configClass = Class.forName(NPStringFog.decode(""));
            }
            Field f = configClass.getDeclaredField(NPStringFog.decode(""));
            f.setAccessible(true);
            Object obj = f.get(null);
            deliverList = (LinkedList<String>) obj;
            return deliverList;
        } catch (Throwable t) {
            String message = NPStringFog.decode("") + t.getMessage();
            Logger2.debug(NPStringFog.decode(""), message);
            return null;
        }
    }
}
