package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import cn.jpush.android.local.ProxyActivityAction;

/** Shows a message as a small pop-up window over the app; a tap closes it. */
public class PopWinActivityAction extends ProxyActivityAction {
    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText(activity.getIntent().getStringExtra(PushActivityAction.EXTRA_TEXT));
        text.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                activity.finish();
            }
        });
        activity.setContentView(text);
    }
}
