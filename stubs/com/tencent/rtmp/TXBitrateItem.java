// Stand-in for the Tencent LiteAV SDK's com.tencent.rtmp.TXBitrateItem: one stream of a multi-bitrate source.
package com.tencent.rtmp;

public class TXBitrateItem {
    public int index;
    public int width;
    public int height;
    public int bitrate;
}
