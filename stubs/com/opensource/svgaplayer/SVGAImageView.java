// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView: holds an animation, "plays" it for its
// frames' duration and reports the end to the callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private SVGADynamicEntity dynamicItem;
    private boolean animating;
    public int loops;
    private final Runnable finish = () -> {
        animating = false;
        if (callback != null) callback.onFinished();
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public void startAnimation() {
        if (videoItem == null) return;
        animating = true;
        removeCallbacks(finish);
        long duration = 1000L * videoItem.frames / Math.max(1, videoItem.FPS) * Math.max(1, loops);
        postDelayed(finish, duration);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        if (clear) videoItem = null;
    }
}
