package rdc.live.lottery.websocket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the observers that get what the socket receives. */
public class Observable<T> {

    protected final List<T> mObservables = new CopyOnWriteArrayList<>();

    public void registerObserver(T observer) {
        if (observer != null && !mObservables.contains(observer)) {
            mObservables.add(observer);
        }
    }

    public void unregisterObserver(T observer) {
        mObservables.remove(observer);
    }

    public void unregisterAll() {
        mObservables.clear();
    }
}
