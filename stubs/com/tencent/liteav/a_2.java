// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.liteav.a_2: refreshes a push session's
// status values (TXCStatus) before they are read; here the system's CPU figures are all it can add.
package com.tencent.liteav;

import com.tencent.liteav.basic.module.TXCStatus;

public class a_2 {
    public static void a(String sessionId, Object extra) {
        int[] cpu = com.tencent.liteav.basic.util.i.a();
        TXCStatus.a(sessionId, 1001, cpu[0]);
    }
}
