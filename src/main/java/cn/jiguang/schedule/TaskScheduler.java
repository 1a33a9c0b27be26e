package cn.jiguang.schedule;

import cn.jiguang.device2.ContextHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** After the app's managed state changed, checks the connection again a little later (reconnects if it is down). */
public class TaskScheduler {
    private static final TaskScheduler instance = new TaskScheduler();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static TaskScheduler getInstance() {
        return instance;
    }

    public void scheduleAfter(long delayMs) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                if (ContextHolder.getContext() != null) cn.jiguang.api.JCoreManager.init(ContextHolder.getContext());
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}
