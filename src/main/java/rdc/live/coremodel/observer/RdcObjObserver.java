package rdc.live.coremodel.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rdc.live.coremodel.datamodel.http.entities.base.BaseData;
import rdc.live.coremodel.viewmodel.LoadingLiveData;

/**
 * Rx observer of a request answering {@link BaseData}: a successful answer goes to {@link #onSucGetted}, an error
 * result to {@link #onGetFailed}, and every failure ends in {@link #onFailEnd()}. It can carry an object of the
 * caller ({@link #getObj()}), e.g. what was sent.
 */
public abstract class RdcObjObserver<T> implements Observer<BaseData<T>> {

    private LoadingLiveData mLoadingStateData;
    private String apiName;
    protected Object obj;
    /** A second object of the caller (e.g. the room the request was made for). */
    protected Object obj2;
    /** A number of the caller (e.g. the room id), set by the request that takes this observer. */
    protected int arg1;
    private boolean loadingCounted;
    /** Whether the last failure was the server refusing the session. */
    protected boolean isAuthorError;

    public RdcObjObserver() {
    }

    public RdcObjObserver(LoadingLiveData loadingStateData, String apiName) {
        this.mLoadingStateData = loadingStateData;
        this.apiName = apiName;
    }

    public RdcObjObserver(Object obj) {
        this.obj = obj;
    }

    public RdcObjObserver(int arg1) {
        this.arg1 = arg1;
    }

    public RdcObjObserver<T> setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    public RdcObjObserver<T> setObj2(Object obj2) {
        this.obj2 = obj2;
        return this;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public Object getObj() {
        return obj;
    }

    public boolean isAuthorError() {
        return isAuthorError;
    }

    /** What a screen should do when the session is refused; empty for nothing. */
    public String getAuthorErrorAction() {
        return "";
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mLoadingStateData != null) {
            loadingCounted = true;
            mLoadingStateData.addLoading(apiName);
        }
    }

    @Override
    public void onNext(BaseData<T> data) {
        endLoading();
        if (data != null && data.isOk()) {
            onSucGetted(data);
        } else {
            onGetFailed(data);
            onResultError(new ApiException(ApiException.UNKNOWN, data == null ? null : data.getMsg()));
            onFailEnd();
        }
    }

    @Override
    public void onError(Throwable e) {
        endLoading();
        ApiException api = ApiException.from(e);
        isAuthorError = api.isPermissionError();
        if (isAuthorError) {
            onPermissionError(api);
        } else {
            onError(api);
        }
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

    public abstract void onSucGetted(BaseData<T> data);

    /** The server answered with an error result. */
    public void onGetFailed(BaseData<T> data) {
    }

    /** Called once after any failure. */
    public void onFailEnd() {
    }

    public void onError(ApiException e) {
    }

    public void onResultError(ApiException e) {
    }

    public void onPermissionError(ApiException e) {
    }
}
