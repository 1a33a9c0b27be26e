package rdc.live.coremodel.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Notes the gifts a user sends in a room and reports the end of a run of the same gift (no further send of it
 * within {@link #END_DELAY_MS}, another gift, or a room change).
 */
public class GiftSendTimerEndHelper {

    public interface IGiftSendEnd {
        void giftSendEnd(int roomId, int streamId);
    }

    public static final long END_DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IGiftSendEnd callback;
    private int roomId;
    private int currentGiftId = -1;
    private final Runnable endRun = this::endCurrent;

    public GiftSendTimerEndHelper(int roomId, IGiftSendEnd callback) {
        this.roomId = roomId;
        this.callback = callback;
    }

    /** A gift was sent. */
    public void notes(int giftId) {
        handler.removeCallbacks(endRun);
        if (currentGiftId != -1 && currentGiftId != giftId) {
            endCurrent();
        }
        currentGiftId = giftId;
        handler.postDelayed(endRun, END_DELAY_MS);
    }

    /** Ends the run of the room left and follows [roomId]. */
    public void reset(int roomId) {
        handler.removeCallbacks(endRun);
        endCurrent();
        this.roomId = roomId;
    }

    private void endCurrent() {
        if (currentGiftId == -1) {
            return;
        }
        int giftId = currentGiftId;
        currentGiftId = -1;
        if (callback != null) {
            callback.giftSendEnd(roomId, giftId);
        }
    }
}
