// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuFactory.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    private DanmakuContext context;

    public BaseDanmaku createDanmaku(int type) {
        BaseDanmaku d = new BaseDanmaku(type);
        if (context != null) d.textSize = 14f * context.scaleTextSize;
        return d;
    }

    public void notifyDispSizeChanged(DanmakuContext context) {
        this.context = context;
    }
}
