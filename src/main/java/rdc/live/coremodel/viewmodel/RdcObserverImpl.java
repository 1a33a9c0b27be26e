package rdc.live.coremodel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rdc.live.coremodel.observer.ApiException;
import rdc.live.coremodel.observer.RdcObserver;

/**
 * Observer that keeps its subscription in the owner's [disposable] (cleared with the owner) and puts the answer
 * into [data]; a failure puts null there.
 */
public class RdcObserverImpl<T> extends RdcObserver<T> {

    private final CompositeDisposable disposable;
    private final MutableLiveData<T> data;

    public RdcObserverImpl(CompositeDisposable disposable, MutableLiveData<T> data) {
        this.disposable = disposable;
        this.data = data;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (disposable != null) {
            disposable.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        if (data != null) {
            data.postValue(t);
        }
    }

    @Override
    public void onError(ApiException e) {
        if (data != null) {
            data.postValue(null);
        }
    }

    @Override
    public void onResultError(ApiException e) {
        onError(e);
    }

    @Override
    public void onPermissionError(ApiException e) {
        onError(e);
    }
}
