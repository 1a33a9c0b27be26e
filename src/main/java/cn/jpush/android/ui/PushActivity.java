package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.local.ProxyActivityAction;

/** The rich push activity; its work is in {@link PushActivityAction}. */
public class PushActivity extends Activity {
    private final ProxyActivityAction action = new PushActivityAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        action.onDestroy(this);
        super.onDestroy();
    }
}
