package cn.jpush.android.helper;

import java.util.concurrent.atomic.AtomicLong;

/** Ids for the push half's requests: increasing, starting from the time (16-bit on the wire is enough to match). */
public class Clock {
    private static final AtomicLong next = new AtomicLong((System.currentTimeMillis() / 1000) % 30000 + 1);

    public static long now() {
        return nextRequestId();
    }

    public static long nextRequestId() {
        return next.getAndIncrement();
    }
}
