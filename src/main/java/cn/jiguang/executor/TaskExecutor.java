package cn.jiguang.executor;

import cn.jiguang.thread.ExecutorManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/** Runs the core's tasks: the session's fast queue (one thread, in order) and named executors. */
public class TaskExecutor {
    /** Firewall/keep-alive mode sent with heartbeats. */
    public static int mode = 0;
    private static final ExecutorService fast = Executors.newSingleThreadExecutor();
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void postFastTask(Runnable task) {
        fast.execute(task);
    }

    public static void execute(String name, Runnable task) {
        ExecutorManager.execute(name, task);
    }

    public static void executeDelayed(String name, Runnable task, int delayMs) {
        ExecutorManager.execute(name, task, delayMs);
    }

    public static void submit(FutureTask<?> task) {
        pool.execute(task);
    }
}
