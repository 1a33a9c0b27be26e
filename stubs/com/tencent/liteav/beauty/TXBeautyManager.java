// Stand-in for the Tencent LiteAV SDK's com.tencent.liteav.beauty.TXBeautyManager (only its type is used here).
package com.tencent.liteav.beauty;

public interface TXBeautyManager {
}
