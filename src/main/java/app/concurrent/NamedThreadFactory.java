/*
 * Wraps the executor default thread factory, keeping its thread settings but naming each new
 * thread with the prefix plus a counter starting at 1.
 */
package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import obfuse.NPStringFog;

public class NamedThreadFactory implements ThreadFactory
{
    public final ThreadFactory  defaultFactory = Executors.defaultThreadFactory();
    /**
     * Atomic so concurrent newThread calls get distinct numbers; each factory instance counts on
     * its own.
     */
    public final AtomicInteger  threadNumber   = new AtomicInteger(1);
    public final String         namePrefix;


    public NamedThreadFactory(String namePrefix)
    {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r)
    {
        Thread thread = defaultFactory.newThread(r);

        thread.setName(namePrefix + NPStringFog.decode("") + threadNumber.getAndIncrement());

        return thread;
    }
}
