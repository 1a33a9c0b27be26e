package rdc.live.coremodel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class NetUtils {

    /** Whether the device has a connected network now, as LiveData. */
    public static LiveData<Boolean> netConnected(Context context) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        data.setValue(isConnected(context));
        return data;
    }

    /** As {@link #netConnected(Context)}; [post]: the value is posted (for a caller off the main thread). */
    public static LiveData<Boolean> netConnected(Context context, boolean post) {
        if (!post) return netConnected(context);
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        data.postValue(isConnected(context));
        return data;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
