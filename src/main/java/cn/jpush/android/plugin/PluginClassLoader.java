package cn.jpush.android.plugin;

import dalvik.system.DexClassLoader;

import obfuse.NPStringFog;

/**
 * 插件类加载器
 *
 */
public class PluginClassLoader extends DexClassLoader {
    private ClassLoader hostLoader;

    /**
     * @param dexPath  the list of jar/apk files containing classes and resources.
     * @param optimizedDirectory directory where optimized dex files should be written.
     * @param librarySearchPath  the list of directories containing native libraries
     * @param parent             the host class loader used when a class is not found in the dex
     */
    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
                             ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, DexClassLoader.class.getClassLoader());
        this.hostLoader = parent;
    }

    @Override
    public Class<?> loadClass(String className) throws ClassNotFoundException {
        try {
            return super.loadClass(className);
        } catch (ClassNotFoundException notFound) {
            // 插件中找不到时回退到宿主的类加载器
            try {
                return hostLoader.loadClass(className);
            } catch (Throwable e) {
                throw new ClassNotFoundException(NPStringFog.decode("") + className);
            }
        }
    }
}
