package rdc.live.common.util;

import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.Queue;

import rdc.live.coremodel.viewmodel.LivingViewModel;

/**
 * Plays the gift animations of a live room one after another on the room's animation view, while the room's
 * special effects are on ({@link LivingViewModel#isEffectEnable()}).
 */
public class SVGAGiftAnimaHelper implements SVGACallback {

    private final LivingViewModel livingViewModel;
    private final Queue<String> urls = new ArrayDeque<>();
    private SVGAImageView svgaView;
    private SVGAParser parser;
    private boolean playing;
    private int generation;

    public SVGAGiftAnimaHelper(LivingViewModel livingViewModel) {
        this.livingViewModel = livingViewModel;
    }

    public SVGAImageView getSvgaView() {
        return svgaView;
    }

    /** The view to play on; null when the room's view goes away (the queue is kept). */
    public void setSvgaView(SVGAImageView svgaView) {
        if (this.svgaView != null) this.svgaView.setCallback(null);
        this.svgaView = svgaView;
        playing = false;
        if (svgaView != null) {
            svgaView.setLoops(1);
            svgaView.setCallback(this);
            parser = new SVGAParser(svgaView.getContext());
            playNext();
        }
    }

    /** Queues the animation at [url]. */
    public void addUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (livingViewModel != null && !livingViewModel.isEffectEnable()) return;
        urls.offer(url);
        playNext();
    }

    /** Stops the animation shown and drops the queued ones. */
    public void stop() {
        urls.clear();
        playing = false;
        generation++;
        if (svgaView != null) {
            svgaView.stopAnimation(true);
            svgaView.setVisibility(View.GONE);
        }
    }

    private void playNext() {
        if (playing || svgaView == null || parser == null) return;
        String url = urls.poll();
        if (url == null) {
            svgaView.setVisibility(View.GONE);
            return;
        }
        playing = true;
        final int gen = generation;
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (gen != generation || svgaView == null) return;
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setVideoItem(videoItem);
                    svgaView.startAnimation();
                }

                @Override
                public void onError() {
                    if (gen == generation) onFinished();
                }
            }, null);
        } catch (Exception e) {
            onFinished();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onFinished() {
        playing = false;
        playNext();
    }
}
