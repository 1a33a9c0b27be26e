// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku (not served): one
// comment flying over the video.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public CharSequence text;
    public Object tag;
    public byte priority;
    public int textColor;
    public float textSize;
    public int padding;
    public boolean isLive;
    private long time;
    private final int type;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "Danmaku[time=" + time + ", text=" + text + "]";
    }
}
