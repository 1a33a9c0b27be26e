/*
 * Builds a handle to a plugin APK whose path comes from JCoreHelper.getDyInfo. It reads the
 * archive's package info, then builds a Resources over the APK through a fresh AssetManager and a
 * reflective call. It also creates a PluginClassLoader that falls back to the host's class loader.
 * loadClass and getResourceId both go through that loader; getResourceId reads a static int field
 * from a class named after the plugin package and the resource type. load returns null when no
 * path is supplied, the archive cannot be parsed or any step throws.
 */
package cn.jpush.android.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import obfuse.NPStringFog;

/**
 * 插件加载器
 *
 */
public class PluginLoader {
    private Resources resources;
    private String packageName;
    private ClassLoader classLoader;

    /**
     * PackageManager.getPackageArchiveInfo returns null when the file cannot be parsed as a
     * package. create treats that as no plugin.
     */
    private static PackageInfo getPackageInfo(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * 常规插件载入
     */
    public static PluginLoader load(Context context) {
        final String tag = NPStringFog.decode("");
        try {
            Object obj = JCoreHelper.getDyInfo(context, 2);
            Logger.d(tag, NPStringFog.decode("") + obj);
            // Anything other than a Map, including null, falls through and returns null.
            if (obj != null && obj instanceof Map) {
                // The cast is unchecked. A non-String value throws ClassCastException when it is
                // read into a String, and the Throwable catch below handles it.
                Map<String, String> map = (Map<String, String>) obj;
                String path = map.get(NPStringFog.decode(""));
                Logger.d(tag, NPStringFog.decode("") + path);
                if (!TextUtils.isEmpty(path)) {
                    // The other two map entries are passed as the optimized dex directory and the
                    // native library search path.
                    return create(context, path, map.get(NPStringFog.decode("")), map.get(NPStringFog.decode("")));
                }
            }
        } catch (Throwable e) {
            Logger.ww(tag, (NPStringFog.decode("") + e.getMessage()));
        }
        Logger.d(tag, NPStringFog.decode(""));
        return null;
    }

    private static PluginLoader create(Context context, String dexPath, String optimizedDirectory,
                                       String libraryPath)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        PackageInfo info = getPackageInfo(context, dexPath);
        final String tag = NPStringFog.decode("");
        if (info != null) {
            Logger.d(tag, (NPStringFog.decode("") + info.packageName));
            // A fresh AssetManager given only the plugin path makes the new Resources resolve
            // against the plugin APK rather than the host. Display metrics and configuration are
            // still taken from the host context.
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod(NPStringFog.decode(""), String.class);
            addAssetPath.invoke(assetManager, new Object[]{dexPath});
            Resources resources = new Resources(assetManager, context.getResources().getDisplayMetrics(),
                    context.getResources().getConfiguration());

            PluginLoader loader = new PluginLoader();
            loader.setResources(resources);
            loader.setPackageName(info.packageName);

            // The host context's class loader becomes the fallback in PluginClassLoader. Classes
            // missing from the plugin dex are looked up there.
            PluginClassLoader cl = new PluginClassLoader(dexPath, optimizedDirectory, libraryPath,
                    context.getClassLoader());
            loader.setClassLoader(cl);

            Logger.d(tag, (NPStringFog.decode("") + dexPath));
            return loader;
        }
        Logger.d(tag, NPStringFog.decode(""));
        return null;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns null instead of throwing when neither the plugin dex nor the host loader has the
     * class.
     */
    public Class loadClass(String className) {
        try {
            return classLoader.loadClass(className);
        }catch (ClassNotFoundException e){
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            return null;
        }
    }

    public int getResourceId(String type, String name) {
        // The class name joins packageName and type with a fixed separator. The named public
        // static field is then read and unboxed as an Integer.
        String resClass = packageName + NPStringFog.decode("") + type;
        final String tag = NPStringFog.decode("");
        Logger.d(tag, (NPStringFog.decode("") + resClass + NPStringFog.decode("") + name));
        int resId = 0;
        try {
            resId = (Integer) classLoader.loadClass(resClass).getField(name).get(null);
        } catch (Throwable e) {
            Logger.ww(tag, NPStringFog.decode("") + e.getMessage());
        }
        return resId;
    }
}
