package rdc.live.coremodel.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rdc.live.coremodel.viewmodel.LoadingLiveData;

/**
 * Rx observer of a request: counts it as loading (under its api name) from subscription to its end, and sorts a
 * failure into a permission error (session refused, then {@link #doLogout()}) or another error.
 */
public abstract class RdcObserver<T> implements Observer<T> {

    protected final CompositeDisposable mDisposable = new CompositeDisposable();
    private LoadingLiveData mLoadingStateData;
    private String apiName;
    private boolean showLoading = true;
    private boolean loadingCounted;

    public RdcObserver() {
    }

    public RdcObserver(LoadingLiveData loadingStateData, String apiName) {
        this.mLoadingStateData = loadingStateData;
        this.apiName = apiName;
    }

    public RdcObserver(String apiName, boolean showLoading) {
        this.apiName = apiName;
        this.showLoading = showLoading;
    }

    public void setmLoadingStateData(LoadingLiveData loadingStateData) {
        this.mLoadingStateData = loadingStateData;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable.add(d);
        if (showLoading && mLoadingStateData != null) {
            loadingCounted = true;
            mLoadingStateData.addLoading(apiName);
        }
    }

    @Override
    public void onNext(T t) {
        endLoading();
    }

    @Override
    public void onError(Throwable e) {
        endLoading();
        ApiException api = ApiException.from(e);
        if (api.isPermissionError()) {
            onPermissionError(api);
            doLogout();
        } else {
            onError(api);
        }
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

    /** The request failed (network, server or parse error). */
    public abstract void onError(ApiException e);

    /** The server answered with an error result. */
    public abstract void onResultError(ApiException e);

    /** The server refused the session. */
    public abstract void onPermissionError(ApiException e);

    /** Called after a permission error; screens that must leave on it override this. */
    public void doLogout() {
    }
}
