/*
 * Creates pool threads named from a shared prefix plus a per-factory counter. Each thread is
 * placed in the security manager's thread group if one is installed, else in the creating thread's
 * group. Threads are forced to non-daemon and normal priority, which they would otherwise inherit
 * from whichever thread created them.
 */
package cn.jiguang.thread;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final ThreadGroup group;

    public NamedThreadFactory(String name) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // A null or empty name is replaced by a default; otherwise it is lowercased before going
        // into the prefix.
        name = TextUtils.isEmpty(name) ? NPStringFog.decode("") : name.toLowerCase();
        namePrefix = NPStringFog.decode("") + name + NPStringFog.decode("");
    }

    public Thread newThread(Runnable r) {
        Thread t = null;
        try {
            // getAndIncrement gives each thread a distinct number starting at 1 even under
            // concurrent creation; stack size 0 means the platform default.
            String threadName = namePrefix + threadNumber.getAndIncrement();
            t = new Thread(group, r, threadName, 0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);

        } catch (Throwable e) {
            // One retry with the next number; if that also fails, null is returned.
            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            try {
                String threadName = namePrefix + threadNumber.getAndIncrement();
                t = new Thread(group, r, threadName, 0);
                if (t.isDaemon())
                    t.setDaemon(false);
                if (t.getPriority() != Thread.NORM_PRIORITY)
                    t.setPriority(Thread.NORM_PRIORITY);

            } catch (Throwable ee) {
                Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + ee.getMessage());
            }
        }
        return t;
    }
}
