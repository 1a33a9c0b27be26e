/*
 * Keeps one process-wide MediaProjection and mirrors it into every registered Surface through a
 * VirtualDisplay. registerSurface and unregisterSurface must run on the main thread; the first
 * registration without a projection launches the capture assistant activity once, and
 * attachProjection later supplies the projection and creates displays for all waiting surfaces.
 * Each surface's DisplayListener hears when its display is ready, refused or stopped, and when the
 * screen orientation flips. Once no surfaces remain for about a second, the projection and the
 * orientation timer are released.
 */
package com.tencent.liteav.screencapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.g;
import com.tencent.liteav.basic.util.i;
import com.tencent.liteav.basic.util.k;
import com.tencent.rtmp.video.TXScreenCapture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenProjectionManager {
    /**
     * Lazily created under a class lock with a double check; volatile makes the published instance
     * visible to other threads.
     */
    private static volatile ScreenProjectionManager instance;
    /**
     * Keyed by Surface; a target's virtualDisplay stays null until a projection exists.
     */
    private final           Map<Surface, SurfaceTarget> surfaceTargets = new HashMap<Surface, SurfaceTarget>();
    private final           Context                     appContext;
    private final           Handler                     mainHandler;
    /**
     * Last seen orientation, so orientationCallback reports only changes.
     */
    private                 boolean                     portraitMode;
    private                 k                           orientationTimer;
    private                 MediaProjection             mediaProjection;
    /**
     * Set while the assistant activity is outstanding, so repeated registrations launch it only
     * once.
     */
    private                 boolean                     projectionRequested = false;
    /**
     * Works on a copy and clears the map first, so listeners see an empty manager. Targets with a
     * display get onDisplayStopped, those still waiting get onDisplayReady(false, false), and then
     * the projection and timer are released at once.
     */
    private MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            TXCLog.e(NPStringFog.decode(""), "");
            Map<Surface, SurfaceTarget> targets = new HashMap<>(surfaceTargets);
            surfaceTargets.clear();
            for (SurfaceTarget dt : targets.values()) {
                DisplayListener listener = dt.listener;
                if (listener == null) {
                    continue;
                }

                if (dt.virtualDisplay != null) {
                    listener.onDisplayStopped();
                } else {
                    listener.onDisplayReady(false, false);
                }

            }
            releaseIfIdle(false);
        }
    };
    /**
     * Each tick rereads the orientation and notifies every target only when it has flipped.
     */
    private k.a orientationCallback = new k.a() {
        @Override
        public void onTimeout() {
            boolean changedMode = isPortraitScreen(appContext);
            if (portraitMode == changedMode) {
                return;
            }
            portraitMode = changedMode;
            for (SurfaceTarget dt : surfaceTargets.values()) {
                DisplayListener listener = dt.listener;
                if (listener != null) {
                    listener.onOrientationChanged(changedMode);
                }
            }
        }
    };

    public ScreenProjectionManager(Context context) {
        appContext = context.getApplicationContext();
        mainHandler = new g(Looper.getMainLooper());
        portraitMode = isPortraitScreen(context);
    }

    public static ScreenProjectionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenProjectionManager.class) {
                if (instance == null) {
                    instance = new ScreenProjectionManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Creates displays only for targets that lack one, so repeated calls leave existing displays
     * alone; mediaProjection must already be set. Each display uses the target's size, density 1
     * and VIRTUAL_DISPLAY_FLAG_PUBLIC.
     */
    private void attachVirtualDisplays() {
        for (SurfaceTarget dt : surfaceTargets.values()) {
            if (dt.virtualDisplay != null) {
                continue;
            }
            dt.virtualDisplay = mediaProjection.createVirtualDisplay(NPStringFog.decode(""), dt.width, dt.height, 1, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, dt.surface, null, null);
            TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + dt.virtualDisplay);
            if (dt.listener != null) {
                dt.listener.onDisplayReady(true, false);
            }
        }
    }

    /**
     * With delayed set, the emptiness check is redone after one second on the main thread, so a
     * surface registered again in that time, as when the render handler rebuilds its surface,
     * keeps the projection.
     */
    private void releaseIfIdle(boolean delayed) {
        if (!surfaceTargets.isEmpty()) {
            return;
        }
        if (delayed) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    releaseIfIdle(false);
                }
            }, TimeUnit.SECONDS.toMillis(1));
            return;
        }
        TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + mediaProjection);
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (orientationTimer != null) {
            orientationTimer.a();
            orientationTimer = null;
        }
    }

    /**
     * Rotation values 0 and 2 equal Surface.ROTATION_0 and ROTATION_180; any other value counts as
     * landscape.
     */
    private boolean isPortraitScreen(Context context) {
        int rc = i.g(context);
        boolean portraitMode = false;
        switch (rc) {
            case 0:
            case 2:
                portraitMode = true;
        }
        return portraitMode;
    }

    /**
     * A null projection means none was granted: every waiting target is removed and told
     * onDisplayReady(false, true). Clearing projectionRequested first lets a later registration
     * ask again.
     */
    public void attachProjection(MediaProjection projection) {
        projectionRequested = false;
        if (projection == null) {
            Map<Surface, SurfaceTarget> targets = new HashMap<>(surfaceTargets);
            surfaceTargets.clear();
            for (SurfaceTarget dt : targets.values()) {
                DisplayListener listener = dt.listener;
                if (listener == null) {
                    continue;
                }
                dt.listener.onDisplayReady(false, true);
            }
            return;
        }
        TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + projection);

        mediaProjection = projection;
        projection.registerCallback(projectionCallback, mainHandler);

        attachVirtualDisplays();

        orientationTimer = new k(Looper.getMainLooper(), orientationCallback);
        orientationTimer.a(50, 50);

        // Releases after a second if every surface was unregistered while the projection was
        // pending.
        releaseIfIdle(true);
    }

    /**
     * Releases the target's display if it had one; unknown surfaces are ignored, and releasing the
     * projection is deferred through releaseIfIdle(true).
     */
    public void unregisterSurface(Surface surface) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(NPStringFog.decode(""));
        }
        if (surface == null) {
            return;
        }

        SurfaceTarget dt = surfaceTargets.remove(surface);
        if (dt != null && dt.virtualDisplay != null) {
            dt.virtualDisplay.release();
            TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + dt.virtualDisplay);
        }

        releaseIfIdle(true);
    }

    /**
     * Registering the same Surface again replaces its target. With a projection already held the
     * display is created at once; otherwise the target waits for attachProjection.
     */
    public void registerSurface(Surface surface, int width, int height, DisplayListener listener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(NPStringFog.decode(""));
        }
        if (surface == null) {
            TXCLog.e(NPStringFog.decode(""), "");
            listener.onDisplayReady(false, false);
            return;
        }

        SurfaceTarget dt = new SurfaceTarget();
        dt.surface = surface;
        dt.width = width;
        dt.height = height;
        dt.listener = listener;
        dt.virtualDisplay = null;

        surfaceTargets.put(surface, dt);

        if (mediaProjection == null) {
            if (!projectionRequested) {
                projectionRequested = true;
                Intent intent = new Intent(appContext, TXScreenCapture.TXScreenCaptureAssistantActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        } else {
            attachVirtualDisplays();
        }
    }

    /**
     * isExpired is true only when attachProjection received a null projection.
     */
    public interface DisplayListener {
        public void onDisplayStopped();

        public void onOrientationChanged(boolean portraitMode);

        public void onDisplayReady(boolean isStart, boolean isExpired);
    }

    /**
     * One registered surface with its size, its listener and, once attached, its display.
     */
    public static class SurfaceTarget {
        public VirtualDisplay   virtualDisplay;
        public DisplayListener  listener;
        public Surface          surface;
        public int              width;
        public int              height;

        private SurfaceTarget() {}
    }
}
