package rdc.live.coremodel.observer;

import rdc.live.coremodel.datamodel.http.entities.base.BaseData;
import rdc.live.coremodel.viewmodel.LoadingLiveData;

/** Observer of a balance request: subclasses read the balance in onNext (by itself it only runs the request); failures are left to the balance shown. */
public class RdcBalanceObserver extends RdcObserver<BaseData> {

    public RdcBalanceObserver() {
    }

    public RdcBalanceObserver(LoadingLiveData loadingStateData, String apiName) {
        super(loadingStateData, apiName);
    }

    @Override
    public void onError(ApiException e) {
    }

    @Override
    public void onResultError(ApiException e) {
    }

    @Override
    public void onPermissionError(ApiException e) {
    }
}
