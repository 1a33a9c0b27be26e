package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.local.ProxyActivityAction;

/** Shows a rich push message: its web page when it has one, else its text. */
public class PushActivityAction extends ProxyActivityAction {
    public static final String EXTRA_URL = "cn.jpush.android.RICH_URL";
    public static final String EXTRA_TEXT = "cn.jpush.android.ALERT";

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        String url = activity.getIntent().getStringExtra(EXTRA_URL);
        if (url != null && url.length() > 0) {
            WebView web = new WebView(activity);
            web.loadUrl(url);
            activity.setContentView(web);
        } else {
            TextView text = new TextView(activity);
            text.setText(activity.getIntent().getStringExtra(EXTRA_TEXT));
            activity.setContentView(text);
        }
    }
}
