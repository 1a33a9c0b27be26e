package app.thread;

import java.util.concurrent.atomic.AtomicInteger;

/** Numbers for the names of the threads LooperExecutor starts. */
final class SequenceGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger();

    private SequenceGenerator() {
    }

    static int next() {
        return NEXT.incrementAndGet();
    }
}
