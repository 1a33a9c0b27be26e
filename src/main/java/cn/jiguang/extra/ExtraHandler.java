package cn.jiguang.extra;

import android.os.Bundle;

/** Keeps the extra options that came with the last core action. */
public class ExtraHandler {
    private static final ExtraHandler instance = new ExtraHandler();
    private final Bundle extras = new Bundle();

    public static ExtraHandler getInstance() {
        return instance;
    }

    public synchronized void handle(Bundle bundle) {
        if (bundle != null) extras.putAll(bundle);
    }

    public synchronized Bundle getExtras() {
        return new Bundle(extras);
    }
}
