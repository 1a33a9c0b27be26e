package cn.jiguang.crash2;

import cn.jiguang.info.CrashDetail;

/** An uncaught throwable with the way it was caught and the thread it killed. */
public class WrappedThrowable extends CrashException {
    public WrappedThrowable(CrashDetail detail, Throwable throwable, Thread thread) {
        super(detail, throwable, thread, false);
    }
}
