// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): answers with the app's current
// grant state for the permissions, asking the system for those not granted yet.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            boolean all = true;
            for (String p : permissions) all &= isGranted(p);
            if (!all) ActivityCompat.requestPermissions(activity, permissions, 42);
            return all;
        });
    }
}
