package cn.jiguang.plugin;

import android.content.Context;

/** Loads the core's optional plugins; none are bundled here, so it records what was asked. */
public class PluginLoader {
    private static final PluginLoader instance = new PluginLoader();
    private String lastRequested;

    public static PluginLoader getInstance() {
        return instance;
    }

    public boolean load(Context context, int type, String name) {
        lastRequested = type + ":" + name;
        return false;
    }
}
