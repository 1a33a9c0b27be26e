package com.alnonia.player.util;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/** The room's danmaku start empty: gift danmaku are added as gifts arrive. */
public class GiftDanmaParser extends BaseDanmakuParser {
    @Override
    protected IDanmakus parse() {
        return new Danmakus();
    }
}
