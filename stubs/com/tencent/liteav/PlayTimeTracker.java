// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.PlayTimeTracker (live time shift): keeps how far
// behind the live edge playback is, and the time-shift URL to play from.
package com.tencent.liteav;

public class PlayTimeTracker {
    public interface TimeListener {
        void onOffsetChanged(long playOffsetMs);
    }

    private String liveUrl;
    private String timeShiftUrl;
    private long offsetMs;

    /** Starts time shift for liveUrl from timeShiftUrl, offsetSec seconds behind live; 0 when accepted. */
    public int start(String liveUrl, String timeShiftUrl, long offsetSec, TimeListener listener) {
        if (timeShiftUrl == null || timeShiftUrl.isEmpty()) return -1;
        this.liveUrl = liveUrl;
        this.timeShiftUrl = timeShiftUrl;
        offsetMs = Math.max(0, offsetSec) * 1000L;
        if (listener != null) listener.onOffsetChanged(offsetMs);
        return 0;
    }

    public long getOffsetMs() {
        return offsetMs;
    }

    /** The URL to play for a seek to time seconds behind live. */
    public String getSeekUrl(int time) {
        offsetMs = Math.max(0, time) * 1000L;
        return timeShiftUrl;
    }
}
