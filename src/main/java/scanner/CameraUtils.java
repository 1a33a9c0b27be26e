package scanner;

import android.hardware.Camera;

import java.util.List;

public final class CameraUtils {
    private CameraUtils() {
    }

    /** Whether the camera has a flash that can be switched on and off (a torch mode). */
    public static boolean isFlashSupported(Camera camera) {
        if (camera == null) return false;
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getFlashMode() == null) return false;
        List<String> modes = parameters.getSupportedFlashModes();
        return modes != null && !modes.isEmpty()
                && !(modes.size() == 1 && Camera.Parameters.FLASH_MODE_OFF.equals(modes.get(0)));
    }

    /** Opens camera id, or the first back-facing camera for id -1; null when it can't be opened. */
    public static Camera open(int id) {
        try {
            if (id >= 0) return Camera.open(id);
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return Camera.open(i);
            }
            return Camera.getNumberOfCameras() > 0 ? Camera.open(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
