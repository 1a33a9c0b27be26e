package app.thread;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

/** An exchanger whose value is already known: exchange hands back the value at once, without waiting for a partner. */
public class InstanceProvider<V> extends Exchanger<V> {
    private volatile V value;

    public void setValue(V value) {
        this.value = value;
    }

    @Override
    public V exchange(V object) {
        return value;
    }

    @Override
    public V exchange(V object, long timeout, TimeUnit unit) {
        return value;
    }
}
