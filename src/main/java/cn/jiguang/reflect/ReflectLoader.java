/*
 * Loads a class by a computed name, creates an instance and calls one of its methods with a
 * Context, then wraps the returned string in a single-field JSON object. The outcome is cached in
 * a static field. The cache is set to a default before the attempt, so a failed or non-string call
 * is not retried, and later calls report the default.
 */
package cn.jiguang.reflect;

import android.content.Context;
import android.os.Build;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class ReflectLoader {
    private static String cachedValue = null;
    private static String loaderName = null;
    private static String pendingValue = null;

    /**
     * Rejects a null or blank name. On Android 10 and later it tries the context's class loader
     * first, then falls back to Class.forName; a miss there is logged and rethrown as a new
     * ClassNotFoundException that wraps the original.
     */
    private static Class<?> loadClass2(Context context, String className) throws ClassNotFoundException {
        StringBuilder stringBuilder;
        if (className == null || className.trim().length() == 0) {
            throw new ClassNotFoundException(NPStringFog.decode(""));
        }
        boolean hasContext = context != null;
        String tag = NPStringFog.decode("");
        if (hasContext && Build.VERSION.SDK_INT >= 29) {
            try {
                return context.getClassLoader().loadClass(className);
            } catch (ClassNotFoundException e) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(NPStringFog.decode(""));
                stringBuilder.append(e.getMessage());
                Logger2.warn(tag, stringBuilder.toString());
            }
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e2) {
            Object[] objArr = new Object[]{Boolean.valueOf(hasContext), e2.getLocalizedMessage()};
            Logger2.warn(tag, String.format(NPStringFog.decode(""), objArr));
            throw new ClassNotFoundException(NPStringFog.decode(""), e2);
        }
    }

    public static String buildInfoJson(Context context) {
        String defaultValue = NPStringFog.decode("");
        try {
            // Assigning the default first means a throw from loading, instantiation or invocation
            // still leaves cachedValue non-null, so this block never runs again.
            if (cachedValue == null) {
                cachedValue = pendingValue = loaderName = defaultValue;
                Class loadClass = loadClass2(context, AnalyticsHelper.encrypt(NPStringFog.decode("")));
                Object newInstance = loadClass.newInstance();
                Object invoke = loadClass.getMethod(AnalyticsHelper.encrypt(NPStringFog.decode("")), new Class[]{Context.class}).invoke(newInstance, new Object[]{context});
                if (invoke instanceof String) {
                    cachedValue = (String) invoke;
                }
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(NPStringFog.decode(""), cachedValue);
            return jSONObject.toString();
        } catch (Throwable th) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(NPStringFog.decode(""));
            stringBuilder.append(th.getMessage());
            Logger2.warnFile(NPStringFog.decode(""), stringBuilder.toString());
            return defaultValue;
        }
    }
}
