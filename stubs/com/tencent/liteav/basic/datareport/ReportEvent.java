// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.datareport.ReportEvent (event ids).
package com.tencent.liteav.basic.datareport;

public class ReportEvent {
    public static final int DAU_PLAY_DEFAULT = 1;
    public static final int DAU_PLAY_OTHER_MODE = 2;
}
