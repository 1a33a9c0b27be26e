/*
 * Exchanger that records the thread which created it and lets only that thread call the public
 * exchange methods, throwing RuntimeException for any other thread. exchangeWait and exchangeTimed
 * skip this check so the partner thread can still take part.
 */
package app.thread;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import obfuse.NPStringFog;

public class OwnerExchanger<V> extends Exchanger<V> {
    /**
     * Captured at construction, so whichever thread creates the instance becomes its owner.
     */
    public final long ownerThreadId = Thread.currentThread().getId();
    public final String ownerThreadName = Thread.currentThread().getName();

    @Override
    public V exchange(V object) throws InterruptedException {
        long currentId = Thread.currentThread().getId();
        if (currentId != this.ownerThreadId) {
            throw new RuntimeException(NPStringFog.decode("") + currentId + NPStringFog.decode("") + this.ownerThreadName);
        } else {
            return super.exchange(object);
        }
    }

    @Override
    public V exchange(V object, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long currentId = Thread.currentThread().getId();
        if (currentId != this.ownerThreadId) {
            throw new RuntimeException(NPStringFog.decode("") + currentId + NPStringFog.decode("") + this.ownerThreadName);
        } else {
            return super.exchange(object, timeout, unit);
        }
    }

    public V exchangeWait(V object) throws InterruptedException {
        // Calls the parent exchange directly, bypassing this class's owner check.
        return super.exchange(object);
    }

    public V exchangeTimed(V object, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return super.exchange(object, timeout, unit);
    }
}
