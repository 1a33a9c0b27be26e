// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) EGL10 helper com.tencent.liteav.basic.opengl.b: an
// OpenGL ES 2 context, current on the calling thread, drawing into a window surface or an off-screen pbuffer.
package com.tencent.liteav.basic.opengl;

import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class b {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private final EGL10 egl = (EGL10) EGLContext.getEGL();
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface surface;

    /** Creates the context (sharing shared, when given) on config (or a chosen RGBA8888 ES2 config), drawing into
     *  surface or, when null, a width x height pbuffer; null when EGL fails. */
    public static b a(EGLConfig config, EGLContext shared, Surface surface, int width, int height) {
        b b = new b();
        return b.create(config, shared, surface, width, height) ? b : null;
    }

    private boolean create(EGLConfig config, EGLContext shared, Surface target, int width, int height) {
        try {
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) return false;
            if (config == null) {
                int[] attribs = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4,
                        EGL10.EGL_SURFACE_TYPE, target == null ? EGL10.EGL_PBUFFER_BIT : EGL10.EGL_WINDOW_BIT, EGL10.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                if (!egl.eglChooseConfig(display, attribs, configs, 1, new int[1]) || configs[0] == null) return false;
                config = configs[0];
            }
            context = egl.eglCreateContext(display, config, shared != null ? shared : EGL10.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
            if (context == null || context == EGL10.EGL_NO_CONTEXT) return false;
            surface = target != null ? egl.eglCreateWindowSurface(display, config, target, null)
                    : egl.eglCreatePbufferSurface(display, config, new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
            if (surface == null || surface == EGL10.EGL_NO_SURFACE) return false;
            return egl.eglMakeCurrent(display, surface, surface, context);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Releases the context and its surface. */
    public void c() {
        if (display == null) return;
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (surface != null) egl.eglDestroySurface(display, surface);
        if (context != null) egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        display = null;
    }

    public EGLContext d() {
        return context;
    }
}
