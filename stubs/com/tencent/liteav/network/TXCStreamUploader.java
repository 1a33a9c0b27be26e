// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.network.TXCStreamUploader (a native RTMP client).
// It speaks no RTMP: start opens a TCP connection to the URL's host (port 1935 for rtmp) on a worker thread and reports
// the SDK's events to its listener: 1001 connected, 1102 reconnecting (retries, interval), 3008 gave up. Pushed NAL
// units and SEI messages are counted (TXCStatus 7001 video kbps, 7004 bytes waiting) while connected and dropped.
package com.tencent.liteav.network;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.liteav.basic.c.b;
import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.structs.TXSNALPacket;

import java.net.InetSocketAddress;
import java.net.Socket;

public class TXCStreamUploader {
    private final m config;
    private String id = "";
    private b listener;
    private int retryTimes = 3, retryInterval = 3;
    private volatile Socket socket;
    private volatile boolean running;
    private long bytes, since;
    private int mode, sampleRate, channels;
    private boolean dropEnabled;

    public TXCStreamUploader(Context context, m config) {
        this.config = config;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setNotifyListener(b listener) {
        this.listener = listener;
    }

    public void setAudioInfo(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public void setRetryInterval(int seconds) {
        retryInterval = seconds;
    }

    public void setRetryTimes(int times) {
        retryTimes = times;
    }

    public void setVideoDropParams(boolean enable, int maxPackets, int maxMs) {
        dropEnabled = enable;
    }

    public void setSendStrategy(int strategy, boolean enableQuic) {
    }

    public void setDropEanble(boolean drop) {
        dropEnabled = drop;
    }

    /** Connects to url in the background; returns the url it pushes to. */
    public String start(String url, boolean enableNearestIP, int channelType) {
        running = true;
        Thread t = new Thread(() -> connect(url), "TXCStreamUploader");
        t.setDaemon(true);
        t.start();
        return url;
    }

    private void connect(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        int port = uri.getPort() > 0 ? uri.getPort() : "rtmp".equalsIgnoreCase(uri.getScheme()) ? 1935 : 80;
        for (int n = 0; running && n <= retryTimes; n++) {
            if (n > 0) {
                notify(1102);
                try {
                    Thread.sleep(retryInterval * 1000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress(host, port), 5000);
                socket = s;
                since = System.currentTimeMillis();
                notify(1001);
                return;
            } catch (Exception ignored) {
            }
        }
        if (running) notify(3008);
    }

    private void notify(int event) {
        b l = listener;
        if (l != null) l.onNotifyEvent(event, new Bundle());
    }

    public void pushNAL(TXSNALPacket nal) {
        if (socket == null || nal == null || nal.nalData == null) return;
        bytes += nal.nalData.length;
        long ms = Math.max(1, System.currentTimeMillis() - since);
        TXCStatus.a(id, 7001, (int) (bytes * 8 / ms));
        TXCStatus.a(id, 7004, 0);
    }

    public void sendSeiMessage(int repeatCount, byte[] data) {
        if (socket != null) bytes += (long) data.length * Math.max(1, repeatCount);
    }

    public void stop() {
        running = false;
        Socket s = socket;
        socket = null;
        try {
            if (s != null) s.close();
        } catch (Exception ignored) {
        }
    }
}
