package cn.jiguang.appinfo;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

/**
 * Resolve Android components and process names at runtime.
 *
 * <p>Uses {@link PackageManager} to find services, activities, receivers,
 * and providers of a package, and determines the current and the main
 * process name.</p>
 */
public class ComponentResolver {

    /** Cached service class name. */
    private static String serviceName;

    /** Cached current process name. */
    private static String processName;

    /** Cached main process name. */
    private static String currentProcessName;

    /**
     * Find a component (activity / service / receiver / provider) whose class
     * is assignable to the given {@code cls}.
     *
     * @param ctx         the current {@link Context}
     * @param packageName the package to search
     * @param cls         the expected parent class
     * @return the matching {@link ComponentInfo}, or null
     */
    private static ComponentInfo findComponent(Context ctx, String packageName, Class<?> cls) {
        String tName = NPStringFog.decode("");

        if (ctx == null || TextUtils.isEmpty(packageName) || cls == null) {
            Logger2.warn(tName,
                    NPStringFog.decode("") + ctx + NPStringFog.decode("") + packageName + NPStringFog.decode("") + cls);
            return null;
        }

        try {
            int flags = 0;
            if (Service.class.isAssignableFrom(cls)) {
                flags = 4;
            } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
                flags = 2;
            } else if (Activity.class.isAssignableFrom(cls)) {
                flags = 1;
            } else if (ContentProvider.class.isAssignableFrom(cls)) {
                flags = 8;
            }

            PackageInfo pi = CoreBridge.getPackageInfo(ctx, packageName, flags);
            if (pi == null) {
                return null;
            }

            ComponentInfo[] components = null;
            switch (flags) {
                case 1:
                    components = pi.activities;
                    break;
                case 2:
                    components = pi.receivers;
                    break;
                case 4:
                    components = pi.services;
                    break;
                case 8:
                    components = pi.providers;
                    break;
            }

            if (components == null) {
                return null;
            }

            for (ComponentInfo info : components) {
                try {
                    if (cls.isAssignableFrom(Class.forName(info.name))) {
                        return info;
                    }
                } catch (Throwable ignore) {
                    continue;
                }
            }
        } catch (Throwable t) {
            Logger2.error(tName, NPStringFog.decode("") + t);
        }
        return null;
    }

    /**
     * Read the process name from a file; each chunk is read up to its first
     * NUL byte.
     *
     * @return the text read, or the default string on error
     */
    public static String readProcessNameFromFile() {
        StringBuilder cmdline = new StringBuilder();

        try (FileInputStream fis = new FileInputStream(NPStringFog.decode(""))) {
            byte[] buf = new byte[256];
            int n;
            while ((n = fis.read(buf)) > 0) {
                for (int i = 0; i < n; i++) {
                    if (buf[i] == 0) {
                        break;
                    }
                    cmdline.append((char) buf[i]);
                }
            }
        } catch (IOException e) {
            return NPStringFog.decode("");
        }

        return cmdline.toString();
    }

    /**
     * Get the current process name.
     *
     * <p>On API 28+ uses {@link Application#getProcessName()}. Otherwise, or
     * if that is empty, tries reflection and finally reads it from a file.</p>
     *
     * @param ctx any valid {@link Context}
     * @return the process name
     */
    public static String getProcessName(Context ctx) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
                if (!TextUtils.isEmpty(processName)) {
                    return processName;
                }
            }

            processName = currentProcessNameByReflection();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            processName = readProcessNameFromFile();
        } catch (Throwable t) {
            String message = NPStringFog.decode("") + t.getMessage();
            Logger2.error(NPStringFog.decode(""), message);
        }

        return processName;
    }

    /**
     * Resolve the service class name handling the given intent.
     *
     * @param ctx    the current {@link Context}
     * @param intent the intent to resolve
     * @param target permission the resolved package must hold (may be empty)
     * @return resolved service class name, or the default string
     */
    private static String resolveServiceName(Context ctx, Intent intent, String target) {
        try {
            PackageManager pm = ctx.getPackageManager();
            ResolveInfo info = pm.resolveService(intent, 0);
            PackageManager pm2 = ctx.getPackageManager();

            if (info.serviceInfo != null
                    && !TextUtils.isEmpty(info.serviceInfo.name)) {
                boolean granted = TextUtils.isEmpty(target)
                        || pm2.checkPermission(target, info.activityInfo.packageName) == 0;

                if (granted) {
                    return info.serviceInfo.name;
                }
            }
        } catch (Throwable ignore) {
        }

        return NPStringFog.decode("");
    }

    /**
     * Get the process name for the given service class.
     *
     * @param ctx       the current {@link Context}
     * @param className fully-qualified service class name
     * @return the process name, or the default string
     */
    private static String getServiceProcessName(Context ctx, String className) {
        try {
            ComponentName component = new ComponentName(ctx.getPackageName(), className);
            ServiceInfo info = ctx.getPackageManager()
                    .getServiceInfo(component, 128);
            return info.processName;
        } catch (Throwable ignore) {
        }
        return NPStringFog.decode("");
    }

    /**
     * Get the current process name through a static method found by reflection.
     *
     * @return the process name, or null
     */
    public static String currentProcessNameByReflection() {
        String result = null;
        try {
            Method m = Class.forName(
                    NPStringFog.decode(""),
                    false, Application.class.getClassLoader())
                    .getDeclaredMethod(NPStringFog.decode(""));
            m.setAccessible(true);
            Object obj = m.invoke(null);
            if (obj instanceof String) {
                result = (String) obj;
            }
        } catch (Throwable t) {
            String message = NPStringFog.decode("") + t.getMessage();
            Logger2.error(NPStringFog.decode(""), message);
        }
        return result;
    }

    /**
     * Test whether the current process is the main process.
     *
     * @param ctx any Android {@link Context}
     * @return true if the current process name equals the main process name
     */
    public static boolean isCurrentProcess(Context ctx) {
        if (ctx == null) {
            return false;
        }
        String current = getProcessName(ctx);
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        String mainProcess = getMainProcessName(ctx);
        return current.equals(mainProcess);
    }

    /**
     * Get the main process name.
     *
     * <p>If a service class is found, uses that service's process name.
     * Otherwise falls back to the app's package name.</p>
     *
     * @param ctx any valid {@link Context}
     * @return the main process name
     */
    public static String getMainProcessName(Context ctx) {
        if (currentProcessName != null) {
            return currentProcessName;
        }

        String svcName = findServiceClassName(ctx);
        if (TextUtils.isEmpty(svcName)) {
            currentProcessName = ctx.getPackageName();
            Logger2.debug(NPStringFog.decode(""),
                    "" + currentProcessName);
        } else {
            currentProcessName = getServiceProcessName(ctx, svcName);
            Logger2.debug(NPStringFog.decode(""),
                    "" + currentProcessName);
        }

        return currentProcessName;
    }

    /**
     * Find the class name of a service of this package that is assignable to
     * a reflected base class, first by resolving an intent action, then by
     * scanning the package's components.
     *
     * @param ctx any Android {@link Context}
     * @return the service class name, or an empty string
     */
    private static String findServiceClassName(Context ctx) {
        String prefix = NPStringFog.decode("");
        String tName = NPStringFog.decode("");
        Class<?> svcClass = null;

        try {
            if (serviceName != null) {
                return serviceName;
            }

            svcClass = Class.forName(NPStringFog.decode(""));

            Intent intent = new Intent();
            intent.setAction(NPStringFog.decode(""));
            intent.setPackage(ctx.getPackageName());

            String resolved = resolveServiceName(ctx, intent, "");
            if (!TextUtils.isEmpty(resolved)) {
                Class<?> candidate = Class.forName(resolved);
                if (svcClass.isAssignableFrom(candidate)) {
                    serviceName = resolved;
                    Logger2.info(tName,
                            prefix + serviceName + NPStringFog.decode(""));
                }
            }
        } catch (Throwable t) {
            Logger2.debug(tName, NPStringFog.decode("") + t);
        }

        // Fallback: scan the package's components
        if (TextUtils.isEmpty(serviceName)) {
            ComponentInfo info = findComponent(ctx, ctx.getPackageName(), svcClass);
            if (info != null) {
                serviceName = info.name;
                Logger2.info(tName,
                        prefix + serviceName + NPStringFog.decode(""));
            }
        }

        if (TextUtils.isEmpty(serviceName)) {
            serviceName = "";
        }

        return serviceName;
    }
}
