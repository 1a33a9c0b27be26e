package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.local.ProxyActivityAction;

/** The pop-up message activity; its work is in {@link PopWinActivityAction}. */
public class PopWinActivity extends Activity {
    private final ProxyActivityAction action = new PopWinActivityAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action.onCreate(this, savedInstanceState);
    }
}
