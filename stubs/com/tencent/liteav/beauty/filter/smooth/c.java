// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) preprocessing filter
// com.tencent.liteav.beauty.filter.smooth.c, a GL pass (pass-through here).
package com.tencent.liteav.beauty.filter.smooth;

import com.tencent.liteav.basic.opengl.i;

public class c extends i {
}
