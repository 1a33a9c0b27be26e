// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) interface com.tencent.liteav.screencapture.b: receives
// the screen capture's frames (GL textures) and source changes from ScreenCaptureController.
package com.tencent.liteav.screencapture;

import javax.microedition.khronos.egl.EGLContext;

public interface b {
    void a(int sourceType, EGLContext eglContext, int textureId, int width, int height, long timestamp);

    void a(Object sourceInfo);
}
