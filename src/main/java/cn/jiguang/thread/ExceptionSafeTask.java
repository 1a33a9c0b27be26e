/*
 * Wraps a unit of work so that, while it runs, any exception escaping it on the current thread
 * goes to the crash reporter and is then logged with the task tag and the thread's name and id.
 * Subclasses supply doWork; run installs the handler, calls doWork, then clears the handler so the
 * pooled thread does not keep it for later tasks.
 */
package cn.jiguang.thread;

import cn.jiguang.crash2.CrashReporter;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

/**
 * 异常安全的任务类
 */
public abstract class ExceptionSafeTask implements Runnable {

    private Thread.UncaughtExceptionHandler uncaughtHandler;
    /**
     * Included in the crash log message; the no-argument constructor leaves it null, which prints
     * as "null".
     */
    protected String tag;

    public ExceptionSafeTask() {
        uncaughtHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                CrashReporter.getInstance().handleException(t, e);
                String msg =
                        NPStringFog.decode("") + tag + NPStringFog.decode("") + (t != null ? t.getName() : NPStringFog.decode("")) + NPStringFog.decode("") + (t != null ? t.getId() : NPStringFog.decode(""))
                                + NPStringFog.decode("") + e;
                Logger2.error(NPStringFog.decode(""), msg);
            }
        };
    }

    public ExceptionSafeTask(String tag) {
        this.tag = tag;
        uncaughtHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                CrashReporter.getInstance().handleException(t, e);
                String msg =
                        NPStringFog.decode("") + ExceptionSafeTask.this.tag + NPStringFog.decode("") + (t != null ? t.getName() : NPStringFog.decode("")) + NPStringFog.decode("") + (t != null ? t.getId() : NPStringFog.decode(""))
                                + NPStringFog.decode("") + e;
                Logger2.error(NPStringFog.decode(""), msg);
            }
        };
    }

    public abstract void doWork();

    @Override
    public void run() {
        // Set before doWork so the handler covers the whole call.
        Thread.currentThread().setUncaughtExceptionHandler(uncaughtHandler);
        doWork();
        // 切记恢复其他任务运行线程的异常处理接口
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }
}
