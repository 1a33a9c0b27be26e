// Stand-in for the Tencent LiteAV SDK's com.tencent.liteav.beauty.NativeLoad, whose native library holds the SDK's
// built-in shader programs by number. Their sources are not to be had: every number gets a pass-through program.
package com.tencent.liteav.beauty;

import com.tencent.liteav.basic.opengl.i;

public class NativeLoad {
    /** Links the program for id (a pass-through one here); 0 when no GL context can link it. */
    public static int nativeLoadGLProgram(int id) {
        i passThrough = new i();
        return passThrough.a() ? passThrough.a : 0;
    }
}
