package cn.jiguang.identity;

/** The main thread did not answer in time; carries that thread and its stack at the moment. */
public class AnrError extends RuntimeException {
    private final Thread thread;

    public AnrError(String message, Thread thread) {
        super(message);
        this.thread = thread;
        if (thread != null) setStackTrace(thread.getStackTrace());
    }

    public Thread getThread() {
        return thread;
    }
}
