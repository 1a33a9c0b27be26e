// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView: a View that scrolls each
// danmaku from right to left from its time on, reports it shown, and hands taps on it to the listener.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.HashSet;
import java.util.Set;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private static final long DURATION = 3800L;
    private final IDanmakus danmakus = new Danmakus();
    private final Set<BaseDanmaku> shown = new HashSet<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean paused = true;
    private long startedAt;
    private long pausedTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setConfig(config);
        for (BaseDanmaku d : parser.getDanmakus().items()) danmakus.addItem(d);
        prepared = true;
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
        invalidate();
    }

    @Override
    public void start() {
        startedAt = SystemClock.uptimeMillis() - pausedTime;
        paused = false;
        invalidate();
    }

    @Override
    public void pause() {
        if (paused) return;
        pausedTime = getCurrentTime();
        paused = true;
    }

    @Override
    public void resume() {
        if (prepared && paused) start();
    }

    @Override
    public void release() {
        paused = true;
        prepared = false;
        danmakus.clear();
        shown.clear();
    }

    @Override
    public long getCurrentTime() {
        return paused ? pausedTime : SystemClock.uptimeMillis() - startedAt;
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    private float speed() {
        return (getWidth() + 200f) / DURATION * (config == null ? 1f : config.scrollSpeedFactor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared) return;
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) callback.updateTimer(timer);
        boolean active = false;
        float lineHeight = 60f;
        int line = 0;
        for (BaseDanmaku d : danmakus.items()) {
            long age = now - d.getTime();
            if (age < 0 || age > DURATION) continue;
            active = true;
            if (shown.add(d) && callback != null) callback.danmakuShown(d);
            float x = getWidth() - age * speed();
            if (config != null) config.cacheStuffer.drawDanmaku(d, canvas, x, line * lineHeight, false);
            line++;
        }
        if (active && !paused) postInvalidateOnAnimation();
        else if (callback != null) callback.drawingFinished();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || clickListener == null) return true;
        IDanmakus hit = new Danmakus();
        long now = getCurrentTime();
        for (BaseDanmaku d : danmakus.items()) {
            long age = now - d.getTime();
            if (age >= 0 && age <= DURATION) hit.addItem(d);
        }
        boolean handled = !hit.isEmpty() && clickListener.onDanmakuClick(hit);
        if (!handled) clickListener.onViewClick(this);
        return true;
    }
}
