package rdc.live.coremodel.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData;
import rdc.live.coremodel.viewmodel.LoadingLiveData;

/** Rx observer of a request answering a list: the answer goes to {@link #onSucGetted}; failures to {@link #onFailEnd()}. */
public abstract class RdcListObserver<T> implements Observer<BaseListData<T>> {

    private final LoadingLiveData mLoadingStateData;
    private final String apiName;
    private boolean loadingCounted;

    public RdcListObserver(LoadingLiveData loadingStateData, String apiName) {
        this.mLoadingStateData = loadingStateData;
        this.apiName = apiName;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mLoadingStateData != null) {
            loadingCounted = true;
            mLoadingStateData.addLoading(apiName);
        }
    }

    @Override
    public void onNext(BaseListData<T> data) {
        endLoading();
        if (data == null) {
            onFailEnd();
        } else {
            onSucGetted(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        endLoading();
        onFailEnd();
    }

    @Override
    public void onComplete() {
        endLoading();
    }

    private void endLoading() {
        if (loadingCounted && mLoadingStateData != null) {
            loadingCounted = false;
            mLoadingStateData.removeLoading(apiName);
        }
    }

    public abstract void onSucGetted(BaseListData<T> data);

    public void onFailEnd() {
    }
}
