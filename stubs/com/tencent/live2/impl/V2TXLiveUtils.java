// Stand-in for the Tencent LiteAV SDK's internal com.tencent.live2.impl.V2TXLiveUtils (only called members).
// A resolution id here is resolution.ordinal() * 2, plus 1 for portrait.
package com.tencent.live2.impl;

import com.tencent.live2.V2TXLiveDef;

public class V2TXLiveUtils {
    public static int getFinalResolution(V2TXLiveDef.V2TXLiveVideoResolution resolution,
                                         V2TXLiveDef.V2TXLiveVideoResolutionMode mode, boolean swap) {
        boolean portrait = mode == V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        return resolution.ordinal() * 2 + (portrait != swap ? 1 : 0);
    }

    /** The pusher config's id for a resolution id (the same numbering here). */
    public static int convertResolution(int resolution) {
        return resolution;
    }
}
