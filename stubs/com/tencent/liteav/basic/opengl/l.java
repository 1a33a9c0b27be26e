// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.liteav.basic.opengl.l: the full-screen quad
// (e) and its texture coordinates for a rotation and flips (a).
package com.tencent.liteav.basic.opengl;

public class l {
    public static final float[] e = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] NONE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static float[] a(k rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] t = NONE.clone();
        for (int turns = rotation.degrees / 90; turns > 0; turns--) {
            // rotate the coordinates 90 degrees: (x, y) -> (y, 1 - x)
            for (int n = 0; n < t.length; n += 2) {
                float x = t[n];
                t[n] = t[n + 1];
                t[n + 1] = 1f - x;
            }
        }
        for (int n = 0; n < t.length; n += 2) {
            if (flipHorizontal) t[n] = 1f - t[n];
            if (flipVertical) t[n + 1] = 1f - t[n + 1];
        }
        return t;
    }
}
