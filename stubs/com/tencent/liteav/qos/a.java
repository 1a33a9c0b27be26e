// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) QoS listener com.tencent.liteav.qos.a: TXCQoS reads the
// sender's figures through b()..h() (b video queue, c total queue, d bytes waiting, e-h more counters) and sets a new
// bitrate and size through a(bitrate, width, height), dropping frames through a(drop).
package com.tencent.liteav.qos;

public interface a {
    void a(int bitrate, int width, int height);

    void a(boolean drop);

    int b();

    int c();

    int d();

    int e();

    int f();

    int g();

    int h();
}
