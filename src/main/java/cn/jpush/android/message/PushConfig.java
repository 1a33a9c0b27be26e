package cn.jpush.android.message;

/**
 * How an in-app message window is laid out and animated: size, maximum size, gravity, margins, window flags,
 * and the enter, stay and exit times (ms). Setters return this.
 */
public class PushConfig {
    private Integer width = -1;
    private Integer height = -2;
    private Integer maxWidth;
    private Integer maxHeight;
    private Integer gravity = 48;
    private Integer flags = 0;
    private Float horizontalMargin = 0f;
    private Float verticalMargin = 0f;
    private int enterDuration = 300;
    private int stayDuration = 5000;
    private int exitDuration = 300;

    public int getWidth() { return maxWidth != null && width > maxWidth ? maxWidth : width; }
    public PushConfig setWidth(Integer width) { this.width = width; return this; }
    public int getHeight() { return maxHeight != null && height > maxHeight ? maxHeight : height; }
    public PushConfig setHeight(Integer height) { this.height = height; return this; }
    public PushConfig setMaxWidth(Integer maxWidth) { this.maxWidth = maxWidth; return this; }
    public PushConfig setMaxHeight(Integer maxHeight) { this.maxHeight = maxHeight; return this; }
    public int getGravity() { return gravity; }
    public PushConfig setGravity(Integer gravity) { this.gravity = gravity; return this; }
    public int getFlags() { return flags; }
    public PushConfig setFlags(Integer flags) { this.flags = flags; return this; }
    public float getHorizontalMargin() { return horizontalMargin; }
    public PushConfig setHorizontalMargin(Float margin) { this.horizontalMargin = margin; return this; }
    public float getVerticalMargin() { return verticalMargin; }
    public PushConfig setVerticalMargin(Float margin) { this.verticalMargin = margin; return this; }
    private boolean cancelable = true;
    private boolean enterAnimEnabled = true;
    private boolean exitAnimEnabled = true;
    private boolean swipeable = true;

    public boolean isCancelable() { return cancelable; }
    public PushConfig setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
    public boolean isEnterAnimEnabled() { return enterAnimEnabled; }
    public PushConfig setEnterAnimEnabled(Boolean on) { this.enterAnimEnabled = on; return this; }
    public boolean isExitAnimEnabled() { return exitAnimEnabled; }
    public PushConfig setExitAnimEnabled(Boolean on) { this.exitAnimEnabled = on; return this; }
    public boolean isSwipeable() { return swipeable; }
    public PushConfig setSwipeable(boolean swipeable) { this.swipeable = swipeable; return this; }
    public PushConfig setShowDuration(long ms) { this.stayDuration = (int) ms; return this; }
    public PushConfig setEnterAnimDuration(float ms) { this.enterDuration = (int) ms; return this; }
    public PushConfig setExitAnimDuration(float ms) { this.exitDuration = (int) ms; return this; }

    public int getEnterDuration() { return enterDuration; }
    public PushConfig setEnterDuration(int ms) { this.enterDuration = ms; return this; }
    public int getStayDuration() { return stayDuration; }
    public PushConfig setStayDuration(int ms) { this.stayDuration = ms; return this; }
    public int getExitDuration() { return exitDuration; }
    public PushConfig setExitDuration(int ms) { this.exitDuration = ms; return this; }
}
