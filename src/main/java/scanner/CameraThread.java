package scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import me.dm7.barcodescanner.core.BarcodeScannerView;

/** Opens the camera off the main thread, then hands it to the scanner view on the main thread. */
public class CameraThread extends HandlerThread {
    private final BarcodeScannerView scannerView;

    public CameraThread(BarcodeScannerView scannerView) {
        super("CameraThread");
        this.scannerView = scannerView;
        start();
    }

    public void startCamera(final int cameraId) {
        new Handler(getLooper()).post(() -> {
            final Camera camera = CameraUtils.open(cameraId);
            new Handler(Looper.getMainLooper()).post(() -> scannerView.setupCameraPreview(camera));
        });
    }
}
