// Stand-in for the Tencent LiteAV SDK's com.tencent.rtmp.ui.TXCloudVideoView: the view a player renders into.
// Here it is a plain FrameLayout; TXVodPlayer (stand-in) decodes no frames, so nothing is drawn into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases what the view holds: its children. */
    public void onDestroy() {
        removeAllViews();
    }
}
