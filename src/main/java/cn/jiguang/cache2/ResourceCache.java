package cn.jiguang.cache2;

import android.content.Context;

/** Versions of the cached resources (by tag), -1 when the resource is not cached. */
public class ResourceCache {
    private static final ResourceCache instance = new ResourceCache();

    public static ResourceCache getInstance() {
        return instance;
    }

    public int getResourceVersion(Context context, int tag) {
        if (context == null) return -1;
        return context.getSharedPreferences("cn.jiguang.resources", Context.MODE_PRIVATE).getInt(String.valueOf(tag), -1);
    }

    public void setResourceVersion(Context context, int tag, int version) {
        context.getSharedPreferences("cn.jiguang.resources", Context.MODE_PRIVATE).edit().putInt(String.valueOf(tag), version).apply();
    }
}
