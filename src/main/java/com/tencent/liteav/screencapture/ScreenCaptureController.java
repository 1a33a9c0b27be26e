/*
 * Captures the device screen into an OpenGL texture on a dedicated render thread and hands each
 * throttled frame to a weakly held frame consumer. The public methods only post numbered messages
 * (100 init, 101 stop, 102 render, 103 frame rate, 105 buffer size, 106 display ready) to
 * ScreenRenderHandler, which does all GL work on its own looper. ScreenProjectionManager feeds the
 * handler's Surface from a virtual display and reports back through projectionListener, whose
 * callbacks become further messages or CaptureStateListener calls. A generation counter, bumped on
 * every start and stop, lets a handler tell its own messages from stale ones. start or
 * startCapture must run before any command takes effect, because sends are silently dropped while
 * renderHandler is null.
 */
package com.tencent.liteav.screencapture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.opengl.TXCOpenGlUtils;
import com.tencent.liteav.basic.opengl.j;
import com.tencent.liteav.basic.opengl.k;
import com.tencent.liteav.basic.opengl.l;
import com.tencent.liteav.basic.util.TXCBuild;
import com.tencent.liteav.basic.util.TXCTimeUtil;
import com.tencent.liteav.basic.util.g;
import com.tencent.liteav.basic.util.i;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLContext;

import obfuse.NPStringFog;

public class ScreenCaptureController {
    /**
     * Created by startCapture and set to null by stopCapture; the old thread quits later, on the
     * main thread, once its stop message has run.
     */
    protected                               volatile         HandlerThread                            renderThread         = null;
    protected                               volatile         ScreenRenderHandler                      renderHandler        = null;
    /**
     * Weak, so the controller does not keep the consumer alive; once it is collected, frames are
     * simply dropped.
     */
    protected                               volatile         WeakReference<b>                         frameConsumerRef     = null;
    /**
     * Incremented by both startCapture and stopCapture and copied into the new handler's
     * surfaceGeneration, so after a stop no handler matches and only message 101 is still handled.
     */
    protected                               volatile         int                                      generation           = 0;
    /**
     * Orientation-corrected requested size written by computeOutputSize; updateOutputSize reads it
     * to rebuild outWidth and outHeight.
     */
    protected                                                int                                      captureWidth         = 720;
    protected                                                int                                      captureHeight        = 1280;
    protected                                                int                                      frameRate            = 20;
    /**
     * When false, renderFrame skips drawing; written on the render thread by setActive and
     * stopRender.
     */
    protected                                                boolean                                  active               = true;
    protected final                                          Handler                                  mainHandler;
    /**
     * Handed to the frame consumer when rendering stops.
     */
    private                                                  Object                                   sourceInfo           = null;
    private                                                  int                                      outWidth             = 720;
    private                                                  int                                      outHeight            = 1280;
    private final                                            Context                                  appContext;
    private                                                  WeakReference<com.tencent.liteav.basic.c.b> eventReporterRef  = null;
    private                                                  WeakReference<CaptureStateListener>      stateListenerRef;
    /**
     * When true, requested sizes are swapped to match the screen rotation, and orientation changes
     * resend the output size.
     */
    private final                                            boolean                                  adaptToOrientation;
    private                                                  ScreenProjectionManager.DisplayListener  projectionListener   = new ScreenProjectionManager.DisplayListener() {
        @Override
        public void onOrientationChanged(boolean portraitMode) {
            if (adaptToOrientation) {
                // Recomputes outWidth and outHeight from the stored capture size, then sends them
                // as message 105 so the handler can swap its buffer.
                updateOutputSize(portraitMode);
                sendCommandWithArgs(105, outWidth, outHeight);
            }
        }

        @Override
        public void onDisplayReady(boolean isStart, boolean isExpired) {
            // isStart true means a virtual display now draws into the surface; message 106 lets
            // the handler report the start once.
            if (isStart) {
                sendCommand(106);
            } else {
                // On refusal or failure the listener is dropped so no later callback reaches it,
                // and code -1308 is passed along with eventReporterRef.
                stateListenerRef = null;
                i.a(eventReporterRef, -1308, NPStringFog.decode(""));
            }
        }

        @Override
        public void onDisplayStopped() {
            i.a(eventReporterRef, -7001, NPStringFog.decode(""));
            // The listener is read before its reference is cleared so this final onStopped(1)
            // still reaches it; 1 marks a stop coming from the projection, unlike the 0 sent by
            // stopRender.
            CaptureStateListener listener = resolveStateListener();
            stateListenerRef = null;
            if (listener != null) {
                listener.onStopped(1);
            }
        }
    };

    /**
     * Stores the requested size oriented to the screen: with rotation 0 or 180 the shorter side
     * becomes the width, otherwise the longer one. Example: adaptation on, rotation 0, input
     * 1280x720 gives 720x1280; rotation 90 with input 720x1280 gives 1280x720. Without adaptation
     * the input is kept, and outWidth/outHeight start equal to it.
     */
    private void computeOutputSize(int inWidth, int inHeight) {
        if (adaptToOrientation) {
            int rc = i.g(appContext);
            if (rc == Surface.ROTATION_0 || rc == Surface.ROTATION_180) {
                if (inWidth > inHeight) {
                    captureWidth = inHeight;
                    captureHeight = inWidth;
                } else {
                    captureWidth = inWidth;
                    captureHeight = inHeight;
                }
            } else if (inWidth < inHeight) {
                captureWidth = inHeight;
                captureHeight = inWidth;
            } else {
                captureWidth = inWidth;
                captureHeight = inHeight;
            }
        } else {
            captureWidth = inWidth;
            captureHeight = inHeight;
        }

        outWidth = captureWidth;
        outHeight = captureHeight;
    }

    /**
     * Returns null when no listener was set, it was cleared after a stop, or it has been
     * collected.
     */
    private CaptureStateListener resolveStateListener() {
        WeakReference<CaptureStateListener> ref = stateListenerRef;
        CaptureStateListener listener = ref != null ? ref.get() : null;
        return listener;
    }

    public ScreenCaptureController(Context appContext, boolean adaptOrientation, CaptureStateListener listener) {
        this.stateListenerRef = new WeakReference<>(listener);
        // Only the application context is kept, so an activity passed in is not retained.
        this.appContext = appContext.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        this.adaptToOrientation = adaptOrientation;
    }

    /**
     * Returns 20000004 without starting below Lollipop, where MediaProjection is unavailable;
     * otherwise sizes the output, restarts capture and returns 0. The onStarted callback comes
     * later, through message 106.
     */
    public int start(int inWidth, int inHeight, int cRate) {
        frameRate = cRate;
        if (TXCBuild.VersionInt() < Build.VERSION_CODES.LOLLIPOP) {
            notifyResult(20000004);
            return 20000004;
        }

        computeOutputSize(inWidth, inHeight);
        startCapture();
        TXCLog.i(NPStringFog.decode(""), "");
        return 0;
    }

    public void startCapture() {
        // Any running session is torn down first, so calling this twice still leaves a single
        // render thread.
        stopCapture();
        synchronized (this) {
            renderThread = new HandlerThread(NPStringFog.decode(""));
            renderThread.start();
            renderHandler = new ScreenRenderHandler(renderThread.getLooper(), this);
            // The stop just above already bumped the counter once; this second bump gives the new
            // handler a value no older handler has.
            generation++;
            renderHandler.surfaceGeneration = generation;
            // Clamped to at least 1 because renderFrame divides by it.
            renderHandler.frameRate = frameRate >= 1 ? frameRate : 1;
        }
        // Init (100) is queued before the size message (105), so the GL context and renderer exist
        // when updateBufferSize runs.
        sendCommand(100);
        sendCommandWithArgs(105, outWidth, outHeight);
    }

    public void setFrameRate(int frameRate) {
        // Stored for the next startCapture and sent as message 103; the handler clamps it to at
        // least 1.
        this.frameRate = frameRate;
        sendCommandWithArg(103, frameRate);
    }

    public void setOutputSize(int inWidth, int inHeight) {
        // The handler only checks which of the two arguments is larger; it takes the actual buffer
        // dimensions from the real screen size.
        computeOutputSize(inWidth, inHeight);
        sendCommandWithArgs(105, inWidth, inHeight);
    }

    /**
     * Each send helper locks on this so a concurrent stopCapture cannot null renderHandler between
     * the check and the send; with no handler the message is dropped.
     */
    public void sendDelayedMessage(int what, long delayMs) {
        synchronized (this) {
            if (renderHandler != null) {
                renderHandler.sendEmptyMessageDelayed(what, delayMs);
            }
        }
    }

    /**
     * The runnable in obj runs on the render thread after the command switch in handleMessage,
     * unless the message is stale.
     */
    public void sendTaskMessage(int what, final Runnable task) {
        synchronized (this) {
            if (renderHandler != null) {
                Message m = new Message();
                m.what = what;
                m.obj = task;
                renderHandler.sendMessage(m);
            }
        }
    }

    /**
     * Called on the render thread; frames are dropped when no consumer is set or it was collected.
     */
    public void deliverFrame(int srcType, EGLContext eglContext, int textureId, int textureWidth, int textureHeight, long timeStamp) {
        b captureContext = getFrameConsumer();
        if (captureContext != null) {
            captureContext.a(srcType, eglContext, textureId, textureWidth, textureHeight, timeStamp);
        }
    }

    public void setEventReporter(com.tencent.liteav.basic.c.b reporter) {
        eventReporterRef = new WeakReference<>(reporter);
    }

    public void setFrameConsumer(b context) {
        frameConsumerRef = new WeakReference<>(context);
    }

    /**
     * Changing the source stops capture; the new value is what stopRender later hands to the
     * consumer.
     */
    public void setSourceInfo(Object info) {
        TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + info);
        sourceInfo = info;
        stopCapture();
    }

    public synchronized void postToRenderThread(Runnable runnable) {
        if (renderHandler != null) {
            renderHandler.post(runnable);
        }
    }

    /**
     * Applied on the render thread when one exists, so it is ordered with rendering; otherwise it
     * runs on the caller. onResumed or onPaused fires only on a real change, so two
     * setActive(false) calls give one onPaused.
     */
    public void setActive(final boolean active) {
        synchronized (this) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    CaptureStateListener listener = resolveStateListener();
                    if (ScreenCaptureController.this.active != active && listener != null) {
                        if (active) {
                            listener.onResumed();
                        } else {
                            listener.onPaused();
                        }
                    }
                    ScreenCaptureController.this.active = active;
                }
            };
            if (renderHandler != null) {
                renderHandler.post(r);
            } else {
                r.run();
            }
        }
    }

    /**
     * Bumping generation first makes the old handler drop every queued message except 101. Message
     * 101 runs stopRender, then its runnable posts to the main thread to clear the handler's queue
     * and quit the thread, so the thread outlives this call until the stop work is done. The
     * fields are nulled at once, so later sends are ignored until the next startCapture.
     */
    public void stopCapture() {
        synchronized (this) {
            generation++;
            if (renderHandler != null) {
                final HandlerThread thread = renderThread;
                final Handler handler = renderHandler;
                sendTaskMessage(101, new Runnable() {
                    @Override
                    public void run() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                                if (thread != null) {
                                    // quitSafely needs API 18; older versions fall back to quit.
                                    if (TXCBuild.VersionInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        thread.quitSafely();
                                    } else {
                                        thread.quit();
                                    }
                                }
                            }
                        });
                    }
                });
            }
            renderHandler = null;
            renderThread = null;
        }
    }

    public void sendCommand(int what) {
        synchronized (this) {
            if (renderHandler != null) {
                renderHandler.sendEmptyMessage(what);
            }
        }
    }

    public void sendCommandWithArg(int what, int arg) {
        synchronized (this) {
            if (renderHandler != null) {
                Message m = new Message();
                m.what = what;
                m.arg1 = arg;
                renderHandler.sendMessage(m);
            }
        }
    }

    public void sendCommandWithArgs(int what, int arg1, int arg2) {
        synchronized (this) {
            if (renderHandler != null) {
                Message m = new Message();
                m.what = what;
                m.arg1 = arg1;
                m.arg2 = arg2;
                renderHandler.sendMessage(m);
            }
        }
    }

    /**
     * Portrait puts the shorter capture side first, landscape the longer one. Example: capture
     * 720x1280 gives 720x1280 for portrait and 1280x720 for landscape.
     */
    public void updateOutputSize(boolean portraitMode) {
        if (portraitMode) {
            outWidth = captureWidth < captureHeight ? captureWidth : captureHeight;
            outHeight = captureWidth < captureHeight ? captureHeight : captureWidth;
        } else {
            outWidth = captureWidth < captureHeight ? captureHeight : captureWidth;
            outHeight = captureWidth < captureHeight ? captureWidth : captureHeight;
        }
        String text = String.format(Locale.ENGLISH, NPStringFog.decode(""), portraitMode, outWidth, outHeight);
        TXCLog.i(NPStringFog.decode(""), text);
    }

    public b getFrameConsumer() {
        return frameConsumerRef == null ? null : frameConsumerRef.get();
    }

    /**
     * Only code 0 reaches the listener, as onStarted; error codes such as 20000003 and 20000004
     * produce no callback here.
     */
    public void notifyResult(int retCode) {
        CaptureStateListener listener = resolveStateListener();
        if (listener != null && retCode == 0) {
            listener.onStarted();
        }
    }

    /**
     * Owns the GL context, renderer, texture, SurfaceTexture and Surface, all used from the render
     * thread's looper; handleMessage routes each command number to one method.
     */
    public class ScreenRenderHandler extends Handler {
        /**
         * Set when the first frame arrives on the SurfaceTexture and cleared when the surface is
         * released.
         */
        protected boolean                          frameReady        = false;
        /**
         * frameCount and lastFrameTime form the one-second rate window used by renderFrame.
         */
        protected long                             frameCount        = 0L;
        protected long                             lastFrameTime     = 0L;
        protected com.tencent.liteav.basic.opengl.b glContext        = null;
        protected j                                renderer          = null;
        public    int                              bufferWidth       = 720;
        public    int                              bufferHeight      = 1280;
        public    int                              frameRate         = 25;
        /**
         * Compared with the controller's generation to discard stale messages.
         */
        public    int                              surfaceGeneration = 0;
        public    int[]                            textureIds        = null;
        public    Surface                          surface           = null;
        public    SurfaceTexture                   surfaceTexture    = null;
        float[] transformMatrix = new float[16];
        /**
         * Makes notifyStarted report a start at most once per handler.
         */
        private   boolean                          startPending      = true;
        /**
         * Real screen size, from which updateBufferSize picks the buffer dimensions.
         */
        private   int                              screenWidth       = 720;
        private   int                              screenHeight      = 1080;

        public ScreenRenderHandler(Looper looper, ScreenCaptureController controller) {
            super(looper);
            TXCLog.i(NPStringFog.decode(""), "", hashCode());
            // getRealMetrics needs API 17; on older versions or on failure the screen and buffer
            // sizes keep their defaults.
            if (TXCBuild.VersionInt() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    WindowManager wm = (WindowManager) appContext.getSystemService("");
                    if (wm != null) {
                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getRealMetrics(dm);
                        screenWidth = dm.widthPixels;
                        screenHeight = dm.heightPixels;
                        bufferWidth = screenWidth;
                        bufferHeight = screenHeight;
                        TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + screenWidth + NPStringFog.decode("") + screenHeight + NPStringFog.decode(""));
                    }
                } catch (Exception e) {
                    TXCLog.e(NPStringFog.decode(""), NPStringFog.decode(""), e);
                }
            }
        }

        private ScreenCaptureController getOuter() {
            return ScreenCaptureController.this;
        }

        /**
         * Needs a live GL context; startPending is cleared even when the context is missing, so a
         * 106 that arrives before a successful init never yields onStarted.
         */
        public void notifyStarted() {
            if (startPending && glContext != null) {
                Bundle bundle = new Bundle();
                bundle.putString(NPStringFog.decode(""), "");
                i.a(eventReporterRef, 1004, bundle);

                notifyResult(0);
            }
            startPending = false;
        }

        /**
         * Restarts the rate window; if GL setup fails, partial resources are freed and the session
         * is stopped.
         */
        public void initRender(Message msg) {
            frameCount = 0;
            lastFrameTime = 0;
            if (!initGl()) {
                releaseGl();
                stopCapture();
                notifyResult(20000003);
            }
        }

        /**
         * Runs for message 101 even on a stale handler: marks capture inactive, reports
         * onStopped(0), hands sourceInfo to the consumer and frees GL resources.
         */
        public void stopRender(Message msg) {
            active = false;
            CaptureStateListener listener = resolveStateListener();
            if (listener != null) {
                listener.onStopped(0);
            }
            b captureContext = getFrameConsumer();
            if (captureContext != null) {
                captureContext.a(sourceInfo);
            }
            releaseGl();
        }

        /**
         * Builds the context, then the renderer sized to the buffer, then the capture surface,
         * returning false at the first step that fails. A texture failure inside createSurface
         * still returns true; renderFrame then stops early because textureIds is null.
         */
        public boolean initGl() {
            String text = String.format(NPStringFog.decode(""), bufferWidth, bufferHeight);
            TXCLog.i(NPStringFog.decode(""), text);
            glContext = com.tencent.liteav.basic.opengl.b.a(null, null, null, bufferWidth, bufferHeight);
            if (glContext == null) {
                return false;
            }

            renderer = new j();
            if (!renderer.a()) {
                return false;
            }
            renderer.a(true);
            renderer.a(bufferWidth, bufferHeight);
            renderer.a(l.e, l.a(k.a, false, false));

            createSurface();

            return true;
        }

        /**
         * The surface goes first, while the context still exists to delete its texture, then the
         * renderer, then the context; each is null-checked, so this works after a partial init.
         */
        public void releaseGl() {
            releaseSurface();
            if (renderer != null) {
                renderer.d();
                renderer = null;
            }
            if (glContext != null) {
                glContext.c();
                glContext = null;
            }
        }

        /**
         * Reschedules itself every 5 ms before any check, so the loop keeps polling while inactive
         * or waiting for frames; the throttle below decides when a frame is actually drawn.
         */
        public void renderFrame(Message msg) {
            sendDelayedMessage(102, 5);
            if (!active) {
                return;
            }
            if (glContext == null) {
                TXCLog.e(NPStringFog.decode(""), NPStringFog.decode(""));
                return;
            }
            // Until a frame has arrived, the window keeps restarting at the current time.
            if (!frameReady) {
                frameCount = 0;
                lastFrameTime = System.nanoTime();
                return;
            }

            // Throttle output to the configured frame rate.
            long now = System.nanoTime();
            // Frame n of the window may go out n/frameRate seconds after lastFrameTime; at 20 fps,
            // frameCount 3 must wait until 150 ms. frameCount is long, so the nanosecond product
            // is computed in long arithmetic.
            long timePoint = lastFrameTime + (frameCount * 1000 * 1000 * 1000) / frameRate;
            if (now < timePoint) {
                return;
            }

            // A window older than one second restarts, so a stall does not produce a burst of
            // catch-up frames.
            if (lastFrameTime == 0) {
                lastFrameTime = now;
            } else if (now > lastFrameTime + 1000 * 1000 * 1000) {
                frameCount = 0;
                lastFrameTime = now;
            }

            frameCount++;

            // The count has already advanced, so a missing texture still uses up this slot.
            if (surfaceTexture == null || textureIds == null) {
                return;
            }

            surfaceTexture.getTransformMatrix(transformMatrix);

            // A failed update is only logged; the frame is still drawn and delivered.
            try {
                surfaceTexture.updateTexImage();
            } catch (Exception e) {
                TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            }
            renderer.a(transformMatrix);
            GLES20.glViewport(0, 0, bufferWidth, bufferHeight);
            int textureId = renderer.b(textureIds[0]);

            // Delivers the texture id returned by the renderer at the buffer size, with source
            // type 0 and the current time tick.
            deliverFrame(0, glContext.d(), textureId, bufferWidth, bufferHeight, TXCTimeUtil.getTimeTick());
        }

        /**
         * Unregistering is sent to the main thread because ScreenProjectionManager throws on any
         * other thread; the texture is deleted here on the render thread, and frameReady is
         * cleared so rendering waits for the next surface.
         */
        public void releaseSurface() {
            new g(Looper.getMainLooper()).a(new Runnable() {
                @Override
                public void run() {
                    ScreenProjectionManager.getInstance(appContext).unregisterSurface(surface);
                }
            });

            if (surface != null) {
                surface.release();
                surface = null;
            }

            if (surfaceTexture != null) {
                surfaceTexture.setOnFrameAvailableListener(null);
                surfaceTexture.release();
                frameReady = false;
                surfaceTexture = null;
            }

            if (textureIds != null) {
                GLES20.glDeleteTextures(1, textureIds, 0);
                textureIds = null;
            }
        }

        /**
         * Clamps the rate to at least 1 and restarts the window so the new rate applies from the
         * next frame.
         */
        public void updateFrameRate(Message msg) {
            if (msg == null) {
                return;
            }

            frameRate = msg.arg1 < 1 ? 1 : msg.arg1;

            frameCount = 0;
            lastFrameTime = 0;
        }

        /**
         * Allocates a texture id, wraps it in a SurfaceTexture and Surface at the buffer size, and
         * registers the Surface on the main thread so a virtual display can draw into it. A
         * non-positive id leaves textureIds null and registers nothing.
         */
        public void createSurface() {
            textureIds = new int[1];
            textureIds[0] = TXCOpenGlUtils.b();
            if (textureIds[0] <= 0) {
                textureIds = null;
                return;
            }

            surfaceTexture = new SurfaceTexture(textureIds[0]);
            surface = new Surface(surfaceTexture);

            surfaceTexture.setDefaultBufferSize(bufferWidth, bufferHeight);

            // Fires once: it removes itself and, through message 104 whose runnable runs on the
            // render thread, sets frameReady and starts the 102 render loop.
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
                    sendTaskMessage(104, new Runnable() {
                        @Override
                        public void run() {
                            frameReady = true;
                            getOuter().sendCommand(102);
                        }
                    });

                    surfaceTexture.setOnFrameAvailableListener(null);
                }
            });

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ScreenProjectionManager manager = ScreenProjectionManager.getInstance(appContext);
                    manager.registerSurface(surface, bufferWidth, bufferHeight, projectionListener);
                }
            });
        }

        /**
         * The buffer always takes the real screen size, swapped when the requested width exceeds
         * the height. Example: screen 1080x2340 and message 1280x720 give a 2340x1080 buffer. On a
         * change the surface is rebuilt, which unregisters the old Surface and registers a new
         * one.
         */
        public void updateBufferSize(Message msg) {
            if (msg == null) {
                return;
            }

            int newWidth = msg.arg1 > msg.arg2 ? screenHeight : screenWidth;
            int newHeight = msg.arg1 > msg.arg2 ? screenWidth : screenHeight;
            if (newWidth != bufferWidth || newHeight != bufferHeight) {
                bufferWidth = newWidth;
                bufferHeight = newHeight;

                releaseSurface();
                renderer.a(bufferWidth, bufferHeight);
                createSurface();
                String text = String.format(NPStringFog.decode(""), bufferWidth, bufferHeight);
                TXCLog.i(NPStringFog.decode(""), text);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            // Messages from an older capture session are dropped, except the stop message.
            if (surfaceGeneration != generation && 101 != msg.what) {
                // A dropped message's obj runnable does not run either.
                return;
            }

            switch (msg.what) {
                case 100:
                    initRender(msg);
                    break;
                case 101:
                    stopRender(msg);
                    break;
                // Errors are caught so one bad frame does not end the looper; the next 102 is
                // already queued by renderFrame.
                case 102:
                    try {
                        renderFrame(msg);
                    } catch (Exception e) {
                        TXCLog.e(NPStringFog.decode(""), "", e);
                    }
                    break;
                case 103:
                    updateFrameRate(msg);
                    break;
                case 105:
                    updateBufferSize(msg);
                    break;
                case 106:
                    notifyStarted();
                    break;
                default:
                    break;
            }

            // Runs after the command, so the stop runnable carried by message 101 begins thread
            // shutdown only after stopRender has finished.
            if (msg.obj != null) {
                ((Runnable) msg.obj).run();
            }
        }
    }

    /**
     * onStopped receives 0 for a stop made by the controller and 1 when the projection itself
     * ends.
     */
    public interface CaptureStateListener {
        public void onStarted();

        public void onStopped(int reason);

        public void onResumed();

        public void onPaused();
    }
}
