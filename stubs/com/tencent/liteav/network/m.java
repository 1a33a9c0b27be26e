// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) uploader settings com.tencent.liteav.network.m:
// c fps, h packets queued before dropping, j/k/l send options, o retry mode.
package com.tencent.liteav.network;

public class m {
    public int c;
    public int h;
    public boolean j;
    public boolean k;
    public boolean l;
    public int o;
}
