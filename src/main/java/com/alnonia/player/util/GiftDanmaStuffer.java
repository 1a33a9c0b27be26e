package com.alnonia.player.util;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import rdc.live.coremodel.datamodel.websocket.chat.GiftData;

/** Draws a gift danmaku: the sender, the gift and its count, from the GiftData in the danmaku's tag. */
public class GiftDanmaStuffer extends SpannedCacheStuffer {
    private final LiveDanmaHelper helper;

    public GiftDanmaStuffer(LiveDanmaHelper helper) {
        this.helper = helper;
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (TextUtils.isEmpty(danmaku.text) && danmaku.tag instanceof GiftData) {
            GiftData gift = (GiftData) danmaku.tag;
            danmaku.text = gift.nickName + " " + gift.giftName + " x" + gift.giftNumberTotal;
        }
        super.measure(danmaku, paint, fromWorkerThread);
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread) {
        if (helper != null && !helper.isVisibility()) return;
        super.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread);
    }
}
