// Stand-in for the Tencent LiteAV SDK's com.tencent.rtmp.TXVodPlayer (native decoder; the SDK is not served by
// Maven Central). It decodes nothing: it opens the URL (with the config's headers and retries), then reports the
// SDK's play events to its ITXVodPlayListener on the main thread: 2013 prepared, 2004 begin, 2005 progress once a
// second while playing, 2007/2014 loading around a seek, 2006 end, 2103 reconnect, -2301 network error.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int PLAY_EVT_VOD_LOADING_END = 2014;
    public static final int PLAY_WARNING_RECONNECT = 2103;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    public static final String EVT_PLAYABLE_DURATION = "PLAYABLE_DURATION";
    public static final String NET_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final String NET_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final String NET_STATUS_NET_SPEED = "NET_SPEED";

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private boolean loop;
    private boolean mute;
    private int renderMode;
    private float rate = 1f;
    private int session;
    private boolean prepared;
    private boolean playing;
    private float position;
    private float duration;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            position += rate;
            if (duration > 0 && position >= duration) {
                if (loop) {
                    position = 0;
                } else {
                    position = duration;
                    progress();
                    playing = false;
                    event(PLAY_EVT_PLAY_END, new Bundle());
                    return;
                }
            }
            progress();
            netStatus();
            main.postDelayed(this, 1000);
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public TXVodPlayConfig getConfig() {
        return config;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /** Opens url on a worker thread; returns 0 when accepted, -1 for an empty url. */
    public int startPlay(String url) {
        stopPlay(true);
        if (url == null || url.isEmpty()) return -1;
        final int id = ++session;
        final TXVodPlayConfig cfg = config;
        Thread opener = new Thread(() -> open(id, url, cfg), "TXVodPlayer-open");
        opener.setDaemon(true);
        opener.start();
        return 0;
    }

    private void open(int id, String url, TXVodPlayConfig cfg) {
        int tries = Math.max(1, cfg.getConnectRetryCount());
        for (int i = 0; i < tries; i++) {
            if (id != session) return;
            if (reachable(url, cfg.getHeaders())) {
                main.post(() -> {
                    if (id != session) return;
                    prepared = true;
                    playing = true;
                    event(PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
                    event(PLAY_EVT_PLAY_BEGIN, new Bundle());
                    progress();
                    main.postDelayed(tick, 1000);
                });
                return;
            }
            if (i + 1 < tries) {
                main.post(() -> { if (id == session) event(PLAY_WARNING_RECONNECT, new Bundle()); });
                try {
                    Thread.sleep(cfg.getConnectRetryInterval() * 1000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        main.post(() -> { if (id == session) event(PLAY_ERR_NET_DISCONNECT, new Bundle()); });
    }

    private static boolean reachable(String url, Map<String, String> headers) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                if (headers != null) {
                    for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
                }
                int code = c.getResponseCode();
                c.disconnect();
                return code < 400;
            }
            if (url.startsWith("file://")) return new File(url.substring(7)).exists();
            if (url.startsWith("/")) return new File(url).exists();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void pause() {
        playing = false;
        main.removeCallbacks(tick);
    }

    public void resume() {
        if (!prepared || playing) return;
        playing = true;
        main.postDelayed(tick, 1000);
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        playing = false;
        prepared = false;
        position = 0;
        main.removeCallbacks(tick);
        if (clearLastFrame && view != null) view.removeAllViews();
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Seeks to a time in seconds. */
    public void seek(int seconds) {
        if (!prepared) return;
        position = duration > 0 ? Math.min(seconds, duration) : Math.max(0, seconds);
        event(PLAY_EVT_PLAY_LOADING, new Bundle());
        event(PLAY_EVT_VOD_LOADING_END, new Bundle());
        progress();
    }

    public float getCurrentPlaybackTime() {
        return position;
    }

    public float getDuration() {
        return duration;
    }

    /** The streams of a multi-bitrate source; this player reads no playlist, so it knows none. */
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    private void progress() {
        Bundle b = new Bundle();
        b.putInt(EVT_PLAY_PROGRESS, (int) position);
        b.putInt(EVT_PLAY_DURATION, (int) duration);
        b.putInt(EVT_PLAYABLE_DURATION, (int) position);
        event(PLAY_EVT_PLAY_PROGRESS, b);
    }

    private void netStatus() {
        if (listener == null) return;
        Bundle b = new Bundle();
        b.putInt(NET_STATUS_VIDEO_WIDTH, 0);
        b.putInt(NET_STATUS_VIDEO_HEIGHT, 0);
        b.putInt(NET_STATUS_NET_SPEED, 0);
        listener.onNetStatus(this, b);
    }

    private void event(int event, Bundle param) {
        if (listener != null) listener.onPlayEvent(this, event, param);
    }
}
