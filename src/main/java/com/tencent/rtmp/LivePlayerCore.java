/*
 * Wraps a PlayerEngine and keeps every caller setting (view, surface, size, volume, mirror, render
 * mode, rate, rotation, listeners, config) in its own fields. Setters store the value and forward
 * it when an engine exists, and startPlay replays all of them after starting, so settings survive
 * engine creation and replacement. Engine events come back through onNotifyEvent, which runs a
 * health check, then forwards a remapped subset to the render view log and to the play listener.
 * Seeking in a live stream restarts play on a URL from PlayTimeTracker, and playOffsetMs is added
 * to reported positions. A VolumeTask on the main looper polls the volume level at the progress
 * interval.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.structs.TXSVideoFrame;
import com.tencent.liteav.PlayTimeTracker;
import com.tencent.liteav.PlayerEngine;
import com.tencent.liteav.PlayerEngineFactory;
import com.tencent.liteav.VideoFrameListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * Registered with each engine as its notify listener in startPlay, so engine events reach
 * onNotifyEvent.
 */
public class LivePlayerCore
        implements com.tencent.liteav.basic.event.EventListener2 {
    private Context appContext;
    private TXLivePlayConfig playConfig;
    private PlayerEngine engine;
    /**
     * Play type of the current engine, or -1 before any engine is made; startPlay builds a new
     * engine only when the requested type differs from this.
     */
    private int engineType;
    /**
     * Offset added to positions reported in event 2005; set by seekTo, the time-shift callback,
     * pause and startPlay, and cleared by stopPlay.
     */
    private long playOffsetMs;
    private PlayTimeTracker timeTracker;
    private ITXLivePlayListener playListener;
    private TXCloudVideoView renderView;
    private Surface surface;
    private int viewWidth;
    private int viewHeight;
    private boolean hwDecodeEnabled = true;
    private int hwAccelMode;
    private boolean cacheEnabled = true;
    /**
     * True after seekTo restarted play through startPlay with type 3; startPlay then answers a
     * repeat of the same URL with 0, and resumeIfPending uses it to go back to lastPlayUrl.
     */
    private boolean seeking;
    /**
     * Set by a JSON command; chooses which DAU event startPlay reports, and stopPlay resets it to
     * 0.
     */
    private int liveMode;
    private Handler mainHandler;
    private VolumeTask progressTask;
    /**
     * Time in milliseconds of the last logged network warning; starts at 0, so the first warning
     * is always logged.
     */
    private long lastNetWarnTime;
    /**
     * Only updated when the engine reports a live stream; resumeIfPending restarts this URL.
     */
    private String lastPlayUrl;
    /**
     * Filled by handleJsonMessage; startPlay and switchStream pass it to the engine only when its
     * URL matches the URL being played.
     */
    private com.tencent.liteav.basic.stream.StreamInfo streamInfo;
    /**
     * An empty value means nothing is playing; startPlay, stopPlay and offerYuv rely on that.
     */
    private String playUrl = NPStringFog.decode("");
    private long startTimestamp = 0L;
    private boolean mirror = false;
    private int volume = 100;
    private int renderMode = 0;

    private TXLivePlayer.ITXVideoRawDataListener rawVideoListener = null;
    /**
     * Single-slot buffer handed over by offerYuv and taken, then cleared, by the next raw video
     * frame callback.
     */
    private byte[] pendingYuv = null;
    /**
     * Stays true from snapshot until the result is delivered on the main thread, refusing
     * overlapping snapshot requests.
     */
    private boolean snapshotPending = false;

    private TXLivePlayer.ITXAudioVolumeEvaluationListener volumeListener = null;
    private TXLivePlayer.ITXAudioRawDataListener audioRawListener = null;
    private Object eglContext = null;
    private TXLivePlayer.ITXLivePlayVideoRenderListener renderListener = null;
    private boolean videoEnabled = true;
    private float playRate = 1.0F;
    /**
     * Volume polling period; 0 means off, and setProgressInterval raises positive values below 100
     * to 100.
     */
    private int progressIntervalMs = 0;
    /**
     * Minimum cache in milliseconds, derived from the config's seconds value: 1.5F becomes 1500;
     * compared against the video cache value in 15001 events.
     */
    private int minCacheMs;
    private String netStatusLog;
    private int renderRotation;

    public LivePlayerCore(Context context) {
        this.engineType = -1;
        this.playOffsetMs = 0L;
        this.seeking = false;
        this.liveMode = 0;
        this.progressTask = null;
        this.playListener = null;

        // Keeps the application context, which lives as long as the process, rather than the
        // context passed in.
        this.appContext = context.getApplicationContext();
        com.tencent.liteav.basic.util.TXCCommonUtil.setAppContext(this.appContext);
        com.tencent.liteav.basic.log.TXCLog.init();

        // Bound to the main looper, so VolumeTask runs, and volume callbacks arrive, on the main
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());

        com.tencent.liteav.basic.util.TXCCommonUtil.setAppContext(this.appContext);
        com.tencent.liteav.basic.log.TXCLog.init();
    }

    /**
     * Joins one string value, thirteen int values and a final string value from the bundle, each
     * after its own label. Missing int keys read as 0, and a missing string appends "null". The
     * result is kept in netStatusLog for logNetWarning.
     */
    private String buildStatusLog(Bundle bundle) {
        StringBuilder bf = new StringBuilder();
        String t = bundle.getString(NPStringFog.decode(""));

        bf.append(NPStringFog.decode("")).append(t);
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getInt(NPStringFog.decode("")));
        bf.append(NPStringFog.decode("")).append(bundle.getString(NPStringFog.decode("")));

        return bf.toString();
    }

    /**
     * Runs for every engine event before it is forwarded. Only 15001 with a bundle and a non-null
     * playUrl, 2007 and 2105 do anything here, and all three only write to the log.
     */
    private void handleEvent(int event, Bundle param) {
        if (event == 15001) {
            if ((param != null) && (this.playUrl != null)) {
                // URLs with this prefix skip the cache threshold below but still face the
                // frame-rate, block and drop checks.
                boolean isVodUrl = this.playUrl.startsWith(NPStringFog.decode(""));

                this.netStatusLog = buildStatusLog(param);

                int videoCache = param.getInt(NPStringFog.decode(""), 0);
                int videoFPS = param.getInt(NPStringFog.decode(""), 0);
                int videoBlock = param.getInt(NPStringFog.decode(""), 0);
                int audioDrop = param.getInt(NPStringFog.decode(""));
                int videoDrop = param.getInt(NPStringFog.decode(""));

                // Returns quietly only when every threshold holds. Example: fps 8 fails, and so
                // does a block value of 1 to 4, while 0 or 5 and above pass. A drop value of 6000
                // or -6000 fails because the absolute value is compared with 5000. Any failure
                // falls through to a rate-limited warning.
                if (((isVodUrl) || (this.minCacheMs <= videoCache)) &&
                        (videoFPS >= 10) && ((videoBlock == 0) || (videoBlock >= 5)) &&
                        (Math.abs(audioDrop) <= 5000) && (Math.abs(videoDrop) <= 5000))
                    return;

                logNetWarning();
            }
        } else if ((event == 2007) || (event == 2105)) {
            // Logs the event with its bundle, then prints the last stored status text, which is
            // null if no 15001 event has arrived yet.
            String message = NPStringFog.decode("") + event + NPStringFog.decode("") + param;
            com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), message);

            logNetWarning();
        }
    }

    /**
     * Posts the result to the main thread; snapshotPending is cleared only there, so a new
     * snapshot is refused until the previous bitmap has been delivered.
     */
    private void notifySnapshot(TXLivePlayer.ITXSnapshotListener listener, Bitmap bitmap) {
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onSnapshot(bitmap);
                }

                snapshotPending = false;
            }
        });
    }

    /**
     * Play type 6 keeps the URL as given; every other type goes through the common URL encoder.
     * All URLs are trimmed of surrounding whitespace.
     */
    private String encodeUrl(String url, int type) {
        if (type != 6) {
            url = com.tencent.liteav.basic.util.TXCCommonUtil.tryEncodeUrl(url);
        }

        return url.trim();
    }

    /**
     * Tags each line with this object's hash code so that logs from several players can be told
     * apart.
     */
    private void logCall(String func) {
        if (func == null) {
            func = NPStringFog.decode("");
        }

        String message = NPStringFog.decode("") + hashCode() + NPStringFog.decode("") + func;
        com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), message);
    }

    /**
     * Does nothing without an engine; startPlay calls it again once an engine exists, so an
     * interval set earlier still takes effect. The single VolumeTask is reused, and pending posts
     * are removed before posting so only one polling chain runs.
     */
    private void startProgress() {
        if (engine != null) {
            boolean enabled = progressIntervalMs > 0;
            engine.enableVolumeEvaluation(enabled, progressIntervalMs);
            if (progressIntervalMs > 0) {
                if (progressTask == null) {
                    progressTask = new VolumeTask();
                }
                progressTask.setInterval(progressIntervalMs);
                if (mainHandler != null) {
                    mainHandler.removeCallbacks(progressTask);
                    mainHandler.postDelayed(progressTask, progressIntervalMs);
                }
            }
        }
    }

    /**
     * Turns evaluation off in the engine, cancels the pending task and resets the interval to 0,
     * so a later startPlay will not restart polling.
     */
    private void stopProgress() {
        if (engine != null) {
            engine.enableVolumeEvaluation(false, 0);
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacks(progressTask);
        }
        progressTask = null;
        progressIntervalMs = 0;
    }

    // Logs the last network status at most once every 3 seconds
    private void logNetWarning() {
        long now = System.currentTimeMillis();
        // Example: triggers at 10000, 12000 and 13500 ms log at 10000 and 13500 only, since 12000
        // is just 2000 ms after the last logged one.
        if (now - lastNetWarnTime > 3000L) {
            lastNetWarnTime = now;
            logCall(NPStringFog.decode("") + netStatusLog);
        }
    }

    /**
     * Matches manufacturer and model, ignoring case, against one fixed device; setHwDecode refuses
     * hardware decoding when this returns true.
     */
    private boolean isBlockedDevice() {
        if (com.tencent.liteav.basic.util.TXCBuild.Manufacturer().equalsIgnoreCase(NPStringFog.decode(""))) {
            if (com.tencent.liteav.basic.util.TXCBuild.Model().equalsIgnoreCase(NPStringFog.decode(""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1, and stores nothing, when a non-null context is of the wrong type. On API 17 and
     * above either EGL10 or EGL14 contexts are accepted, below 17 only EGL10. The listener and
     * context are stored even without an engine, and startPlay registers them once one exists.
     */
    public int setVideoRenderListener(final TXLivePlayer.ITXLivePlayVideoRenderListener listener, Object glContext) {
        logCall(NPStringFog.decode("") + listener + NPStringFog.decode("") + glContext);
        if (glContext != null) {
            if (com.tencent.liteav.basic.util.TXCBuild.VersionInt() >= 17) {
                if ((!(glContext instanceof javax.microedition.khronos.egl.EGLContext)) &&
                        (!(glContext instanceof android.opengl.EGLContext))) {
                    com.tencent.liteav.basic.log.TXCLog.w("", NPStringFog.decode("") + glContext);
                    return -1;
                }

            } else if (!(glContext instanceof javax.microedition.khronos.egl.EGLContext)) {
                com.tencent.liteav.basic.log.TXCLog.w("", NPStringFog.decode("") + glContext);
                return -1;
            }

        }

        this.eglContext = glContext;
        this.renderListener = listener;
        // Registers for texture frames; the callback reads renderListener on every frame, so
        // replacing the field redirects output without registering again, and a null listener
        // unregisters with FrameFormat.NONE.
        if (engine != null) {
            if (listener != null) {
                engine.setVideoFrameListener(new VideoFrameListener() {
                    public void onVideoFrame(String user, int event, TXSVideoFrame frame) {
                        if (frame == null) {
                            return;
                        }
                        // Frames with a zero or negative size are skipped; each valid frame is
                        // copied into a new texture object for the listener.
                        if ((frame.width > 0) && (frame.height > 0)) {
                            TXLivePlayer.ITXLivePlayVideoRenderListener l = renderListener;
                            if (l != null) {
                                TXLivePlayer.TXLiteAVTexture tex = new TXLivePlayer.TXLiteAVTexture();
                                tex.textureId = frame.textureId;
                                tex.width = frame.width;
                                tex.height = frame.height;
                                tex.eglContext = frame.eglContext;
                                l.onRenderVideoFrame(tex);
                            }
                        }
                    }
                }, com.tencent.liteav.basic.enums.FrameFormat.TEXTURE, glContext);
            } else {
                engine.setVideoFrameListener(null, com.tencent.liteav.basic.enums.FrameFormat.NONE, null);
            }
        }

        return 0;
    }

    /**
     * Passes the stored stream info only when its URL is non-empty and exactly equal to the new
     * URL, otherwise switches on the URL alone; returns -1 without an engine.
     */
    public int switchStream(String playUrl) {
        logCall(NPStringFog.decode("") + playUrl);
        if (this.engine != null) {
            if ((this.streamInfo == null) || (TextUtils.isEmpty(this.streamInfo.getUrl())) || (!playUrl.equals(this.streamInfo.getUrl()))) {
                return this.engine.switchStream(playUrl);
            }
            return this.engine.switchStream(playUrl, this.streamInfo);
        }

        return -1;
    }

    /**
     * Returns -1 for an empty URL or a repeat of the URL already playing, -2 when no engine could
     * be made, and 0 after starting.
     */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            com.tencent.liteav.basic.log.TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + this);
            return -1;
        }

        if (!TextUtils.isEmpty(this.playUrl)) {
            // The URL compare ignores case. During a seek the repeat counts as success: event 2004
            // is raised at once and 0 is returned instead of -1.
            if ((this.playUrl.equalsIgnoreCase(playUrl)) && (isPlaying())) {
                com.tencent.liteav.basic.log.TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + this);

                if (this.seeking) {
                    onNotifyEvent(2004, new Bundle());
                }
                return this.seeking ? 0 : -1;
            }

            com.tencent.liteav.basic.log.TXCLog.w(NPStringFog.decode(""), NPStringFog.decode("") + this);

            // A different URL stops the current engine, keeping the last image, and clears playUrl
            // before starting again.
            if (this.engine != null) {
                this.engine.stopPlay(false);
            }
            this.playUrl = NPStringFog.decode("");
        }

        com.tencent.liteav.basic.datareport.TXCDRApi.initCrashReport(this.appContext);

        String line = NPStringFog.decode("");
        com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), line);
        com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), line);
        String message = NPStringFog.decode("") + playUrl + NPStringFog.decode("") + playType + NPStringFog.decode("") + com.tencent.liteav.basic.util.TXCBuild.Model() + NPStringFog.decode("") + com.tencent.liteav.basic.util.TXCCommonUtil.getSDKID() + NPStringFog.decode("") + com.tencent.liteav.basic.util.TXCCommonUtil.getSDKVersionStr() + NPStringFog.decode("");

        com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), message);
        com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), line);
        com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), line);

        // The same play type reuses the existing engine; engineType is updated even when the
        // factory returns null.
        if ((this.engineType == -1) || (this.engineType != playType)) {
            this.engine = PlayerEngineFactory.create(this.appContext, playType);
        }

        this.engineType = playType;
        if (this.engine == null) {
            com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + this);
            return -2;
        }

        // Stored in encoded form, so later compares in startPlay and offerYuv use the encoded URL.
        this.playUrl = encodeUrl(playUrl, playType);

        logCall(NPStringFog.decode("") + playUrl + NPStringFog.decode("") + playType);

        // Pushes the stored config into the engine, which also recomputes minCacheMs now that an
        // engine exists.
        setPlayConfig(this.playConfig);
        if (this.renderView != null) {
            this.renderView.clearLog();
            this.renderView.setVisibility(0);
        }
        this.engine.setVideoView(this.renderView);
        this.engine.setNotifyListener(this);
        this.engine.setVideoEnabled(this.videoEnabled);
        // The stored size is only applied together with a surface.
        if (this.surface != null) {
            this.engine.setSurface(this.surface);
            this.engine.setRenderSize(this.viewWidth, this.viewHeight);
        }

        // Uses the URL-aware compare rather than plain equals, unlike switchStream.
        if ((this.streamInfo != null) && (com.tencent.liteav.basic.util.TXCCommonUtil.equalURL(this.streamInfo.getUrl(), this.playUrl))) {
            this.engine.startPlay(this.playUrl, playType, this.streamInfo);
        } else {
            this.engine.startPlay(this.playUrl, playType);
        }

        // Replays every stored setting after starting, because a newly created engine knows none
        // of them.
        this.engine.setMirror(this.mirror);
        this.engine.setVolume(this.volume);
        this.engine.setRenderMode(this.renderMode);
        this.engine.setPlayRate(this.playRate);
        this.engine.setHwAccelMode(this.hwAccelMode);
        this.engine.setRenderRotation(this.renderRotation);
        this.engine.setAudioRawDataListener(this.audioRawListener);
        // Raw data is registered before the render listener, so when both are set the render
        // listener's registration is the last call made on the engine.
        if (this.rawVideoListener != null) {
            setVideoRawDataListener(this.rawVideoListener);
        }
        if (this.renderListener != null) {
            setVideoRenderListener(this.renderListener, this.eglContext);
        }

        // For live streams remembers the URL and restores the time-shift offset from the tracker,
        // enabling time shift when the offset is positive.
        if (this.engine.isLive()) {
            this.lastPlayUrl = this.playUrl;

            this.playOffsetMs = (this.timeTracker != null ? this.timeTracker.getOffsetMs() : 0L);
            if (this.playOffsetMs > 0L) {
                this.engine.enableTimeShift();
            }
        }

        if (this.liveMode == 0) {
            com.tencent.liteav.basic.datareport.TXCDRApi.txReportDAU(this.appContext.getApplicationContext(), com.tencent.liteav.basic.datareport.ReportEvent.DAU_PLAY_DEFAULT);
        } else {
            com.tencent.liteav.basic.datareport.TXCDRApi.txReportDAU(this.appContext.getApplicationContext(), com.tencent.liteav.basic.datareport.ReportEvent.DAU_PLAY_OTHER_MODE);
        }

        // Restarts volume polling if an interval is still set.
        startProgress();
        return 0;
    }

    /**
     * Always returns 0. Passing true hides the view with visibility 8 (View.GONE); startPlay makes
     * it visible again with 0.
     */
    public int stopPlay(boolean isNeedClearImg) {
        logCall(NPStringFog.decode("") + isNeedClearImg);
        if (isNeedClearImg) {
            if (this.renderView != null) {
                this.renderView.setVisibility(8);
            }
        }

        // Resets only per-session state; volume, mirror, render mode, listeners and config are
        // kept so the next startPlay reapplies them.
        stopProgress();
        if (this.engine != null) {
            this.engine.stopPlay(isNeedClearImg);
        }
        this.playUrl = NPStringFog.decode("");
        this.playOffsetMs = 0L;
        this.liveMode = 0;
        this.timeTracker = null;
        this.seeking = false;
        this.streamInfo = null;

        return 0;
    }

    @Deprecated
    public void setPlayRate(float rate) {
        String message = NPStringFog.decode("") + rate;
        com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), message);
        this.playRate = rate;
        if (this.engine != null) {
            this.engine.setPlayRate(rate);
        }
    }

    public void setRenderRotation(int rotation) {
        logCall(NPStringFog.decode("") + rotation);
        this.renderRotation = rotation;
        if (this.engine != null) {
            this.engine.setRenderRotation(rotation);
        }
    }

    /**
     * Stored as well; startPlay only applies the size when a surface has been set.
     */
    public void setRenderSize(int width, int height) {
        logCall(NPStringFog.decode("") + width + NPStringFog.decode("") + height);
        this.viewWidth = width;
        this.viewHeight = height;
        if (this.engine != null) {
            this.engine.setRenderSize(width, height);
        }
    }

    public void setSurface(Surface surface) {
        logCall(NPStringFog.decode("") + this.surface + NPStringFog.decode("") + surface);
        this.surface = surface;
        if (this.engine != null) {
            this.engine.setSurface(surface);
        }
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        logCall(NPStringFog.decode("") + listener);

        this.playListener = listener;
    }

    /**
     * A null config is replaced by a default one. Engine values are copied only when an engine
     * exists, onto the engine's own config or a fresh one. Hardware decoding comes from
     * hwDecodeEnabled, not from the config.
     */
    public void setPlayConfig(TXLivePlayConfig config) {
        logCall(NPStringFog.decode("") + (config != null ? config.toString() : null));

        this.playConfig = config;
        if (this.playConfig == null) {
            this.playConfig = new TXLivePlayConfig();
        }
        if (this.engine != null) {
            com.tencent.liteav.StreamConfig streamConfig = this.engine.getConfig();
            if (streamConfig == null) {
                streamConfig = new com.tencent.liteav.StreamConfig();
            }

            this.minCacheMs = ((int) (this.playConfig.mMinAutoAdjustCacheTime * 1000.0F));
            streamConfig.cacheTime = this.playConfig.mCacheTime;
            streamConfig.autoAdjustCacheTime = this.playConfig.mAutoAdjustCacheTime;
            streamConfig.minAutoAdjustCacheTime = this.playConfig.mMinAutoAdjustCacheTime;
            streamConfig.maxAutoAdjustCacheTime = this.playConfig.mMaxAutoAdjustCacheTime;
            streamConfig.videoBlockThreshold = this.playConfig.mVideoBlockThreshold;
            streamConfig.connectRetryCount = this.playConfig.mConnectRetryCount;
            streamConfig.connectRetryInterval = this.playConfig.mConnectRetryInterval;
            streamConfig.rtmpChannelType = this.playConfig.mRtmpChannelType;
            streamConfig.hwDecodeEnabled = this.hwDecodeEnabled;
            streamConfig.enableNearestIP = this.playConfig.mEnableNearestIP;
            streamConfig.cacheFolderPath = this.playConfig.mCacheFolderPath;
            streamConfig.maxCacheItems = this.playConfig.mMaxCacheItems;
            streamConfig.enableMessage = this.playConfig.mEnableMessage;
            streamConfig.enableMetaData = this.playConfig.mEnableMetaData;
            streamConfig.flvSessionKey = this.playConfig.mFlvSessionKey;
            streamConfig.headers = this.playConfig.mHeaders;

            String message = NPStringFog.decode("") + this.playConfig.mCacheTime + NPStringFog.decode("") + this.playConfig.mAutoAdjustCacheTime + NPStringFog.decode("") + this.playConfig.mMinAutoAdjustCacheTime + NPStringFog.decode("") + this.playConfig.mMaxAutoAdjustCacheTime + NPStringFog.decode("") + this.playConfig.mVideoBlockThreshold + NPStringFog.decode("") + this.playConfig.mConnectRetryCount + NPStringFog.decode("") + this.playConfig.mConnectRetryInterval + NPStringFog.decode("") + this.hwDecodeEnabled + NPStringFog.decode("") + this.playConfig.mEnableMessage + NPStringFog.decode("") + this.playConfig.mEnableMetaData + NPStringFog.decode("") + this.playConfig.mFlvSessionKey;

            com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), message);
            this.engine.setConfig(streamConfig);
        }
    }

    public void setAudioRawDataListener(TXLivePlayer.ITXAudioRawDataListener listener) {
        logCall(NPStringFog.decode("") + listener);
        this.audioRawListener = listener;
        if (this.engine != null) {
            this.engine.setAudioRawDataListener(listener);
        }
    }

    /**
     * Only stored; VolumeTask reads this field on each run.
     */
    public void setVolumeListener(TXLivePlayer.ITXAudioVolumeEvaluationListener listener) {
        this.volumeListener = listener;
    }

    /**
     * Ignored while a snapshot is pending or when the listener is null. Without an engine the flag
     * is cleared at once and the listener is never called.
     */
    public void snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        logCall(NPStringFog.decode("") + listener);
        if ((this.snapshotPending) || (listener == null)) {
            return;
        }
        this.snapshotPending = true;
        if (this.engine != null) {
            this.engine.snapshot(new com.tencent.liteav.basic.opengl.SnapshotCallback() {
                public void onSnapshot(final Bitmap bitmap) {
                    notifySnapshot(listener, bitmap);
                }
            });
        } else {
            this.snapshotPending = false;
        }
    }

    /**
     * Stored even without an engine so startPlay can register it later; a null listener
     * unregisters with FrameFormat.NONE.
     */
    public void setVideoRawDataListener(final TXLivePlayer.ITXVideoRawDataListener listener) {
        logCall(NPStringFog.decode("") + listener);
        this.rawVideoListener = listener;
        if (this.engine == null) {
            return;
        }
        if (listener != null) {
            engine.setVideoFrameListener(new VideoFrameListener() {
                public void onVideoFrame(String user, int event, TXSVideoFrame frame) {
                    if (frame == null) {
                        return;
                    }
                    if ((frame.width > 0) && (frame.height > 0)) {
                        // Takes the offered buffer and empties the slot, so each buffer serves at
                        // most one frame, and frames arriving with no buffer are skipped.
                        byte[] yuv = pendingYuv;
                        pendingYuv = null;

                        TXLivePlayer.ITXVideoRawDataListener l = rawVideoListener;
                        if ((l != null) && (yuv != null)) {
                            // The buffer must hold a whole YUV420 frame
                            if (yuv.length < frame.width * frame.height * 3 / 2) {
                                com.tencent.liteav.basic.log.TXCLog.e(NPStringFog.decode(""), "");
                            } else {
                                // Example: a 640 by 360 frame needs 640 * 360 * 3 / 2 = 345600
                                // bytes. The pixel data is written into the caller's array, which
                                // is handed back with the pts cast to int, and the frame is
                                // released afterwards.
                                frame.loadYUVArray(yuv);
                                l.onVideoRawDataAvailable(yuv, frame.width, frame.height, (int) frame.pts);
                                frame.release();
                            }
                        }
                    }
                }
            }, com.tencent.liteav.basic.enums.FrameFormat.YUV, null);
        } else {
            engine.setVideoFrameListener(null, com.tencent.liteav.basic.enums.FrameFormat.NONE, null);
        }
    }

    public void setRenderView(TXCloudVideoView renderView) {
        logCall(NPStringFog.decode("") + this.renderView + NPStringFog.decode("") + renderView);
        this.renderView = renderView;
        if (this.engine != null) {
            this.engine.setVideoView(renderView);
        }
    }

    public void setRecordListener(com.tencent.ugc.TXRecordCommon.ITXVideoRecordListener listener) {
        logCall(NPStringFog.decode("") + listener);
        if (this.engine != null) {
            this.engine.setVideoRecordListener(listener);
        }
    }

    public boolean isPlaying() {
        if (this.engine != null) {
            return this.engine.isPlaying();
        }
        return false;
    }

    /**
     * Accepted only while a URL is playing, hardware decoding is off and an engine exists. A
     * second offer before the next frame replaces the first buffer.
     */
    public boolean offerYuv(byte[] yuv) {
        if ((this.playUrl == null) || (this.playUrl.isEmpty())) {
            return false;
        }

        if (this.hwDecodeEnabled) {
            TXLog.e(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }
        if (this.engine == null) {
            com.tencent.liteav.basic.log.TXCLog.e(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }
        this.pendingYuv = yuv;
        return true;
    }

    /**
     * Creates the tracker on first use and passes it both the current URL and the given one. The
     * callback updates playOffsetMs and enables time shift, and the tracker's result is returned.
     */
    public int startTimeShift(String playUrl, int startTime) {
        logCall(NPStringFog.decode("") + playUrl + NPStringFog.decode("") + startTime);
        if (this.timeTracker == null) {
            this.timeTracker = new PlayTimeTracker();
        }
        if (this.timeTracker != null) {
            return this.timeTracker.start(this.playUrl, playUrl, startTime, new PlayTimeTracker.TimeListener() {
                public void onOffsetChanged(long playOffsetMs) {
                    LivePlayerCore.this.playOffsetMs = playOffsetMs;
                    if (engine != null) {
                        engine.enableTimeShift();
                    }
                }
            });
        }
        return -1;
    }

    /**
     * Forwards to the engine only when one exists.
     */
    public void resume() {
        logCall(NPStringFog.decode(""));
        if (this.engine != null) {
            com.tencent.liteav.basic.log.TXCLog.w(NPStringFog.decode(""), "");
            this.engine.resume();
        }
    }

    /**
     * Stored so startPlay can reapply it to a new engine.
     */
    public void setHwAccelMode(int accelerate) {
        logCall(NPStringFog.decode("") + accelerate);
        this.hwAccelMode = accelerate;
        if (this.engine != null) {
            this.engine.setHwAccelMode(accelerate);
        }
    }

    /**
     * Parses a command object with an optional params object. Four commands are handled: a flag,
     * the live mode, the render mode and stream info. Each returns after logging when a required
     * part is missing, and parse or type errors end in the catch below.
     */
    public void handleJsonMessage(String json) {
        String UID_KEY = NPStringFog.decode("");
        String USER_ID_KEY = NPStringFog.decode("");
        String DISPLAY_ID_KEY = NPStringFog.decode("");
        String EVENT_CMD_KEY = NPStringFog.decode("");
        String EVENT_ID_KEY = NPStringFog.decode("");
        String EMPTY_JSON_TEXT = NPStringFog.decode("");
        String STREAM_INFO_CMD = NPStringFog.decode("");
        // Messages carrying stream info are not written to the log
        if (!TextUtils.isEmpty(json) && !json.contains(STREAM_INFO_CMD)) {
            TXCLog.i("", "" + json);
        } else {
            TXCLog.i("", "" + (TextUtils.isEmpty(json) ? EMPTY_JSON_TEXT : STREAM_INFO_CMD));
        }

        try {
            JSONObject jsonObj = new JSONObject(json);
            if (!jsonObj.has(EVENT_CMD_KEY)) {
                com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode("") + json);
                return;
            }

            String command = jsonObj.getString(EVENT_CMD_KEY);

            JSONObject params = jsonObj.has("") ? jsonObj.getJSONObject("") : null;
            if (command.equals(NPStringFog.decode(""))) {
                if (params == null) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                if (!params.has(USER_ID_KEY)) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                // The engine flag is true only when the value is exactly 1.
                int userId = params.getInt(USER_ID_KEY);
                if (this.engine != null) {
                    this.engine.setCommandFlag(userId == 1);
                }

            } else if (command.equals(NPStringFog.decode(""))) {
                if (params == null) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                if (!params.has("")) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }
                // Falls back to 0 if the value cannot be read as an int.
                this.liveMode = params.optInt("", 0);
            } else if (command.equals(NPStringFog.decode(""))) {
                if ((params == null) || (!params.has(EVENT_ID_KEY))) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                int eventId = params.getInt(EVENT_ID_KEY);

                // Only 5, 242, 100 and 243 are accepted; the value is stored so startPlay
                // reapplies it to a new engine.
                if ((eventId != 5) && (eventId != 242) && (eventId != 100) && (eventId != 243)) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode("") + eventId + NPStringFog.decode(""));
                    return;
                }

                this.renderMode = eventId;
                if (this.engine != null) {
                    this.engine.setRenderMode(eventId);
                }
            } else if (command.equals(STREAM_INFO_CMD)) {
                if (params == null) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                if (!params.has("url")) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                if (!params.has(DISPLAY_ID_KEY)) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                if (!params.has("")) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                if (!params.has(UID_KEY)) {
                    com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode(""));
                    return;
                }

                // Reached only when all four keys are present; a missing key leaves the previous
                // stream info in place.
                this.streamInfo = new com.tencent.liteav.basic.stream.StreamInfo();
                this.streamInfo.setUrl(params.getString("url"));
                this.streamInfo.setCode(params.getInt(DISPLAY_ID_KEY));
                this.streamInfo.setParam(params.getString(""));
                this.streamInfo.setExtra(params.getString(UID_KEY));
            }
        } catch (Exception e) {
            // As in the opening log, stream info messages are logged by their command name instead
            // of their content.
            if ((!TextUtils.isEmpty(json)) && (!json.contains(STREAM_INFO_CMD))) {
                com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode("") + json);
            } else {
                com.tencent.liteav.basic.log.TXCLog.e("", NPStringFog.decode("") + (!TextUtils.isEmpty(json) ? STREAM_INFO_CMD : EMPTY_JSON_TEXT));
            }
        }
    }

    /**
     * Enabling fails, leaving the previous value, below API 18 or on the blocked device; disabling
     * always succeeds. The value is pushed into the engine's config, and offerYuv only works while
     * this is off.
     */
    public boolean setHwDecode(boolean enable) {
        logCall(NPStringFog.decode("") + enable);

        if (enable) {
            if (com.tencent.liteav.basic.util.TXCBuild.VersionInt() < 18) {
                com.tencent.liteav.basic.log.TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + com.tencent.liteav.basic.util.TXCBuild.VersionInt() + NPStringFog.decode(""));
                return false;
            }

            if (isBlockedDevice()) {
                com.tencent.liteav.basic.log.TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + com.tencent.liteav.basic.util.TXCBuild.Manufacturer() + NPStringFog.decode("") + com.tencent.liteav.basic.util.TXCBuild.Model());
                return false;
            }

        }

        this.hwDecodeEnabled = enable;
        if (this.engine != null) {
            com.tencent.liteav.StreamConfig streamConfig = this.engine.getConfig();
            if (streamConfig == null) {
                streamConfig = new com.tencent.liteav.StreamConfig();
            }
            streamConfig.hwDecodeEnabled = this.hwDecodeEnabled;

            this.engine.setConfig(streamConfig);
        }
        return true;
    }

    /**
     * For live streams the offset is refreshed from the tracker after pausing, enabling time shift
     * when it is positive.
     */
    public void pause() {
        logCall(NPStringFog.decode(""));
        if (this.engine != null) {
            this.engine.pause();
            if (this.engine.isLive()) {
                this.playOffsetMs = (this.timeTracker != null ? this.timeTracker.getOffsetMs() : 0L);
                if (this.playOffsetMs > 0L) {
                    this.engine.enableTimeShift();
                }
            }
        }
    }

    /**
     * Clamps to 0..100, so 150 becomes 100 and -5 becomes 0, before storing and forwarding.
     */
    public void setVolumeLevel(int vol) {
        if (vol < 0) {
            vol = 0;
        }

        if (vol > 100) {
            vol = 100;
        }

        logCall(NPStringFog.decode("") + vol);
        this.volume = vol;

        if (this.engine != null) {
            this.engine.setVolume(this.volume);
        }
    }

    public void setMirror(boolean isMirror) {
        logCall(NPStringFog.decode("") + isMirror);
        this.mirror = isMirror;
        if (this.engine != null) {
            this.engine.setMirror(this.mirror);
        }

    }

    /**
     * Returns -1 without an engine.
     */
    public int getVideoHeight() {
        logCall(NPStringFog.decode(""));
        if (this.engine != null) {
            return this.engine.getVideoHeight();
        }
        return -1;
    }

    /**
     * Sets the route on the shared audio engine through a static call, so it does not depend on
     * this player having an engine.
     */
    public void setAudioRoute(int audioRoute) {
        logCall(NPStringFog.decode("") + audioRoute);
        com.tencent.liteav.audio.TXCAudioEngine.setAudioRoute(audioRoute);
    }

    @Deprecated
    public void setVideoEnabled(boolean enabled) {
        String message = NPStringFog.decode("") + enabled;
        com.tencent.liteav.basic.log.TXCLog.i(NPStringFog.decode(""), message);
        this.videoEnabled = enabled;
    }

    /**
     * Clears the seek flag first, then restarts lastPlayUrl with play type 1. Returns -1 when no
     * seek is in progress.
     */
    public int resumeIfPending() {
        logCall(NPStringFog.decode(""));
        if (this.seeking) {
            this.seeking = false;
            return startPlay(this.lastPlayUrl, 1);
        }
        return -1;
    }

    /**
     * Positive values below 100 are raised to 100, so 50 becomes 100; zero or negative values stop
     * polling.
     */
    public void setProgressInterval(int milliseconds) {
        logCall(NPStringFog.decode("") + milliseconds);
        if (milliseconds > 0) {
            if (milliseconds < 100) {
                milliseconds = 100;
            }
            progressIntervalMs = milliseconds;
            startProgress();
        } else {
            progressIntervalMs = 0;
            stopProgress();
        }
    }

    /**
     * Returns -3 below API 18, -1 when not playing, otherwise the engine's result.
     */
    public int setAudioGain(int gain) {
        logCall(NPStringFog.decode("") + gain);
        if (com.tencent.liteav.basic.util.TXCBuild.VersionInt() < 18) {
            com.tencent.liteav.basic.log.TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + com.tencent.liteav.basic.util.TXCBuild.VersionInt() + NPStringFog.decode(""));
            return -3;
        }

        if (!isPlaying()) {
            com.tencent.liteav.basic.log.TXCLog.e(NPStringFog.decode(""), NPStringFog.decode(""));
            return -1;
        }

        if (this.engine != null) {
            return this.engine.setAudioGain(gain);
        }
        return -1;
    }

    /**
     * Returns the engine's position without playOffsetMs, and 0 without an engine.
     */
    public long getCurrentPosition() {
        if (this.engine != null) {
            return this.engine.getCurrentPosition();
        }
        return 0L;
    }

    /**
     * Live streams, and streams already in a seek, restart play on the tracker's URL for the time
     * with play type 3. The offset becomes time * 1000, an int product: time 30 gives 30000 ms.
     * With no URL, -2301 goes straight to the play listener. Other streams seek inside the engine.
     */
    public void seekTo(int time) {
        logCall(NPStringFog.decode("") + time);
        if (this.engine != null) {
            if ((this.engine.isLive()) || (this.seeking)) {
                String newUrl = this.timeTracker != null ? this.timeTracker.getSeekUrl(time) : NPStringFog.decode("");

                if (!TextUtils.isEmpty(newUrl)) {
                    this.seeking = startPlay(newUrl, 3) == 0;
                    if (this.seeking) {
                        this.playOffsetMs = (time * 1000);
                    }

                } else if (this.playListener != null) {
                    this.playListener.onPlayEvent(-2301, new Bundle());
                }
            } else {
                this.engine.seek(time);
            }
        }
    }

    @Override
    public void onNotifyEvent(int what, Bundle bundle) {
        // Runs the health check and logging for every event before forwarding.
        handleEvent(what, bundle);
        if (what == 15001) {
            if (this.renderView != null) {
                this.renderView.setLogText(bundle, null, 0);
            }

            if (this.playListener != null) {
                this.playListener.onNetStatus(bundle);
            }
        } else if (what == 2005) {
            String positionMsKey = NPStringFog.decode("");
            long playPosition = this.playOffsetMs + bundle.getInt(positionMsKey);
            if (playPosition > 0L) {
                int playSecond = (int) (playPosition / 1000L);
                bundle.putInt(NPStringFog.decode(""), playSecond);
                bundle.putInt(positionMsKey, (int) playPosition);
                if (this.playListener != null) {
                    this.playListener.onPlayEvent(what, bundle);
                }

            }

        } else {
            // Map engine events to the events passed on to the listener; others are dropped
            int event = -1;
            // Most codes pass through unchanged. 2021 and 2022 become 2008, -2309 becomes -2301,
            // 3009 and 3010 become 3002, and 3006 and 3007 become 3005.
            switch (what) {
                case 2021:
                case 2022:
                    event = 2008;
                    break;
                case 2105:
                    event = 2105;
                    break;
                case 2012:
                    event = 2012;
                    break;
                case 2013:
                    event = 2013;
                    break;
                case 2015:
                    event = 2015;
                    break;
                case 2101:
                    event = 2101;
                    break;
                case 1205:
                    event = 1205;
                    break;
                case 2009:
                    event = 2009;
                    break;
                case 2008:
                    event = 2008;
                    break;
                case 2007:
                    event = 2007;
                    break;
                case 2106:
                    event = 2106;
                    break;
                case 2026:
                    event = 2026;
                    break;
                case 2031:
                    event = 2031;
                    break;
                case 2004:
                    event = 2004;
                    break;
                case 2003:
                    event = 2003;
                    break;
                case 2001:
                    event = 2001;
                    break;
                case 2002:
                    event = 2002;
                    break;
                case 2103:
                    event = 2103;
                    break;
                case 2005:
                    event = 2005;
                    break;
                case -2301:
                    event = -2301;
                    break;
                case -2302:
                    event = -2302;
                    break;
                case -2309:
                    event = -2301;
                    break;
                case -2307:
                    event = -2307;
                    break;
                case -2304:
                    event = -2304;
                    break;
                case 2028:
                    event = 2028;
                    break;
                case 3003:
                    event = 3003;
                    break;
                case 3010:
                case 3009:
                    event = 3002;
                    break;
                case 3006:
                case 3007:
                    event = 3005;
                    break;
                default:
                    return;
            }

            // The view gets the same remapped code that the play listener receives.
            if (this.renderView != null) {
                this.renderView.setLogText(null, bundle, event);
            }

            if (this.playListener != null) {
                this.playListener.onPlayEvent(event, bundle);
            }
        }
    }

    /**
     * Self-rescheduling poller. Each run reports the engine's volume level while it is playing,
     * then posts progressTask again after intervalMs.
     */
    public class VolumeTask
            implements Runnable {
        /**
         * Default period, replaced by setInterval before the first post.
         */
        private int intervalMs = 300;

        private VolumeTask() {
        }

        public void setInterval(int milliseconds) {
            intervalMs = milliseconds;
        }

        public void run() {
            if (engine != null) {
                if (engine.isPlaying()) {
                    int volumeLevel = engine.getVolumeLevel();
                    if (volumeListener != null) {
                        volumeListener.onAudioVolumeEvaluationNotify(volumeLevel);
                    }
                }
            }
            // Stops rescheduling once the interval is 0 or less.
            if (mainHandler != null && this.intervalMs > 0) {
                mainHandler.postDelayed(progressTask, this.intervalMs);
            }
        }
    }

}
