/*
 * Picks legacy android.hardware.Camera settings for the preview. It reads the display size, picks
 * the supported preview size and FPS range closest to a target, works out the display rotation and
 * switches flash modes. initFromCameraParameters must run before setDesiredCameraParameters,
 * because the latter reads the screenResolution field the former fills; getCameraResolution also
 * returns null until then. Each size, FPS or mode choice scans one of the camera's supported lists
 * and has a fallback when nothing matches.
 */
package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Collection;
import java.util.List;

import obfuse.NPStringFog;

/**
 * 获取最合适的摄像头可选参数
 */
public final class CameraConfigManager {


    public final Context context;
    /**
     * Chosen preview size in the landscape terms used to match supported sizes; set only by
     * initFromCameraParameters.
     */
    public Point screenResolution;
    /**
     * Same size turned back to the screen's orientation when portrait; otherwise the very same
     * Point object as screenResolution.
     */
    public Point cameraResolution;



    public CameraConfigManager(Context context) {
        this.context = context;
    }


    /**
     * 打开闪光灯
     */
    public void turnLightOn(Camera camera) {
        setFlash(camera,true);
    }

    /**
     * 关闭闪光灯
     */
    public void turnLightOff(Camera camera) {
        setFlash(camera,false);
    }

    /**
     * Reads, edits and writes back the whole parameter set; if no candidate mode is supported the
     * flash mode is left as it was, but setParameters is still called.
     */
    public final void setFlash(Camera camera, boolean on){
        Camera.Parameters parameters = camera.getParameters();
        String flashMode;
        if (on) {
            // Candidates are tried in argument order and the first one the camera lists wins.
            flashMode = findSupportedValue(parameters.getSupportedFlashModes(),
                    NPStringFog.decode(""), "");
        } else {
            flashMode = findSupportedValue(parameters.getSupportedFlashModes(),
                        NPStringFog.decode(""));
        }
        if (flashMode != null) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
    }


    /**
     * 从Camera的拍照相关参数初始化,所谓相关参数可以是摄像头,旋转角度等等
     */
    public void initFromCameraParameters(Camera camera) {
        Point screenResolution = GraphicsUtils.getDisplaySize(context);
        Point screenResolutionForCamera = new Point();
        screenResolutionForCamera.x = screenResolution.x;
        screenResolutionForCamera.y = screenResolution.y;
        //适配横屏
        if (GraphicsUtils.isPortrait(context)) {
            screenResolutionForCamera.x = screenResolution.y;
            screenResolutionForCamera.y = screenResolution.x;
        }
        screenResolutionForCamera = findBestPreviewSize(camera.getParameters(), screenResolutionForCamera);

        this.screenResolution = screenResolutionForCamera;
        // Swap back so cameraResolution follows the screen: a chosen 1920x1080 becomes 1080x1920
        // in portrait.
        if (GraphicsUtils.isPortrait(context)) {
            this.cameraResolution = new Point(this.screenResolution.y, this.screenResolution.x);
        }else{
            this.cameraResolution = this.screenResolution;
        }
    }

    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();

        // Throws NullPointerException if initFromCameraParameters has not run yet, since
        // screenResolution is still null.
        parameters.setPreviewSize(screenResolution.x, screenResolution.y);

        // Target is 60 fps, i.e. 60000 in the API's fps×1000 units; when no range is found the
        // camera's rate is left unchanged.
        int[] fpsRange = findClosestFpsRange(camera, 60.0f);

        if (fpsRange != null) {

            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        camera.setDisplayOrientation(getCameraDisplayOrientation());
        camera.setParameters(parameters);
    }

    /**
     * True only when the camera lists the candidate focus mode; a null focus-mode list gives
     * false.
     */
    public static boolean supportsAutoFocus(Camera camera) {
        return findSupportedValue(camera.getParameters().getSupportedFocusModes(),
                NPStringFog.decode("")) != null;
    }

    /**
     * 寻找可用的最佳预览显示尺寸,误差在于总体偏差
     */
    public static Point findBestPreviewSize(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        Point previewResult = findClosestSize(rawSupportedSizes,screenResolution);
        if (null == previewResult) {
            // With no usable supported size, each requested side is rounded down to a multiple of
            // 8 by clearing its low three bits, e.g. 1925x1083 becomes 1920x1080.
            previewResult = new Point((screenResolution.x >> 3) << 3,
                    (screenResolution.y >> 3) << 3);
        }
        return previewResult;
    }


    /**
     * 由给定尺寸{@code closestResolution}在尺寸集合寻找最佳的宽高偏差
     */
    public static Point findClosestSize(List<Camera.Size> supportedSizesList, Point closestResolution){
        int maxResX = 0;
        int maxResY = 0;
        int minDiff = Integer.MAX_VALUE;

        int closestResX = closestResolution.x;
        int closestResY = closestResolution.y;
        for (Camera.Size size : supportedSizesList) {

            int width = size.width;
            int height = size.height;

            // Distance is the sum of absolute side differences, e.g. target 1920x1080 against
            // 1280x720 scores 640+360=1000; the strict comparison below keeps the earlier of two
            // equal scores.
            int diff = Math.abs(width - closestResX) + Math.abs(height - closestResY);

            if (diff == 0) {
                maxResX = width;
                maxResY = height;
                break;
            }

            if (diff < minDiff) {
                maxResX = width;
                maxResY = height;
                minDiff = diff;
            }

        }

        // Null when the list is empty or the best size has a non-positive side, which sends
        // findBestPreviewSize to its fallback.
        if (maxResX > 0 && maxResY > 0) {
            return new Point(maxResX,maxResY);
        }else{
            return null;
        }
    }


    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * Gets the android camera's optimal orientation based on current screen orientation
     */
    public final int getCameraDisplayOrientation()
    {
        int result;

        Camera.CameraInfo info = new Camera.CameraInfo();

        // Info is read for the camera whose id equals the CAMERA_FACING_BACK constant; its facing
        // field then picks the formula below.
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);

        WindowManager windowManager = (WindowManager) context.getSystemService("");

        // No window service means no known rotation, so 0 degrees is used.
        if (windowManager == null)
        {
            return 0;
        }

        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;

        // Any rotation value outside the four constants leaves degrees at 0.
        switch (rotation)
        {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            // Front camera: sum the angles, then negate mod 360 to undo the mirror; orientation
            // 270 at rotation 0 gives 270, then 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        }
        else
        {  // back-facing
            // Back camera: adding 360 keeps the difference non-negative; orientation 90 at
            // rotation 270 gives (90-270+360)%360=180.
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 初始化找到相机帧率最合适的值{@code (int) (expectedFPS * 1000.0f)} ，
     * 得到一个帧率的区间
     *
     * @param expectedFPS 预期的帧率,帧率单位1000
     */
    public final int[] findClosestFpsRange(Camera camera, float expectedFPS) {
        int fps = (int) (expectedFPS * 1000.0f);
        int[] closestRange = null;
        int measure = Integer.MAX_VALUE;
        for (int[] range : camera.getParameters().getSupportedPreviewFpsRange()) {
            // Both ends are scored against the target: for 60000, [15000,30000] scores 75000 and
            // [30000,60000] scores 30000; the first of equal scores is kept and an empty list
            // gives null.
            int curMeasure = Math.abs(fps - range[0]) + Math.abs(fps - range[1]);
            if (curMeasure < measure) {
                closestRange = range;
                measure = curMeasure;
            }
        }
        return closestRange;
    }

    /**
     * Returns the first of {@code desiredValues} contained in {@code stringValues},
     * or null if none is supported.
     */
    public static String findSupportedValue(Collection<String> stringValues, String... desiredValues) {
        // A null list gives null; otherwise earlier candidates take priority over later ones.
        if (stringValues != null) {
            for (String desiredValue : desiredValues) {
                if (stringValues.contains(desiredValue)) {
                    return desiredValue;
                }
            }
        }
        return null;
    }
}
