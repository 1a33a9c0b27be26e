package cn.jiguang.scheduler;

import android.os.Message;

/** A callback that {@link MessageScheduler} runs when its message comes due; state 1 repeats it, 3 keeps it. */
public abstract class MessageCallback {
    public long delay;
    public int state;

    public void handle(Message message) {
        handleMessage(message);
    }

    public abstract void handleMessage(Message message);
}
