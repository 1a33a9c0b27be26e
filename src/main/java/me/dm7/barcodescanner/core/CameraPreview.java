package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/** Shows the camera's preview and feeds its frames to the preview callback; refocuses every second when asked. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean previewing;
    private boolean autoFocus = true;
    private boolean surfaceCreated;
    private final Runnable doAutoFocus = new Runnable() {
        @Override
        public void run() {
            if (camera != null && previewing && autoFocus && surfaceCreated) {
                try {
                    camera.autoFocus((success, cam) -> handler.postDelayed(doAutoFocus, 1000));
                } catch (RuntimeException e) {
                    handler.postDelayed(doAutoFocus, 1000);
                }
            }
        }
    };

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback) {
        super(context);
        setCamera(camera, previewCallback);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera, Camera.PreviewCallback previewCallback) {
        this.camera = camera;
        this.previewCallback = previewCallback;
    }

    public void setAutoFocus(boolean state) {
        autoFocus = state;
        if (camera == null || !previewing) return;
        handler.removeCallbacks(doAutoFocus);
        if (state) {
            handler.post(doAutoFocus);
        } else {
            camera.cancelAutoFocus();
        }
    }

    public void startCameraPreview() {
        if (camera == null || !surfaceCreated) return;
        try {
            previewing = true;
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(getHolder());
            camera.setOneShotPreviewCallback(previewCallback);
            camera.startPreview();
            if (autoFocus) handler.post(doAutoFocus);
        } catch (Exception e) {
            previewing = false;
        }
    }

    public void stopCameraPreview() {
        if (camera == null) return;
        previewing = false;
        handler.removeCallbacks(doAutoFocus);
        try {
            camera.cancelAutoFocus();
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) return;
        stopCameraPreview();
        startCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
        stopCameraPreview();
    }
}
