package cn.net.solvono.sharetracesdk.config;

import android.content.Context;

/** The SDK's settings, set by ShareTrace.init. Timeouts in milliseconds. */
public class AppState {
    private static final AppState INSTANCE = new AppState();

    public Context context;
    public String appKey = "";
    public boolean readClipEnabled;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;

    public static AppState getInstance() {
        return INSTANCE;
    }
}
