package cn.jiguang.device2;

import android.content.Context;

import java.lang.reflect.Method;

/** Reflection helpers: the current application (when none was attached) and static method calls. */
public class ReflectUtils {
    public static Context getApplicationContext() {
        Context attached = ContextHolder.getContext();
        if (attached != null) return attached;
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object app = at.getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeStaticMethod(Class<?> type, String name, Object[] args, Class<?>[] types) throws Exception {
        Method m = type.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(null, args);
    }
}
