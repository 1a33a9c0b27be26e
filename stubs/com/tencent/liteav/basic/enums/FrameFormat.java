// Stand-in for the Tencent LiteAV SDK's internal enum com.tencent.liteav.basic.enums.FrameFormat.
package com.tencent.liteav.basic.enums;

public enum FrameFormat {
    NONE, TEXTURE, YUV
}
