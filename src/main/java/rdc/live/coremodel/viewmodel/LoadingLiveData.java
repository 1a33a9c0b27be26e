package rdc.live.coremodel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import rdc.live.coremodel.datamodel.http.entities.base.LoadingStateData;

/** Counts the requests of a ViewModel that are loading, per api name; observers get the total. */
public class LoadingLiveData extends MutableLiveData<LoadingStateData> {

    private final Map<String, Integer> loading = new HashMap<>();

    public LoadingLiveData() {
        setValue(new LoadingStateData());
    }

    public synchronized void addLoading(String apiName) {
        String key = apiName == null ? "" : apiName;
        Integer count = loading.get(key);
        loading.put(key, count == null ? 1 : count + 1);
        publish();
    }

    public synchronized void removeLoading(String apiName) {
        String key = apiName == null ? "" : apiName;
        Integer count = loading.get(key);
        if (count == null) {
            return;
        }
        if (count <= 1) {
            loading.remove(key);
        } else {
            loading.put(key, count - 1);
        }
        publish();
    }

    private void publish() {
        int total = 0;
        for (int count : loading.values()) {
            total += count;
        }
        LoadingStateData data = new LoadingStateData();
        data.loadingCount = total;
        postValue(data);
    }
}
