package rdc.live.coremodel.datamodel;

import android.os.SystemClock;

/**
 * Time spent in a paid live room: started when the room is entered; {@link #setSureToPay(boolean)} marks that the
 * user agreed to pay, from which the next payment is counted.
 */
public class LiveRoomTimer {

    private final int roomId;
    private final long startTime = SystemClock.elapsedRealtime();
    private boolean sureToPay;
    private long payStartTime = startTime;

    public LiveRoomTimer(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    /** Whether [millis] have passed since the room was entered. */
    public boolean nowHasPassed(long millis) {
        return SystemClock.elapsedRealtime() - startTime >= millis;
    }

    public boolean isSureToPay() {
        return sureToPay;
    }

    public void setSureToPay(boolean sureToPay) {
        if (sureToPay && !this.sureToPay) payStartTime = SystemClock.elapsedRealtime();
        this.sureToPay = sureToPay;
    }

    /** Time left until [periodMillis] after the user agreed to pay (0 when already past). */
    public long getNextPayDelay(long periodMillis) {
        return Math.max(0, payStartTime + periodMillis - SystemClock.elapsedRealtime());
    }

    @Override
    public String toString() {
        return "LiveRoomTimer{roomId=" + roomId + ", sureToPay=" + sureToPay + "}";
    }
}
