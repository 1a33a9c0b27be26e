package rdc.live.coremodel.observable.live;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData that hands on every value posted to it, in order (postValue of a plain LiveData keeps only the last
 * one posted before the main thread runs): each posted value is queued and set on the main thread.
 */
public class ByPoolsLiveData<T> extends MutableLiveData<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void postValue(T value) {
        mainHandler.post(() -> setValue(value));
    }
}
