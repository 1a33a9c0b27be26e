package cn.jpush.android.local;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The work of one of the SDK's activities, kept outside the activity class (the activity forwards its life cycle). */
public class ProxyActivityAction {
    public void onCreate(Activity activity, Bundle savedInstanceState) { }
    public void onStart(Activity activity) { }
    public void onResume(Activity activity) { }
    public void onPause(Activity activity) { }
    public void onStop(Activity activity) { }
    public void onDestroy(Activity activity) { }
    public void onNewIntent(Activity activity, Intent intent) { }
    public boolean onBackPressed(Activity activity) { return false; }
}
