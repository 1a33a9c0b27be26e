/*
 * Keeps one lazily built thread pool per registered key and hands tasks to it. Each of execute,
 * shutdownExecutor and isRunning goes through getExecutor. getExecutor maps unknown keys to a
 * default key and returns the cached pool. If there is none, or it was shut down, it builds one
 * under the class lock with a configuration chosen from the key. Every pool gets a
 * PoolRejectionHandler, so overflow runs on a backup pool, and all public calls catch Throwable
 * and log rather than throw.
 */
package cn.jiguang.thread;

import cn.jiguang.client.ReportSwitch;
import cn.jiguang.client.ReportSwitch2;

import cn.jiguang.log.Logger2;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

public class ExecutorManager {

    /**
     * Live pools by key; a shut-down entry is replaced rather than removed, and nothing here ever
     * removes one.
     */
    private static final HashMap<String, ExecutorService> executors = new HashMap<String, ExecutorService>();
    /**
     * Registry of accepted keys mapped to the names given to their pools' threads; a key absent
     * here is treated as the default key by getExecutor.
     */
    private static final HashMap<String, String> threadNames = new HashMap<String, String>();

    static {
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
        threadNames.put(NPStringFog.decode(""), "");
    }

    public static void shutdownExecutor(String executorName) {
        try {
            // getExecutor builds a pool when none is live, so this shuts down whatever pool the
            // key resolves to at call time.
            shutdownService(getExecutor(executorName));
        } catch (Throwable e) {
            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + executorName + NPStringFog.decode("") + e);
        }
    }

    public static void execute(String executorName, Runnable task) {
        execute(executorName, task, 0, true);
    }

    public static void execute(String executorName, Runnable task, int delayTime) {
        execute(executorName, task, delayTime, true);
    }

    /**
     * When checkReportSwitch is true and either report switch is on, the task is silently dropped.
     * A positive delay is honoured only by a scheduled pool; any other pool ignores it, e.g.
     * execute(key, task, 500) on a plain pool queues the task at once.
     */
    public static void execute(String executorName, Runnable task, int delayTime, boolean checkReportSwitch) {
        try {
            if (checkReportSwitch) {
                if (ReportSwitch.isEnabled() || ReportSwitch2.isActive()) {
                    return;
                }
            }
            Executor executor = getExecutor(executorName);
            if (executor != null) {
                if (delayTime > 0 && executor instanceof ScheduledExecutorService) {
                    ((ScheduledExecutorService) executor).schedule(task, delayTime, TimeUnit.MILLISECONDS);
                } else {
                    executor.execute(task);
                }
            }
        } catch (Throwable e) {
            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + e);
        }
    }

    public static void execute(String executorName, Runnable task, boolean checkReportSwitch) {
        execute(executorName, task, 0, checkReportSwitch);
    }

    /**
     * Two-step stop: shutdown lets queued tasks finish, and if the pool is still busy after 100
     * ms, shutdownNow interrupts workers and drops queued tasks, then waits 100 ms more; a pool
     * still alive after that is only logged, so the caller blocks for about 200 ms at most.
     */
    private static void shutdownService(ExecutorService es) {
        if (es == null) {
            return;
        }
        try {
            //关闭线程池和回收工作的线程
            es.shutdown();
            //设定等待超时
            if (!es.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                es.shutdownNow();
                if (!es.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    Logger2.verbose(NPStringFog.decode(""), NPStringFog.decode(""));
                }
            }
        } catch (InterruptedException ie) {
            //重新关闭线程池和回收工作的线程
            es.shutdownNow();
            Logger2.verbose(NPStringFog.decode(""), NPStringFog.decode(""));
            // Restores the interrupt flag that awaitTermination cleared, so the caller can still
            // see it was interrupted.
            Thread.currentThread().interrupt();
        } catch (Throwable e) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
        }
    }

    /**
     * Returns false when the resolved pool is missing, shut down or terminated, and also when the
     * lookup throws.
     */
    public static boolean isRunning(String executorName) {
        boolean isRunning = false;
        try {
            ExecutorService executor = getExecutor(executorName);
            if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                isRunning = false;
            } else {
                isRunning = true;
            }
        } catch (Throwable e) {
            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + executorName + NPStringFog.decode("") + e);
        }
        return isRunning;
    }

    private static ExecutorService getExecutor(String executorName) {
        // Any key not registered in threadNames falls back to the default key, so tasks for
        // unknown keys share that pool.
        if (threadNames.get(executorName) == null) {
            executorName = NPStringFog.decode("");
        }

        ExecutorService executor;
        // Becomes the backup pool size of the rejection handler; most configurations below set it
        // to 1, and only configuration 8 keeps 3.
        int poolSize = 3;
        String threadName = threadNames.get(executorName);
        executor = executors.get(executorName);
        // Double-checked: the unlocked read serves the common case, and the second read under the
        // class lock keeps two threads from both building a pool for the same key.
        if (executor == null || executor.isShutdown()) {
            synchronized (ExecutorManager.class) {
                executor = executors.get(executorName);
                if (executor == null || executor.isShutdown()) {
                    // maps the pool key to the index of its pool configuration
                    int poolType;
                    // Maps the key to a configuration index by hash and then exact string
                    // equality, so a different key that shares a hash still yields -1, the default
                    // configuration.
                    switch (executorName.hashCode()) {
                        case -1642909390:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 5 : -1;
                            break;
                        case -1155811197:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 7 : -1;
                            break;
                        case -1132229919:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 9 : -1;
                            break;
                        case -657461836:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 4 : -1;
                            break;
                        case -96658502:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 2 : -1;
                            break;
                        case 183091307:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 3 : -1;
                            break;
                        case 528640557:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 6 : -1;
                            break;
                        case 1082250773:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 0 : -1;
                            break;
                        case 1350548607:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 1 : -1;
                            break;
                        case 1677919873:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 8 : -1;
                            break;
                        case 1921363421:
                            poolType = executorName.equals(NPStringFog.decode("")) ? 10 : -1;
                            break;
                        default:
                            poolType = -1;
                            break;
                    }
                    switch (poolType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // Configurations 0 to 3: two core threads that never time out and an
                            // unbounded queue, so the pool never grows past two threads and does
                            // not reject while running.
                            executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(threadName));
                            poolSize = 1;
                            break;
                        case 4:
                            // One thread that ends after 5 ms idle because core timeout is
                            // allowed, so no thread is kept between bursts.
                            executor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(threadName));
                            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
                            poolSize = 1;
                            break;
                        case 5:
                        case 6:
                            // Two threads, each ending after 10 s idle; the unbounded queue makes
                            // extra tasks wait rather than be rejected.
                            executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(threadName));
                            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
                            poolSize = 1;
                            break;
                        case 7:
                            executor = new ThreadPoolExecutor(1, 1, 3, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory(threadName));
                            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
                            poolSize = 1;
                            break;
                        case 8:
                            // Three threads and a queue of 5: with 3 tasks running and 5 waiting,
                            // a ninth is rejected and goes to the handler's backup pool of size 3.
                            executor = new ThreadPoolExecutor(3, 3, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(5), new NamedThreadFactory(threadName));
                            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
                            break;
                        case 9:
                            // The only scheduled pool, so the only one where a delay in execute
                            // takes effect; ScheduledThreadPoolExecutor extends
                            // ThreadPoolExecutor, so the cast below still holds.
                            executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory(threadName));
                            poolSize = 1;
                            break;
                        default:
                            // Default, also used for index 10 and -1: one core thread, then up to
                            // 2 queued tasks, then up to 4 more threads; e.g. with 5 running and 2
                            // queued, the eighth task is rejected.
                            executor = new ThreadPoolExecutor(1, 5, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(2), new NamedThreadFactory(threadName));
                            poolSize = 1;
                            break;
                    }
                    ((ThreadPoolExecutor) executor).setRejectedExecutionHandler(new PoolRejectionHandler(threadName, poolSize));
                    executors.put(executorName, executor);
                }
            }
        }
        return executor;
    }

}
