package rdc.live.coremodel.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Rx observer of a request answering a plain object: it goes to {@link #onSucGetted}; failures to {@link #onFailEnd()}. */
public abstract class RdcJsonObserver<T> implements Observer<T> {

    private Object obj;

    public RdcJsonObserver() {
    }

    /** [obj]: an object of the caller, e.g. the kind of list asked for. */
    public RdcJsonObserver(Object obj) {
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            onFailEnd();
        } else {
            onSucGetted(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailEnd();
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSucGetted(T data);

    public void onFailEnd() {
    }
}
