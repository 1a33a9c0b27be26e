// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (not served): the scanner view's
// camera and spot calls and its Delegate. There is no camera here: startCamera() reports that the camera
// could not be opened, and handleResult() hands a decoded text to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected boolean mSpotAble;
    private boolean cameraOpen;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        cameraOpen = false;
        if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        mSpotAble = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    /** Hands a decoded result to the delegate while spotting. */
    protected void handleResult(String result) {
        if (mSpotAble && mDelegate != null && result != null) mDelegate.onScanQRCodeSuccess(result);
    }
}
