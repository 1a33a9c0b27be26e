/*
 * Serves as the base for live-room screens. It keeps the display on from onCreate, checks the
 * runtime permissions listed in PERMISSIONS, and exposes the room name, room id and AgoraManager
 * to subclasses. Subclasses implement onPermissionGranted, which runs from
 * onRequestPermissionsResult only when every listed permission is granted. They call initRoom to
 * obtain the AgoraManager and start its engine with the RTC app id from AppConfig.
 */
package com.alnonia.player.agora;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cv.impl.config.AppConfig;

import obfuse.NPStringFog;

import rdc.live.common.base.BaseActivity;

public abstract class LiveBaseActivity extends BaseActivity {

    private static final int PERMISSION_REQ = 1;

    /**
     * Permission names that permissionArrayGranted checks one by one; subclasses can also read
     * this array.
     */
    protected static final String[] PERMISSIONS = {
            NPStringFog.decode(""),
    };

    protected String roomName;
    protected String roomId;

    protected AgoraManager mAgoraManager;

    /**
     * Returns false at the first permission not granted and true when all are granted; an empty
     * array would also give true.
     */
    private boolean permissionArrayGranted() {
        for (String permission : PERMISSIONS) {
            if (!permissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean permissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public abstract void onPermissionGranted();


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the whole set instead of reading grantResults, so requestCode is ignored and a
        // single denial leaves onPermissionGranted uncalled.
        if (permissionArrayGranted()) {
            onPermissionGranted();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while this activity's window is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Subclasses must call this before using mAgoraManager, which stays null until then.
     */
    public void initRoom() {
        mAgoraManager = AgoraManager.instance();
        // This activity is passed to initEngine as the context.
        mAgoraManager.initEngine(this, AppConfig.getRTCAppId());
        initCameraIfNeeded();
    }

    private void initCameraIfNeeded() {
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
