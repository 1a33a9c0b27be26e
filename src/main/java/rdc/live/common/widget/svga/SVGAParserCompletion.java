package rdc.live.common.widget.svga;

import android.view.View;

import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.WeakReference;

/** Plays a parsed animation once on [view] (with the texts / images of [dynamicEntity]); hides the view on failure. */
public class SVGAParserCompletion implements SVGAParser.ParseCompletion {

    private final WeakReference<SVGAImageView> viewRef;
    private final SVGADynamicEntity dynamicEntity;

    public SVGAParserCompletion(SVGAImageView view, SVGADynamicEntity dynamicEntity) {
        this.viewRef = new WeakReference<>(view);
        this.dynamicEntity = dynamicEntity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGAImageView view = viewRef.get();
        if (view == null) return;
        view.setLoops(1);
        view.setVideoItem(videoItem, dynamicEntity == null ? new SVGADynamicEntity() : dynamicEntity);
        view.startAnimation();
    }

    @Override
    public void onError() {
        SVGAImageView view = viewRef.get();
        if (view != null) view.setVisibility(View.GONE);
    }
}
