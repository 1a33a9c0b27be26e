// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    protected final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread) {
        if (danmaku.text == null) return;
        paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : 36f);
        paint.setColor(danmaku.textColor != 0 ? danmaku.textColor : 0xffffffff);
        canvas.drawText(danmaku.text.toString(), left, top - paint.ascent(), paint);
    }
}
