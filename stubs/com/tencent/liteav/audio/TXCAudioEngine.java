// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.audio.TXCAudioEngine (only called members):
// the chosen audio route is kept.
package com.tencent.liteav.audio;



public class TXCAudioEngine {
    private static int audioRoute;

    /** 0 speaker, 1 earpiece. */
    public static void setAudioRoute(int route) {
        audioRoute = route;
    }
}
