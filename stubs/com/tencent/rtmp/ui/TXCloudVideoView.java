// Stand-in for the Tencent LiteAV SDK's com.tencent.rtmp.ui.TXCloudVideoView: the view a player renders into.
// Here it is a plain FrameLayout; TXVodPlayer (stand-in) decodes no frames, so nothing is drawn into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView logView;

    /** Shows a player's status (and its last event) as text over the video, as the SDK's debug overlay does. */
    public void setLogText(Bundle status, Bundle event, int eventId) {
        if (logView == null) {
            logView = new TextView(getContext());
            logView.setTextColor(Color.WHITE);
            logView.setTextSize(10);
            addView(logView);
        }
        StringBuilder text = new StringBuilder();
        if (status != null) {
            for (String key : status.keySet()) text.append(key).append(": ").append(status.get(key)).append('\n');
        }
        if (event != null) text.append("event ").append(eventId).append(": ").append(event.get("EVT_MSG"));
        logView.setText(text);
    }

    public void clearLog() {
        if (logView != null) logView.setText("");
    }

    /** Releases what the view holds: its children. */
    public void onDestroy() {
        removeAllViews();
        logView = null;
    }
}
