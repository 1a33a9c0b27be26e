package rdc.live.coremodel.observable;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.Utils;

/** The device's network while observed: 0 none, 1 wifi, 2 mobile, 3 other. */
public class NetworkLiveData extends LiveData<Integer> {

    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;
    public static final int OTHER = 3;

    private static final NetworkLiveData INSTANCE = new NetworkLiveData();

    public static NetworkLiveData getInstance() {
        return INSTANCE;
    }

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postValue(current());
        }

        @Override
        public void onLost(Network network) {
            postValue(current());
        }
    };

    private ConnectivityManager manager() {
        return (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private int current() {
        ConnectivityManager manager = manager();
        if (manager == null) {
            return NONE;
        }
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return MOBILE;
        }
        return OTHER;
    }

    @Override
    protected void onActive() {
        setValue(current());
        ConnectivityManager manager = manager();
        if (manager != null) {
            manager.registerDefaultNetworkCallback(callback);
        }
    }

    @Override
    protected void onInactive() {
        ConnectivityManager manager = manager();
        if (manager != null) {
            manager.unregisterNetworkCallback(callback);
        }
    }
}
