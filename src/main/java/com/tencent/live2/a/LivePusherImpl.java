/*
 * Implements the pusher API by wiring a stream uploader, a QoS controller, a video pusher, an
 * audio encoder and an audio pusher around one shared settings object, config. startPush checks
 * the licence and URL, then starts the uploader, audio capture, video capture, QoS, audio pusher
 * and a two-second statistics timer in that order. stopPush and fatal uploader events both end in
 * cleanup, which tears these parts down and resets the push state. Setters write into config and
 * call applyStreamConfig, which hands the result to the video pusher and, while pushing, to the
 * uploader and QoS. Encoded video arrives through a(TXSNALPacket) and goes to the uploader, while
 * uploader events reach onNotifyEvent and are re-posted to the main thread before the observer
 * hears of them.
 */
package com.tencent.live2.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.basic.license.LicenceCheck;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.module.Monitor;
import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.structs.TXSNALPacket;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.tencent.liteav.basic.util.TXCTimeUtil;
import com.tencent.liteav.basic.util.i;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.d;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.liteav.e;
import com.tencent.liteav.g;
import com.tencent.liteav.network.TXCStreamUploader;
import com.tencent.liteav.network.m;
import com.tencent.liteav.qos.TXCQoS;
import com.tencent.live2.V2TXLiveDef.V2TXLiveAudioFrame;
import com.tencent.live2.V2TXLiveDef.V2TXLiveAudioQuality;
import com.tencent.live2.V2TXLiveDef.V2TXLiveBufferType;
import com.tencent.live2.V2TXLiveDef.V2TXLiveMirrorType;
import com.tencent.live2.V2TXLiveDef.V2TXLivePixelFormat;
import com.tencent.live2.V2TXLiveDef.V2TXLivePushStatus;
import com.tencent.live2.V2TXLiveDef.V2TXLivePusherStatistics;
import com.tencent.live2.V2TXLiveDef.V2TXLiveRotation;
import com.tencent.live2.V2TXLiveDef.V2TXLiveTranscodingConfig;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoEncoderParam;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoFrame;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoResolution;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLiveUtils;
import com.tencent.live2.impl.a_2;
import com.tencent.rtmp.TXCAudioEncRtmpPusher;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * V2TXLivePusher 实现类
 */
public class LivePusherImpl extends V2TXLivePusher implements com.tencent.liteav.basic.c.b, d.a, com.tencent.liteav.qos.a {

    /**
     * Application context, so this object never holds on to an Activity passed in by the caller.
     */
    private final Context context;
    /**
     * Main-looper handler that runs both the statistics ticks and every observer callback made
     * from onNotifyEvent, so those never overlap.
     */
    private Handler mainHandler;

    /**
     * Stays null until setVideoQuality is first called; startPush uses that null to apply a
     * 960x540 default.
     */
    private a_2.d videoConfig;
    /**
     * Null until setAudioQuality succeeds; startPush checks it after the components have started.
     */
    private V2TXLiveAudioQuality audioQuality;
    /**
     * Shared settings read by every start helper and by applyStreamConfig. Bit 0x01 of G is
     * written by startVirtualCamera and read by startVideoCapture; bits 0x01 and 0x02 of U come
     * from the custom audio and video capture switches.
     */
    private g config;
    /**
     * Holds the value returned by streamUploader.start while a push runs, not necessarily the
     * string given to startPush.
     */
    private String pushUrl;
    /**
     * The URL given to startPush; it is the ID handed to the uploader, video pusher and audio
     * pusher and the key for every TXCStatus lookup below.
     */
    private String sessionId;
    private V2TXLivePusherObserver observer;
    /**
     * Built once in the constructor and reused across pushes, whereas qos, streamUploader and
     * audioPusher are rebuilt on each startPush.
     */
    private d videoPusher;
    private TXCQoS qos;
    private TXCStreamUploader streamUploader;
    private e audioPusher;
    private TXCAudioEncRtmpPusher audioEncPusher;
    /**
     * A single instance refilled on every statistics tick, so the observer receives the same
     * object each time.
     */
    private V2TXLivePusherStatistics statistics;

    /**
     * True from startPush until cleanup; isPushing turns it into 1 or 0.
     */
    private boolean pushing;
    /**
     * Checked by each posted statistics runnable; clearing it stops the chain at its next tick.
     */
    private boolean statsRunning;
    /**
     * Set on event 1102 and cleared on 1001, on fatal events and in cleanup, so Reconnecting is
     * reported once per outage.
     */
    private boolean reconnecting;
    /**
     * Mirrors enableCustomVideoCapture; when true, applyStreamConfig also sends config.k and
     * config.e straight to the video pusher. cleanup resets it.
     */
    private boolean customVideoCapture;


    /**
     * Sets the common app context and log before any component is built, since the video pusher
     * and licence check are created right after. The licence result is not used here; startPush
     * runs the check again and refuses with -5 when it is non-zero.
     */
    public LivePusherImpl(Context context) {
        this.pushUrl = NPStringFog.decode("");
        this.sessionId = this.pushUrl;
        this.context = context.getApplicationContext();
        TXCCommonUtil.setAppContext(this.context);
        TXCLog.init();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.config = new g();
        // Starts with G at 0, so startVideoCapture leaves videoPusher.a(true) uncalled until
        // startVirtualCamera sets it.
        this.config.G = 0;
        this.videoPusher = new d(this.context);
        this.audioEncPusher = new TXCAudioEncRtmpPusher();
        this.statistics = new V2TXLivePusherStatistics();

        LicenceCheck.a().a(null, this.context);
        TXCTimeUtil.initAppStartTime();
    }

    // ------------------------------------------------------------------------------------------
    // 实现 V2TXLivePusher 相关
    // ------------------------------------------------------------------------------------------
    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        return -4;
    }

    @Override
    public int stopCamera() {
        return -4;
    }

    @Override
    public int startVirtualCamera(Bitmap bitmap) {
        // Stores the bitmap in config.D and sets G to 1, so a later startVideoCapture also calls
        // videoPusher.a(true). applyStreamConfig passes the new config on at once. It returns 0
        // whether or not a push is running.
        config.D = bitmap;
        config.G = 1;
        if (videoPusher != null) {
            videoPusher.a(true);
        }
        applyStreamConfig();
        return 0;
    }

    @Override
    public int stopVirtualCamera() {
        // Undoes startVirtualCamera: G goes back to 0 and the config is reapplied.
        if (videoPusher != null) {
            videoPusher.a(false);
        }
        config.G = 0;
        applyStreamConfig();
        return 0;
    }

    @Override
    public int setMixTranscodingConfig(V2TXLiveTranscodingConfig transcodingConfig) {
        return -4;
    }

    @Override
    public int startMicrophone() {
        return -4;
    }

    @Override
    public int stopMicrophone() {
        return -4;
    }

    @Override
    public int pauseVideo() {
        return -4;
    }

    @Override
    public int resumeVideo() {
        return -4;
    }

    @Override
    public int pauseAudio() {
        return -4;
    }

    @Override
    public int resumeAudio() {
        return -4;
    }

    @Override
    public int startScreenCapture() {
        return -4;
    }

    @Override
    public int stopScreenCapture() {
        return -4;
    }

    @Override
    public void showDebugView(boolean showType) {
    }

    @Override
    public int enableCustomAudioCapture(boolean enable) {
        // Bit 0x01 of config.U is read only by startAudioCapture, so the switch takes effect at
        // the next startPush. For example, U of 0x02 becomes 0x03 when enabled and stays 0x02 when
        // disabled.
        if (enable) {
            config.U |= 0x01;
        } else {
            config.U &= (~0x01);
        }
        return 0;
    }

    @Override
    public int enableCustomVideoCapture(boolean enable) {
        // Sets bit 0x02 of config.U and the customVideoCapture flag that applyStreamConfig checks.
        customVideoCapture = enable;
        if (enable) {
            config.U |= 0x02;
        } else {
            config.U &= (~0x02);
        }
        return 0;
    }

    @Override
    public int sendCustomVideoFrame(V2TXLiveVideoFrame customVideoFrame) {
        // Only two frame forms are accepted: I420 in a byte array, or a 2D texture. Any other
        // pairing returns -4. Unlike audio frames, video frames are not refused before startPush.
        // The timestamp is taken at call time, not from the frame.
        if (V2TXLivePixelFormat.V2TXLivePixelFormatI420 == customVideoFrame.pixelFormat && V2TXLiveBufferType.V2TXLiveBufferTypeByteArray == customVideoFrame.bufferType) {
            videoPusher.a(customVideoFrame.data,
                    1,
                    customVideoFrame.width,
                    customVideoFrame.height,
                    TXCTimeUtil.generatePtsMS());
            return 0;
        } else if (V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D == customVideoFrame.pixelFormat && V2TXLiveBufferType.V2TXLiveBufferTypeTexture == customVideoFrame.bufferType) {
            // Takes the EGL context current on the calling thread, so texture frames must be sent
            // from the thread whose GL context owns the texture. With no context current, EGL
            // gives EGL_NO_CONTEXT.
            EGLContext glContext = ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
            videoPusher.a(customVideoFrame.texture.textureId,
                    customVideoFrame.width,
                    customVideoFrame.height,
                    glContext,
                    TXCTimeUtil.generatePtsMS());
            return 0;
        }
        return -4;
    }

    @Override
    public int sendCustomAudioFrame(V2TXLiveAudioFrame customAudioFrame) {
        // Frames sent before startPush are refused with -3. Otherwise the encoder's own return
        // value is passed back, and data must be non-null because its length is read.
        if (0 == isPushing()) {
            logError(NPStringFog.decode(""));
            return -3;
        }
        return audioEncPusher.a(customAudioFrame.data,
                customAudioFrame.data.length,
                TXCTimeUtil.generatePtsMS(),
                customAudioFrame.sampleRate,
                customAudioFrame.channel);
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        videoPusher.e(mirror);
        return 0;
    }

    @Override
    public int setRenderMirror(V2TXLiveMirrorType mirrorType) {
        return -4;
    }

    @Override
    public int setRenderRotation(V2TXLiveRotation rotation) {
        return -4;
    }

    @Override
    public int setRenderView(TextureView view) {
        return -4;
    }

    @Override
    public int setRenderView(SurfaceView view) {
        return -4;
    }

    @Override
    public int setRenderView(TXCloudVideoView videoView) {
        return -4;
    }

    /**
     * Returns -5 when the licence check fails, -2 for an empty URL, and -3 when already pushing to
     * the same URL, compared without regard to case. A different URL first stops the running push.
     * It then starts each part, applies any missing quality defaults, reports Connecting and
     * returns 0. Success is reported later through event 1001.
     */
    @Override
    public int startPush(final String domain) {
        // The query part of a push URL can carry the stream signature, so it is kept out of the log.
        int queryStart = domain == null ? -1 : domain.indexOf('?');
        String loggedUrl = queryStart == -1 ? domain : domain.substring(0, queryStart);
        logInfo(NPStringFog.decode("") + loggedUrl + NPStringFog.decode("") + TXCCommonUtil.getSDKID() + NPStringFog.decode("") + TXCCommonUtil.getSDKVersionStr());
        String tag = NPStringFog.decode("");
        if (0 != LicenceCheck.a().a(null, context)) {
            TXCLog.i(tag, NPStringFog.decode("") + this);
            return -5;
        }

        if (TextUtils.isEmpty(domain)) {
            TXCLog.e(tag, NPStringFog.decode("") + this);
            return -2;
        }

        if (!TextUtils.isEmpty(pushUrl) && 1 == isPushing()) {
            if (pushUrl.equalsIgnoreCase(domain)) {
                TXCLog.w(tag, NPStringFog.decode("") + this);
                return -3;
            } else {
                TXCLog.w(tag, NPStringFog.decode("") + this);
                stopPush();
            }
        }

        // pushing is set before anything starts, so the setVideoQuality call below takes the live
        // branch of applyStreamConfig and reconfigures the uploader and QoS.
        pushing = true;
        pushUrl = domain;
        sessionId = domain;

        // The uploader is created first because a(TXSNALPacket) drops packets while streamUploader
        // is null.
        startUploader();
        startAudioCapture();
        startVideoCapture();
        startQoS();
        startAudioPusher();
        startStatsTimer();

        reportEvent(domain);

        // The 960x540 default is applied only after the parts are running, through the same path
        // as a caller's setVideoQuality.
        if (videoConfig == null) {
            setVideoQuality(new V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540));
        }

        if (audioQuality == null) {
            setAudioQuality(null);
        }

        // Only the Connecting state is reported here; ConnectSuccess comes from event 1001 in
        // onNotifyEvent.
        if (null != observer) {
            observer.onPushStatusUpdate(V2TXLivePushStatus.V2TXLivePushStatusConnecting, NPStringFog.decode(""), new Bundle());
        }
        return 0;
    }

    /**
     * Does nothing and returns 0 when no push is running. That also covers a push already ended by
     * a fatal event, so Disconnected is never reported twice. Here the observer is called on the
     * caller's thread, not through mainHandler.
     */
    @Override
    public int stopPush() {
        logInfo(NPStringFog.decode(""));

        if (!pushing) {
            return 0;
        }

        cleanup();

        if (null != observer) {
            observer.onPushStatusUpdate(V2TXLivePushStatus.V2TXLivePushStatusDisconnected, NPStringFog.decode(""), new Bundle());
        }
        return 0;
    }

    @Override
    public int snapshot() {
        return -4;
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return null;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return null;
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return null;
    }

    /**
     * Copies the encoder parameters into a new a_2.d, resolves a final resolution from its e and f
     * through V2TXLiveUtils, and applies everything with applyVideoConfig and then
     * applyStreamConfig. It is not refused while pushing, because applyStreamConfig updates a live
     * push in place.
     */
    @Override
    public int setVideoQuality(V2TXLiveVideoEncoderParam param) {
        videoConfig = new a_2.d(param.videoResolution, param.videoResolutionMode);

        int maxBitrate = param.videoBitrate;
        int minBitrate = param.minVideoBitrate;
        videoConfig.b = maxBitrate;
        videoConfig.c = minBitrate;
        videoConfig.a = param.videoFps;
        // Example: videoBitrate 1200 with minVideoBitrate 800 gives h of 0, while 1200 for both
        // gives -1. The same rule appears in applyJsonConfig.
        videoConfig.h = (minBitrate != maxBitrate ? 0 : -1);

        int finalResolution = V2TXLiveUtils.getFinalResolution(videoConfig.e, videoConfig.f, false);
        applyVideoConfig(
                finalResolution,
                videoConfig.c,
                videoConfig.b,
                videoConfig.a,
                videoConfig.d,
                videoConfig.h);

        applyStreamConfig();
        return 0;
    }

    /**
     * Maps a quality to a sample rate and channel count in config.v and config.w. Speech gives
     * 16000 Hz mono, Default 48000 Hz mono, Music 48000 Hz stereo, and null counts as Default.
     */
    @Override
    public int setAudioQuality(V2TXLiveAudioQuality quality) {
        logInfo(NPStringFog.decode("") + quality);
        int sampleRate = 48000;
        int channel = 1;

        // Refused with -3 during a push. startUploader, startAudioCapture and startAudioPusher
        // read config.v and config.w only when they start, so a change could not reach them.
        if (isPushing() == 1) {
            logError(NPStringFog.decode(""));
            return -3;
        }

        if (quality == null) {
            quality = V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;
        }
        audioQuality = quality;

        switch (audioQuality) {
            case V2TXLiveAudioQualitySpeech:
                sampleRate = 16000;
                channel = 1;
                break;
            case V2TXLiveAudioQualityDefault:
                sampleRate = 48000;
                channel = 1;
                break;
            case V2TXLiveAudioQualityMusic:
                sampleRate = 48000;
                channel = 2;
                break;
        }
        config.v = sampleRate;
        config.w = channel;
        return 0;
    }

    @Override
    public int setWatermark(Bitmap image, float x, float y, float scale) {
        return -4;
    }

    /**
     * Logs every key except one, and applies the value only for one specific key with a String
     * value, which is parsed by applyJsonConfig. It always returns 0. key must not be null,
     * because the second comparison calls key.equals.
     */
    @Override
    public int setProperty(String key, Object value) {
        if (!NPStringFog.decode("").equals(key)) {
            logInfo(NPStringFog.decode("") + key + NPStringFog.decode("") + value);
        }

        if (key.equals(NPStringFog.decode("")) && value instanceof String) {
            applyJsonConfig((String) value);
        }
        return 0;
    }

    @Override
    public int sendSeiMessage(int repeatCount, byte[] data) {
        // Payloads must be 1 to 2048 bytes or -2 is returned. streamUploader exists only after the
        // first startPush, so this must not run before then.
        if (data.length <= 0 || data.length > 2048) {
            return -2;
        }
        streamUploader.sendSeiMessage(repeatCount, data);
        return 0;
    }

    @Override
    public int enableCustomVideoProcess(boolean enable, V2TXLivePixelFormat pixelFormat, V2TXLiveBufferType bufferType) {
        return -4;
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        return -4;
    }

    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }

    /**
     * Does nothing except log when maxBitrate or fps is not positive. A minimum of 0 becomes the
     * maximum: max 1500 with min 0 puts 1500 into config.f, g_2 and e. The converted resolution
     * goes to config.n, and g.a(config.n) supplies config.a and config.b. gop is written only when
     * positive, so 0 keeps the earlier value. It does not apply the config itself; callers follow
     * it with applyStreamConfig.
     */
    private void applyVideoConfig(int resolution, int minBitrate, int maxBitrate, int fps, int gop, int adjustStrategy) {
        if (maxBitrate > 0 && fps > 0) {
            if (minBitrate == 0) minBitrate = maxBitrate;
            config.f = maxBitrate;
            config.g_2 = minBitrate;
            config.e = maxBitrate;

            config.n = V2TXLiveUtils.convertResolution(resolution);

            g.a size = g.a(config.n);
            config.a = size.a;
            config.b = size.b;

            config.k = fps;
            if (gop > 0) {
                config.l = gop;
            }

            config.h = adjustStrategy;
        } else {
            logError(NPStringFog.decode(""));
        }
    }

    /**
     * Reads five integers from the JSON. If a key is missing or parsing fails, the values read
     * before the failure are kept and the rest stay 0. A width or height that is not positive then
     * aborts silently.
     */
    private void applyJsonConfig(String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            logError(NPStringFog.decode(""));
            return;
        }
        int width = 0, height = 0, maxBitrate = 0, minBitrate = 0, fps = 0;
        try {
            JSONObject jsonObj = new JSONObject(configJson);
            width = jsonObj.getInt("");
            height = jsonObj.getInt("");
            maxBitrate = jsonObj.getInt("");
            minBitrate = jsonObj.getInt(NPStringFog.decode(""));
            fps = jsonObj.getInt("");
        } catch (Exception e) {
            logError(NPStringFog.decode("") + configJson);
        }

        if (width <= 0 || height <= 0) {
            return;
        }

        // Each side is kept within [90, 1920] and then rounded up to a multiple of 16.
        if (width > 1920) {
            height = height * 1920 / 1920;
            width = 1920;
        }
        if (height > 1920) {
            width = width * 1920 / 1920;
            height = 1920;
        }
        if (width < 90) {
            height = height * 90 / 90;
            width = 90;
        }
        if (height < 90) {
            width = width * 90 / 90;
            height = 90;
        }

        // Rounds up to a multiple of 16: 540 becomes (540+15)/16*16 = 544, 1080 becomes 1088, and
        // a width of 50, first raised to 90, becomes 96. The cap of 1920 is already a multiple.
        width = (width + 15) / 16 * 16;
        height = (height + 15) / 16 * 16;

        // fps above 30 is cut to 30 in config.k. The values are written straight into config, not
        // through applyVideoConfig, so config.n stays as it was and config.l is left alone.
        if (maxBitrate > 0 && fps > 0) {
            if (fps > 30) {
                logInfo(NPStringFog.decode(""));
                config.k = 30;
            } else {
                config.k = fps;
            }
            minBitrate = (minBitrate == 0) ? maxBitrate : minBitrate;
            if (minBitrate != maxBitrate) {
                config.h = 0;
            } else {
                config.h = -1;
            }
            config.f = maxBitrate;
            config.g_2 = minBitrate;
            config.e = maxBitrate;
            config.a = width;
            config.b = height;
            applyStreamConfig();
        } else {
            logError(NPStringFog.decode(""));
        }
    }

    // ------------------------------------------------------------------------------------------
    //
    // 当 Resolution/bitrate/fps/GOP 发生改变后，需要重新调整 Encoder/StreamUploader/QoS 相关模块
    //
    // ------------------------------------------------------------------------------------------
    private void applyStreamConfig() {
        // The video pusher receives the config on every call, whether or not a push is running.
        videoPusher.f(true);
        // With custom capture, config.k and config.e also go to the video pusher before the full
        // config does.
        if (customVideoCapture) {
            videoPusher.d(config.k);
            videoPusher.c(config.e);
        }
        videoPusher.a(config);

        // The uploader and QoS exist only during a push, so outside one only the video pusher is
        // updated.
        if (1 == isPushing()) {
            if (null != streamUploader) {
                streamUploader.setVideoDropParams(true, 40, 3000);
                streamUploader.setSendStrategy(config.S, config.T);
            }

            // QoS is stopped before its settings change and restarted with a 2000 ms period only
            // when config.i is set. With config.i false it stays stopped after this call.
            if (null != qos) {
                qos.stop();
                qos.setAutoAdjustBitrate(config.i);
                qos.setAutoAdjustStrategy(config.h);
                qos.setDefaultVideoResolution(config.n);
                qos.setVideoEncBitrate(config.g_2,
                        config.f,
                        config.e);
                if (config.i) {
                    qos.start(2000L);
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    //
    // StreamUploader
    //
    // ------------------------------------------------------------------------------------------
    private static final int PACKET_DROP_THRESHOLD = 40;

    /**
     * Builds fresh uploader settings for each push from config.k and the drop threshold. It
     * registers this object as notify listener, so uploader events reach onNotifyEvent. Audio info
     * and retry settings are read from config now, so they must be set before startPush. pushUrl
     * is replaced by start's return value, which startAudioPusher later uses.
     */
    private void startUploader() {
        m uploadConfig = new m();
        uploadConfig.c = config.k;
        uploadConfig.j = true;
        uploadConfig.l = true;
        uploadConfig.k = true;
        uploadConfig.h = PACKET_DROP_THRESHOLD;
        uploadConfig.o = 1;

        streamUploader = new TXCStreamUploader(context, uploadConfig);
        if (config.P) {
            streamUploader.setMode(1);
        }
        streamUploader.setID(sessionId);
        streamUploader.setNotifyListener(this);
        streamUploader.setAudioInfo(config.v, config.w);
        streamUploader.setRetryInterval(config.u);
        streamUploader.setRetryTimes(config.t);
        pushUrl = streamUploader.start(pushUrl, config.Q, config.R);
    }

    /**
     * Clears the listener after stopping, so late uploader events no longer reach onNotifyEvent.
     */
    private void stopUploader() {
        if (null != streamUploader) {
            streamUploader.stop();
            streamUploader.setNotifyListener(null);
        }
    }

    // ------------------------------------------------------------------------------------------
    //
    // QOS
    //
    // ------------------------------------------------------------------------------------------
    private void startQoS() {
        // A new QoS instance per push, set up the same way as the live branch of
        // applyStreamConfig. This object is its listener, so its callbacks arrive on the overrides
        // further down. The 2000 ms start happens only when config.i is true.
        qos = new TXCQoS(true);
        qos.setAutoAdjustBitrate(config.i);
        qos.setAutoAdjustStrategy(config.h);
        qos.setDefaultVideoResolution(config.n);
        qos.setVideoEncBitrate(config.g_2,
                config.f,
                config.e);
        qos.setHasVideo(true);
        qos.setListener(this);

        if (config.i) {
            qos.start(2000L);
        }
    }

    /**
     * Detaches the listener after stop so no QoS callback reaches this object once cleanup has
     * begun.
     */
    private void stopQoS() {
        if (null != qos) {
            qos.stop();
            qos.setListener(null);
        }
    }

    // ------------------------------------------------------------------------------------------
    //
    // Video capture and encoding
    //
    // ------------------------------------------------------------------------------------------
    private void startVideoCapture() {
        // Registers this object as the d.a listener, so encoded packets arrive at a(TXSNALPacket).
        videoPusher.setID(sessionId);
        videoPusher.a((d.a) this);
        videoPusher.f();
        videoPusher.a(config);

        // videoPusher.a(true) is called only when bit 0x01 of config.G is set, which
        // startVirtualCamera does.
        if ((config.G & 0x01) == 0x01) {
            videoPusher.a(true);
        }
    }

    private void stopVideoCapture() {
        // Reverses startVideoCapture, including removal of the listener so no packet reaches a
        // stopped uploader through this object.
        videoPusher.a(false);
        videoPusher.a((d.a) null);
        videoPusher.g();
    }

    // ------------------------------------------------------------------------------------------
    //
    // Audio Pusher
    //
    // ------------------------------------------------------------------------------------------
    private void startAudioCapture() {
        // Bit 0x01 of config.U, set by enableCustomAudioCapture, is passed together with config.v
        // and config.w.
        boolean useCustomCapture = (config.U & 0x01) != 0;
        audioEncPusher.a(config.v, config.w, useCustomCapture);
    }

    private void stopAudioCapture() {
        audioEncPusher.a();
    }

    // ------------------------------------------------------------------------------------------
    //
    // Audio Pusher
    //
    // ------------------------------------------------------------------------------------------
    private void startAudioPusher() {
        // A new instance per push, fed the session ID, config.e, config.v, config.a and config.b,
        // and the URL returned by the uploader, not the raw one given to startPush.
        audioPusher = new e(context);
        audioPusher.d(sessionId);
        audioPusher.a(config.e);
        audioPusher.b(config.v);
        audioPusher.a(config.a, config.b);
        audioPusher.a(pushUrl);
        audioPusher.a();
    }

    private void stopAudioPusher() {
        if (null != audioPusher) {
            audioPusher.b();
        }
    }

    // ------------------------------------------------------------------------------------------
    //
    // Statistics Timer
    //
    // ------------------------------------------------------------------------------------------

    private static final int UPDATE_STATISTICS_INTERVAL = 2000; // 2s

    /**
     * Posts the first tick 2000 ms later. Each updateStatistics reposts the next one while
     * statsRunning holds, forming a chain on the main thread that stopStatsTimer ends by clearing
     * the flag.
     */
    private void startStatsTimer() {
        statsRunning = true;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (statsRunning) {
                    callUpdateStatistics(LivePusherImpl.this);
                }
            }
        }, UPDATE_STATISTICS_INTERVAL);
    }

    private void stopStatsTimer() {
        statsRunning = false;
    }

    /**
     * Values read under keys 7002, 7001 and 4001 for this session become the audio bitrate, video
     * bitrate and fps. Width and height come from videoPusher.d() and e(). The shared statistics
     * object is refilled, handed to the observer, and the next tick is scheduled.
     */
    private void updateStatistics() {
        com.tencent.liteav.a_2.a(sessionId, null);

        int audioBitrate = TXCStatus.c(sessionId, 7002);
        int videoBitrate = TXCStatus.c(sessionId, 7001);
        double videoFPS = TXCStatus.d(sessionId, 4001);
        // An fps below 1, such as 0 before the first frame, is reported as 15.
        if (videoFPS < 1) {
            videoFPS = 15;
        }

        V2TXLivePusherStatistics stats = statistics;
        int[] cpuInfo = i.a();
        // CPU figures are used only when exactly two come back, and each is divided by ten: 235
        // becomes 23.
        if (cpuInfo != null && cpuInfo.length == 2) {
            stats.appCpu = cpuInfo[0] / 10;
            stats.systemCpu = cpuInfo[1] / 10;
        }
        if (null != videoPusher) {
            stats.width = videoPusher.d();
            stats.height = videoPusher.e();
        }
        stats.fps = (int) videoFPS;
        stats.videoBitrate = videoBitrate;
        stats.audioBitrate = audioBitrate;
        if (null != observer) {
            observer.onStatisticsUpdate(stats);
        }

        if (null != audioPusher) {
            audioPusher.e();
        }

        if (statsRunning) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (statsRunning) {
                        callUpdateStatistics(LivePusherImpl.this);
                    }
                }
            }, UPDATE_STATISTICS_INTERVAL);
        }
    }

    // ------------------------------------------------------------------------------------------
    //
    // Encoder / QoS callbacks
    //
    // ------------------------------------------------------------------------------------------
    @Override
    public void a(TXSNALPacket nal) {
        if (null != qos) {
            qos.setHasVideo(true);
        }
        if (null != streamUploader) {
            if (null == nal || null == nal.nalData) {
                return;
            }
            streamUploader.pushNAL(nal);
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(MediaFormat format) {
    }

    /**
     * The bitrate always goes to videoPusher.c, even when 0. The size is stored only when both
     * sides are non-zero, and the bitrate only when non-zero: (800, 0, 0) updates config.e to 800
     * and leaves config.a and config.b unchanged.
     */
    @Override
    public void a(int bitrate, int width, int height) {
        if (videoPusher != null) {
            videoPusher.c(bitrate);
        }
        if (width != 0 && height != 0) {
            config.a = width;
            config.b = height;
        }
        if (bitrate != 0) {
            config.e = bitrate;
            logInfo(NPStringFog.decode("") + String.format(NPStringFog.decode(""), config.h, bitrate, width, height));
        }
    }

    @Override
    public void a(boolean drop) {
        // Passes the drop flag straight to the uploader when one exists.
        if (streamUploader != null) {
            streamUploader.setDropEanble(drop);
        }
    }

    @Override
    public int b() {
        return TXCStatus.c(sessionId, 4002);
    }

    @Override
    public int c() {
        // Sum of the status values under 7002 and 4002 for this session.
        return TXCStatus.c(sessionId, 7002) + TXCStatus.c(sessionId, 4002);
    }

    @Override
    public int d() {
        // Returns 0 until the first startPush has created an uploader, then the sum of the values
        // under 7004 and 7003.
        if (streamUploader == null) {
            return 0;
        }
        return TXCStatus.c(sessionId, 7004) + TXCStatus.c(sessionId, 7003);
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public int f() {
        return TXCStatus.c(sessionId, 7005);
    }

    @Override
    public int g() {
        return TXCStatus.c(sessionId, 7007);
    }

    @Override
    public int h() {
        return TXCStatus.c(sessionId, 7021);
    }

    // ------------------------------------------------------------------------------------------
    //
    // EventListener
    //
    // ------------------------------------------------------------------------------------------
    @Override
    public void onNotifyEvent(final int eventId, final Bundle params) {
        if (eventId != 1020) {
            logInfo(NPStringFog.decode("") + eventId + NPStringFog.decode("") + params);
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                V2TXLivePusherObserver ob = getObserver(LivePusherImpl.this);

                switch (eventId) {
                    case 1001: {
                        // Both branches report the same ConnectSuccess; the reconnecting branch
                        // also clears the flag, so a later 1102 is reported again.
                        if (reconnecting) {
                            logInfoOf(LivePusherImpl.this, NPStringFog.decode(""));
                            setReconnecting(LivePusherImpl.this, false);
                            if (ob != null) {
                                ob.onPushStatusUpdate(V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, NPStringFog.decode(""), params == null ? new Bundle() : params);
                            }
                        } else {
                            logInfoOf(LivePusherImpl.this, NPStringFog.decode(""));
                            if (ob != null) {
                                ob.onPushStatusUpdate(V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, NPStringFog.decode(""), params == null ? new Bundle() : params);
                            }
                        }
                    }
                    break;
                    case 1101: {
                        if (ob != null) {
                            ob.onWarning(1101, NPStringFog.decode(""), new Bundle());
                        }
                    }
                    break;
                    case -1307:
                    case -1324:
                    case -1325:
                    case 3008: {
                        setReconnecting(LivePusherImpl.this, false);
                        logErrorOf(LivePusherImpl.this, NPStringFog.decode(""));
                        // cleanup runs directly, without the pushing check in stopPush. That sets
                        // pushing to false, so a later stopPush returns early and Disconnected is
                        // reported only from here.
                        stopPushInternal(LivePusherImpl.this);
                        if (ob != null) {
                            ob.onPushStatusUpdate(V2TXLivePushStatus.V2TXLivePushStatusDisconnected, NPStringFog.decode(""), params == null ? new Bundle() : params);
                        }
                    }
                    break;
                    case 1102: {
                        // A repeated 1102 during an outage returns early so the observer is not
                        // told Reconnecting twice.
                        if (!reconnecting) {
                            logInfoOf(LivePusherImpl.this, NPStringFog.decode(""));
                            setReconnecting(LivePusherImpl.this, true);
                        } else {
                            return;
                        }
                        if (ob != null) {
                            ob.onPushStatusUpdate(V2TXLivePushStatus.V2TXLivePushStatusReconnecting, NPStringFog.decode(""), params == null ? new Bundle() : params);
                        }
                    }
                    break;
                }
            }
        });
    }

    // ------------------------------------------------------------------------------------------
    //
    // Other Utils
    //
    // ------------------------------------------------------------------------------------------
    private static void callUpdateStatistics(LivePusherImpl pusher) {
        pusher.updateStatistics();
    }

    private static V2TXLivePusherObserver getObserver(LivePusherImpl pusher) {
        return pusher.observer;
    }

    private static boolean setReconnecting(LivePusherImpl pusher, boolean val) {
        pusher.reconnecting = val;
        return val;
    }

    private static void logInfoOf(LivePusherImpl pusher, String msg) {
        pusher.logInfo(msg);
    }

    private static void logErrorOf(LivePusherImpl pusher, String msg) {
        pusher.logError(msg);
    }

    private static void stopPushInternal(LivePusherImpl pusher) {
        pusher.cleanup();
    }

    private void logInfo(String message) {
        // The hashCode prefix tells apart the log lines of several pusher instances.
        String prefix = "" + hashCode() + NPStringFog.decode("");
        TXLog.i(NPStringFog.decode(""), prefix + message);
    }

    private void logError(String message) {
        String prefix = "" + hashCode() + NPStringFog.decode("");
        TXLog.e(NPStringFog.decode(""), prefix + message);
    }

    /**
     * Stops QoS before video capture, then audio capture, the uploader, the statistics flag and
     * the audio pusher. It then resets the push state and both flags. videoConfig, audioQuality
     * and config are kept, so the next push reuses them.
     */
    private void cleanup() {
        logInfo(NPStringFog.decode(""));

        stopQoS();

        stopVideoCapture();
        stopAudioCapture();
        stopUploader();
        stopStatsTimer();
        stopAudioPusher();

        Monitor.a();

        pushing = false;
        pushUrl = NPStringFog.decode("");

        reconnecting = false;
        customVideoCapture = false;
    }

    /**
     * Ignores null. URLs with one particular prefix go through reportMonitorLog, which may shorten
     * them; any other URL is passed to Monitor.a unchanged.
     */
    public static void reportEvent(String url) {
        if (null == url) return;
        if (url.startsWith(NPStringFog.decode(""))) {
            reportMonitorLog(url);
        } else {
            TXCLog.i(NPStringFog.decode(""), "");
            Monitor.a(url, 0, NPStringFog.decode(""));
        }
    }

    private static void reportMonitorLog(String domain) {
        // The parsed suffix replaces the URL only when non-empty; on null the full URL is
        // reported.
        String suffix = parseUrlSuffix(domain);
        if (!TextUtils.isEmpty(suffix)) {
            domain = suffix;
        }
        String message = NPStringFog.decode("") + domain;
        TXCLog.i(NPStringFog.decode(""), message);
        Monitor.a(domain, 0, NPStringFog.decode(""));
    }

    /**
     * Returns the text after the last occurrence of one marker, up to the first occurrence of
     * another, or to the end when that second one is absent. With the first at index 10 and the
     * second at 20, it returns characters 11 to 19. It gives null when the first marker is
     * missing, or when the second comes before it and substring throws.
     */
    private static String parseUrlSuffix(String domain) {
        String tag = NPStringFog.decode("");
        try {
            int start = domain.lastIndexOf(NPStringFog.decode(""));
            int end = domain.indexOf(NPStringFog.decode(""));
            if (start == -1) {
                TXCLog.e(tag, NPStringFog.decode(""));
                return null;
            } else if (end != -1) {
                return domain.substring(start + 1, end);
            } else {
                return domain.substring(start + 1);
            }
        } catch (Exception e) {
            TXCLog.e(tag, NPStringFog.decode(""), e);
            return null;
        }
    }
}
