// Stand-in for the Tencent LiteAV SDK's com.tencent.liteav.device.TXDeviceManager (only its type is used here).
package com.tencent.liteav.device;

public interface TXDeviceManager {
}
