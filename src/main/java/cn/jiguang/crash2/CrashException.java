package cn.jiguang.crash2;

import cn.jiguang.identity.ErrorKind;

/** A throwable as the crash reporter keeps it: how it was caught, the original, its thread, snapshot or not. */
public class CrashException extends RuntimeException {
    private final ErrorKind errorKind;
    private final Throwable throwable;
    private final Thread thread;
    private final boolean snapshot;

    public CrashException(ErrorKind errorKind, Throwable throwable, Thread thread, boolean snapshot) {
        super(throwable);
        this.errorKind = errorKind;
        this.throwable = throwable;
        this.thread = thread;
        this.snapshot = snapshot;
    }

    public ErrorKind getErrorKind() { return errorKind; }
    public Throwable getThrowable() { return throwable; }
    public Thread getThread() { return thread; }
    public boolean isSnapshot() { return snapshot; }
}
