package rdc.live.coremodel.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/** A ViewModel whose requests report their loading state through {@link #getLoadingStateData()}. */
public class BaseLoadingViewModel extends AndroidViewModel {

    private final LoadingLiveData loadingStateData = new LoadingLiveData();

    public BaseLoadingViewModel(@NonNull Application application) {
        super(application);
    }

    public LoadingLiveData getLoadingStateData() {
        return loadingStateData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
