// Stand-in for the Tencent LiteAV SDK's internal player engine com.tencent.liteav.PlayerEngine (native demuxer and
// decoders). It decodes nothing: it opens the URL (headers and retries from StreamConfig) on a worker thread and
// reports the SDK's events to its EventListener2 on the main thread: 2004 begin, 2005 progress each second for
// on-demand types, 15001 status every 2 s, 2103 reconnect, -2301 network error, 2006 end.
// Play types: 0 RTMP, 1 FLV live, 2 FLV on demand, 3 HLS, 4 MP4, 5 RTMP accelerated, 6 local file.
package com.tencent.liteav;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.liteav.basic.enums.FrameFormat;
import com.tencent.liteav.basic.event.EventListener2;
import com.tencent.liteav.basic.opengl.SnapshotCallback;
import com.tencent.liteav.basic.stream.StreamInfo;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class PlayerEngine {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int playType;
    private StreamConfig config = new StreamConfig();
    private EventListener2 listener;
    private TXCloudVideoView view;
    private Surface surface;
    private VideoFrameListener frameListener;
    private TXLivePlayer.ITXAudioRawDataListener audioListener;
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private String url;
    private int session;
    private boolean playing;
    private boolean paused;
    private long positionMs;
    private float rate = 1f;
    private int volume = 100;
    private boolean mirror, videoEnabled = true, commandFlag, timeShift, volumeEvaluation;
    private int renderMode, renderRotation, hwAccelMode, width, height;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || paused) return;
            positionMs += (long) (1000 * rate);
            if (!isLive()) {
                Bundle b = new Bundle();
                b.putInt("EVT_PLAY_PROGRESS_MS", (int) positionMs);
                b.putInt("EVT_PLAY_PROGRESS", (int) (positionMs / 1000));
                event(2005, b);
            }
            if ((positionMs / 1000) % 2 == 0) event(15001, new Bundle());
            main.postDelayed(this, 1000);
        }
    };

    public PlayerEngine(Context context, int playType) {
        this.playType = playType;
    }

    public StreamConfig getConfig() {
        return config;
    }

    public void setConfig(StreamConfig config) {
        this.config = config != null ? config : new StreamConfig();
    }

    public void setNotifyListener(EventListener2 listener) {
        this.listener = listener;
    }

    public void setVideoView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public void setVideoFrameListener(VideoFrameListener listener, FrameFormat format, Object glContext) {
        frameListener = format == FrameFormat.NONE ? null : listener;
    }

    public void setAudioRawDataListener(TXLivePlayer.ITXAudioRawDataListener listener) {
        audioListener = listener;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public boolean isLive() {
        return playType == 0 || playType == 1 || playType == 5;
    }

    public int startPlay(String url, int type) {
        return startPlay(url, type, null);
    }

    public int startPlay(String url, int type, StreamInfo info) {
        if (url == null || url.isEmpty()) return -1;
        stopPlay(false);
        this.url = url;
        final int id = ++session;
        final StreamConfig cfg = config;
        Thread opener = new Thread(() -> open(id, url, cfg), "PlayerEngine-open");
        opener.setDaemon(true);
        opener.start();
        return 0;
    }

    private void open(int id, String url, StreamConfig cfg) {
        int tries = Math.max(1, cfg.connectRetryCount);
        for (int n = 0; n < tries; n++) {
            if (id != session) return;
            if (reachable(url, cfg.headers)) {
                main.post(() -> {
                    if (id != session) return;
                    playing = true;
                    event(2004, new Bundle());
                    main.postDelayed(tick, 1000);
                });
                return;
            }
            if (n + 1 < tries) {
                main.post(() -> { if (id == session) event(2103, new Bundle()); });
                try {
                    Thread.sleep(cfg.connectRetryInterval * 1000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        main.post(() -> { if (id == session) event(-2301, new Bundle()); });
    }

    private static boolean reachable(String url, Map<String, String> headers) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
                int code = c.getResponseCode();
                c.disconnect();
                return code < 400;
            }
            if (url.startsWith("/")) return new File(url).exists();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void event(int event, Bundle param) {
        if (listener != null) listener.onNotifyEvent(event, param);
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        playing = false;
        paused = false;
        positionMs = 0;
        main.removeCallbacks(tick);
        if (clearLastFrame && view != null) view.clearLog();
        return 0;
    }

    public int switchStream(String url) {
        return startPlay(url, playType, null);
    }

    public int switchStream(String url, StreamInfo info) {
        return startPlay(url, playType, info);
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void pause() {
        paused = true;
        main.removeCallbacks(tick);
    }

    public void resume() {
        if (!playing || !paused) return;
        paused = false;
        main.postDelayed(tick, 1000);
    }

    public void seek(int seconds) {
        if (isLive()) return;
        positionMs = Math.max(0, seconds) * 1000L;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public void enableTimeShift() {
        timeShift = true;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int setAudioGain(int gain) {
        return 0;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setPlayRate(float rate) {
        this.rate = rate;
    }

    public void setHwAccelMode(int mode) {
        hwAccelMode = mode;
    }

    public void setCommandFlag(boolean flag) {
        commandFlag = flag;
    }

    /** The decoded video's height; nothing is decoded here. */
    public int getVideoHeight() {
        return 0;
    }

    public void enableVolumeEvaluation(boolean enabled, int intervalMs) {
        volumeEvaluation = enabled;
    }

    /** The audio's loudness (0-100); no audio is decoded here. */
    public int getVolumeLevel() {
        return 0;
    }

    /** No frame is decoded here: the callback gets null. */
    public void snapshot(SnapshotCallback callback) {
        if (callback != null) main.post(() -> callback.onSnapshot(null));
    }
}
