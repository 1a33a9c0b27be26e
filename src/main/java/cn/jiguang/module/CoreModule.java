package cn.jiguang.module;

import android.content.Context;

/** The core's module state: prepared once, started with the app context. */
public class CoreModule {
    private static final CoreModule instance = new CoreModule();
    private volatile boolean prepared;
    private volatile Context context;

    public static CoreModule getInstance() {
        return instance;
    }

    public void prepare() {
        prepared = true;
    }

    public void start(Context context) {
        if (!prepared) prepare();
        this.context = context.getApplicationContext();
    }

    public boolean isStarted() {
        return context != null;
    }
}
