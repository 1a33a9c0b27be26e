/*
 * Handles tasks a pool cannot accept by running them on a backup pool that the handler builds on
 * the first rejection and keeps for later ones.
 */
package cn.jiguang.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class PoolRejectionHandler implements RejectedExecutionHandler {

    private ThreadPoolExecutor executor;
    private LinkedBlockingQueue<Runnable> queue;
    private String poolName;
    private int poolSize;

    public PoolRejectionHandler(String poolName, int poolSize) {
        this.poolName = poolName;
        // Non-positive sizes fall back to 3 backup threads.
        if (poolSize <= 0) {
            poolSize = 3;
        }
        this.poolSize = poolSize;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + poolName + NPStringFog.decode(""));
        // Double-checked so that concurrent rejections build only one backup pool. Its queue is
        // unbounded, so the backup does not itself reject while running, and its poolSize threads
        // end after 3 s idle.
        if (this.executor == null) {
            synchronized (this) {
                if (this.executor == null) {
                    queue = new LinkedBlockingQueue<>();
                    this.executor = new ThreadPoolExecutor(poolSize, poolSize, 3, TimeUnit.SECONDS,
                            queue,
                            new NamedThreadFactory(poolName + NPStringFog.decode(""))
                    );
                    this.executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        // The task goes to the backup pool; the rejecting pool passed in is not used.
        this.executor.execute(r);
    }
}
