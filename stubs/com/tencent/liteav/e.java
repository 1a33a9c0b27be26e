// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.liteav.e, the push-quality reporter, which
// sends a push session's settings and figures to Tencent's data service: here each report goes to Monitor (the log).
package com.tencent.liteav;

import android.content.Context;

import com.tencent.liteav.basic.module.Monitor;
import com.tencent.liteav.basic.module.TXCStatus;

public class e {
    private String id = "", url = "";
    private int videoBitrate, sampleRate, width, height;
    private boolean running;

    public e(Context context) {
    }

    public void d(String id) {
        this.id = id;
    }

    public void a(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void b(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void a(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void a(String url) {
        this.url = url;
    }

    public void a() {
        running = true;
        Monitor.a(url, 0, "push start " + width + "x" + height + " " + videoBitrate + "kbps audio " + sampleRate + "Hz");
    }

    /** Reports the session's current figures. */
    public void e() {
        if (running) Monitor.a(url, 0, "video " + TXCStatus.c(id, 7001) + "kbps audio " + TXCStatus.c(id, 7002) + "kbps");
    }

    public void b() {
        if (running) Monitor.a(url, 0, "push stop");
        running = false;
    }
}
