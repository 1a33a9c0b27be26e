// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) push settings com.tencent.liteav.g, with its field names:
// a/b width/height, e current, f max, g_2 min video bitrate (kbps), h bitrate strategy, i auto-adjust bitrate,
// k fps, l gop (s), n resolution id, t/u reconnect times/interval (s), v/w audio sample rate/channels,
// D virtual-camera image, G video source flags, P audio-only, Q/R uploader options, S/T send strategy, U custom capture.
package com.tencent.liteav;

import android.graphics.Bitmap;

import com.tencent.live2.V2TXLiveDef;

public class g {
    public int a = 544;
    public int b = 960;
    public int e = 1200;
    public int f = 1500;
    public int g_2 = 800;
    public int h;
    public boolean i = true;
    public int k = 15;
    public int l = 3;
    public int n;
    public int t = 3;
    public int u = 3;
    public int v = 48000;
    public int w = 1;
    public Bitmap D;
    public int G;
    public boolean P;
    public boolean Q;
    public int R;
    public int S;
    public boolean T;
    public int U;

    public static class a {
        public int a;
        public int b;
    }

    /** The frame size of a resolution id (V2TXLiveUtils numbering). */
    public static a a(int resolution) {
        V2TXLiveDef.V2TXLiveVideoResolution[] all = V2TXLiveDef.V2TXLiveVideoResolution.values();
        V2TXLiveDef.V2TXLiveVideoResolution r = all[Math.max(0, Math.min(all.length - 1, resolution / 2))];
        a size = new a();
        boolean portrait = resolution % 2 == 1;
        size.a = portrait ? r.height : r.width;
        size.b = portrait ? r.width : r.height;
        return size;
    }
}
