/*
 * Hosts a camera preview with a viewfinder overlay drawn on top, and keeps the flash and autofocus
 * settings so they can be reapplied whenever a camera is attached. startScanningAt creates a
 * CameraThread once and tells it to start a camera. setupCameraPreview takes a Camera, rebuilds
 * the child views and then applies the stored settings. releaseCamera stops the preview, detaches
 * and releases the camera, and then quits the thread. The class is abstract and implements
 * Camera.PreviewCallback, so subclasses supply the handling of preview frames.
 */
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import obfuse.NPStringFog;

import scanner.CameraThread;
import scanner.CameraUtils;
import scanner.ViewFinder;

public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {
    public Camera mCamera;
    public CameraPreview mPreview;
    public ViewFinder mFinderView;
    public Rect mFramingRectInPreview;
    /**
     * A null value means flash was never requested, and setupCameraPreview then leaves the
     * camera's flash mode untouched.
     */
    public Boolean mIsFlashEnabled;
    public boolean mIsAutoFocus = true;
    public CameraThread mScanThread;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public BarcodeScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean getFlash() {
        // Returns false when there is no camera or the camera has no flash support, before reading
        // the flash mode.
        return mCamera != null && CameraUtils.isFlashSupported(mCamera)
                && mCamera.getParameters().getFlashMode().equals(NPStringFog.decode(""));
    }

    public void setAutoFocus(boolean autoFocus) {
        mIsAutoFocus = autoFocus;
        if (mPreview != null) {
            mPreview.setAutoFocus(mIsAutoFocus);
        }
    }

    public void setFlash(boolean flag) {
        // The request is stored even with no camera, so setupCameraPreview can apply it once a
        // camera is attached.
        mIsFlashEnabled = flag;
        if (mCamera != null && CameraUtils.isFlashSupported(mCamera)) {
            Camera.Parameters parameters = mCamera.getParameters();
            if (flag) {
                // Returns early when the mode already matches, which skips a setParameters call.
                if (parameters.getFlashMode().equals(NPStringFog.decode(""))) {
                    return;
                }
                parameters.setFlashMode(NPStringFog.decode(""));
            } else {
                if (parameters.getFlashMode().equals(NPStringFog.decode(""))) {
                    return;
                }
                parameters.setFlashMode(NPStringFog.decode(""));
            }
            mCamera.setParameters(parameters);
        }
    }

    public void setupCameraPreview(Camera cameraWrapper) {
        mCamera = cameraWrapper;
        if (mCamera != null) {
            // The layout is built first because the finder view it creates is used on the next
            // line.
            setupLayout(mCamera);
            mFinderView.setupViewFinder();
            if (mIsFlashEnabled != null) {
                setFlash(mIsFlashEnabled.booleanValue());
            }
            setAutoFocus(mIsAutoFocus);
        }
    }

    public final void setupLayout(Camera cameraWrapper) {
        // Clears earlier children so that repeated setup does not stack extra previews and
        // finders.
        removeAllViews();
        mPreview = new CameraPreview(getContext(), cameraWrapper, this);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // 17 is Gravity.CENTER and -16777216 is opaque black (0xFF000000), so the preview sits
        // centered on a black background.
        relativeLayout.setGravity(17);
        relativeLayout.setBackgroundColor(-16777216);
        relativeLayout.addView(mPreview);
        addView(relativeLayout);
        mFinderView = createFinderView(getContext());
        // The finder is added after the preview so it draws on top. A finder that is not a View
        // cannot be shown and causes an exception.
        if (mFinderView instanceof View) {
            addView((View) mFinderView);
            return;
        }
        throw new IllegalArgumentException(NPStringFog.decode(""));
    }

    /**
     * Subclasses can override this method to supply a different ViewFinder.
     */
    public ViewFinder createFinderView(Context context) {
        return new ViewFinderView(context);
    }

    public synchronized Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        // The first non-null result is cached, and later calls return it whatever size arguments
        // they pass.
        if (mFramingRectInPreview == null) {
            Rect framingRect = mFinderView.getFramingRect();
            int width = mFinderView.getWidth();
            int height = mFinderView.getHeight();
            // Returns null without caching until the finder has a framing rect and a nonzero size,
            // so a call made before layout can succeed later.
            if (framingRect == null || width == 0 || height == 0) {
                return null;
            }
            Rect rect = new Rect(framingRect);
            // Each edge is scaled from finder coordinates to preview coordinates, multiplying
            // before dividing. For example, left 270 in a finder 1080 wide with previewWidth 1920
            // becomes 270*1920/1080 = 480.
            rect.left = (rect.left * previewWidth) / width;
            rect.right = (rect.right * previewWidth) / width;
            rect.top = (rect.top * previewHeight) / height;
            rect.bottom = (rect.bottom * previewHeight) / height;
            mFramingRectInPreview = rect;
        }
        return mFramingRectInPreview;
    }

    public void startPreview() {
        if (mPreview != null) {
            mPreview.startCameraPreview();
        }
    }

    public void startScanning() {
        startScanningAt(-1);
    }

    public void startScanningAt(int i) {
        // The thread is created once and then reused until releaseCamera quits it.
        if (mScanThread == null) {
            mScanThread = new CameraThread(this);
        }
        mScanThread.startCamera(i);
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // The preview is stopped and detached before the camera is released, so the preview
            // does not use a released camera.
            mPreview.stopCameraPreview();
            mPreview.setCamera(null, null);
            mCamera.release();
            mCamera = null;
        }
        if (mScanThread != null) {
            mScanThread.quit();
            mScanThread = null;
        }
    }

    public void stopPreview() {
        if (mPreview != null) {
            mPreview.stopCameraPreview();
        }
    }

    public void toggleFlash() {
        // Does nothing when there is no camera or no flash support. Unlike setFlash, it does not
        // update mIsFlashEnabled.
        if (mCamera != null && CameraUtils.isFlashSupported(mCamera)) {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getFlashMode().equals(NPStringFog.decode(""))) {
                parameters.setFlashMode(NPStringFog.decode(""));
            } else {
                parameters.setFlashMode(NPStringFog.decode(""));
            }
            mCamera.setParameters(parameters);
        }
    }
}
