/*
 * Resolves a class by name through reflection, then one of its methods that takes (Context, int,
 * Bundle). It caches both in a single process-wide instance so resolution happens once. queryValue
 * calls that method as a static method. If any resolution step fails, available stays false and
 * every later queryValue returns null.
 */
package cn.jiguang.device;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.device2.ByteUtils;

import java.lang.reflect.Method;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class ReflectiveBridge {

    // 单例实例，避免重复反射
    private static ReflectiveBridge instance;

    // 目标类全名（由字节数组解码）
    public static final String className = ByteUtils.decode(new byte[]{});

    private final String tag = NPStringFog.decode("");

    /**
     * Set true only after the class, the method and the context have all been obtained, so
     * queryValue never calls a half-resolved method.
     */
    private boolean available = false;      // 反射是否可用
    private Class<?> targetClass;          // 目标类
    private Method targetMethod;          // 目标方法
    private Context appContext;           // 应用上下文

    // 私有构造：完成类/方法的解析与缓存
    private ReflectiveBridge(Context ctx) {
        if (targetClass != null) {
            return;
        }
        try {
            targetClass = Class.forName(className);
            targetMethod = targetClass.getDeclaredMethod(NPStringFog.decode(""), Context.class, int.class, Bundle.class);
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // does not hold a shorter-lived context.
            appContext = ctx.getApplicationContext();
            available = true;
        } catch (Throwable t) {
            // Any Throwable is caught here, including a missing class, a missing method or a null
            // ctx. The instance then exists but stays unavailable.
            cn.jiguang.log.Logger2.debug(tag, NPStringFog.decode("") + available);
        }
    }

    // 双重检查锁单例，确保仅解析一次
    public static ReflectiveBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (ReflectiveBridge.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed in later calls are
                    // ignored.
                    instance = new ReflectiveBridge(context);
                }
            }
        }
        return instance;
    }

    // 调用目标方法并返回字符串结果（失败返回 null）
    public String queryValue() {
        String result = null;
        try {
            if (available) {
                // A null receiver means the method must be static. The call always passes the int
                // 3 and a null Bundle.
                Object raw = targetMethod.invoke(null, appContext, Integer.valueOf(3), null);
                // String.valueOf turns a null return into the text "null". A null result from this
                // method therefore means the bridge is unavailable or the call threw.
                result = String.valueOf(raw);
            }
        } catch (Throwable ignored) {
            // 调用失败时返回 null
        }
        return result;
    }
}
