package cn.jiguang.prefs;

/** The time an action has run: started at a clock time, paused and resumed (mark false/true), summed. */
public class TimedEntry {
    private long startedAt;
    private long duration;
    private boolean running;

    public TimedEntry(long now) {
        this.startedAt = now;
        this.running = true;
    }

    /** running = true: the action is (still) on at this time; false: it stops now. */
    public void mark(boolean running, long now) {
        if (this.running) duration += Math.max(0, now - startedAt);
        startedAt = now;
        this.running = running;
    }

    public long getDuration() {
        return duration;
    }
}
