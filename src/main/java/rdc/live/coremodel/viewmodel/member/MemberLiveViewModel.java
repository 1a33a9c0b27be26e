package rdc.live.coremodel.viewmodel.member;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rdc.live.coremodel.datamodel.http.entities.base.BaseData;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.observer.RdcObjObserver;
import rdc.live.coremodel.viewmodel.BaseLoadingViewModel;

/** The member's actions about live anchors outside a room's own view model (e.g. when the room has ended). */
public class MemberLiveViewModel extends BaseLoadingViewModel {

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public MemberLiveViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Follows ([isFocus]) or unfollows the anchor; the answer (null on failure) comes in the LiveData.
     * [refreshCurrent]: the room shown should refresh its follow state (it reads it again on its next detail).
     */
    public LiveData<BaseData> focusAnchor(String anchorId, boolean isFocus, boolean refreshCurrent) {
        MutableLiveData<BaseData> data = new MutableLiveData<>();
        MemberDataRepository.focusAnchor(anchorId, isFocus).subscribe(new RdcObjObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable.add(d);
            }

            @Override
            public void onSucGetted(BaseData<Object> answer) {
                data.setValue(answer);
            }

            @Override
            public void onGetFailed(BaseData<Object> answer) {
                data.setValue(answer);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                data.setValue(null);
            }
        });
        return data;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mDisposable.clear();
    }
}
