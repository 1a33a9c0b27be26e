package cn.jiguang.startup;

import android.content.Context;

/** Remembers when the SDK was started in this process. */
public class StartupTracker {
    private static final StartupTracker instance = new StartupTracker();
    private long startTime;

    public static StartupTracker getInstance() {
        return instance;
    }

    public void start(Context context) {
        if (startTime == 0) startTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }
}
