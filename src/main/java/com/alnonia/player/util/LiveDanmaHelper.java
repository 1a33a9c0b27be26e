package com.alnonia.player.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import master.flame.danmaku.ui.widget.DanmakuView;

/** Keeps the room's danmaku layer: whether it shows, the danmaku shown so far, and its release. */
public class LiveDanmaHelper {
    private ViewGroup danmakuLayout;
    private DanmakuView danmakuView;
    private final Set<String> shown = new HashSet<>();

    public LiveDanmaHelper(ViewGroup danmakuLayout, DanmakuView danmakuView) {
        this.danmakuLayout = danmakuLayout;
        this.danmakuView = danmakuView;
    }

    public boolean isVisibility() {
        return danmakuLayout != null && danmakuLayout.getVisibility() == View.VISIBLE;
    }

    public void onShow(String danmaku) {
        shown.add(danmaku);
    }

    public void release() {
        shown.clear();
        if (danmakuView != null) danmakuView.release();
        danmakuView = null;
        danmakuLayout = null;
    }
}
