// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.live2.impl.a_2: here its nested video
// settings d (a fps, b max bitrate, c min bitrate, d gop s, e resolution, f resolution mode, h bitrate strategy).
package com.tencent.live2.impl;

import com.tencent.live2.V2TXLiveDef;

public class a_2 {
    public static class d {
        public int a = 15;
        public int b;
        public int c;
        public int d = 3;
        public V2TXLiveDef.V2TXLiveVideoResolution e;
        public V2TXLiveDef.V2TXLiveVideoResolutionMode f;
        public int h;

        public d(V2TXLiveDef.V2TXLiveVideoResolution resolution, V2TXLiveDef.V2TXLiveVideoResolutionMode mode) {
            e = resolution;
            f = mode;
        }
    }
}
