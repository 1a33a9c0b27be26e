// Stand-in for the Tencent LiteAV SDK's com.tencent.live2.V2TXLivePusher: the V2 live pusher API (the methods the
// recompiled implementation com.tencent.live2.a.LivePusherImpl provides). Return codes: 0 ok, -2 bad parameter,
// -3 wrong state, -4 not supported, -5 no licence.
package com.tencent.live2;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePusher {
    public abstract void setObserver(V2TXLivePusherObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setRenderView(TextureView view);

    public abstract int setRenderView(SurfaceView view);

    public abstract int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType);

    public abstract int setEncoderMirror(boolean mirror);

    public abstract int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    public abstract int startCamera(boolean frontCamera);

    public abstract int stopCamera();

    public abstract int startMicrophone();

    public abstract int stopMicrophone();

    public abstract int startVirtualCamera(Bitmap image);

    public abstract int stopVirtualCamera();

    public abstract int startScreenCapture();

    public abstract int stopScreenCapture();

    public abstract int pauseAudio();

    public abstract int resumeAudio();

    public abstract int pauseVideo();

    public abstract int resumeVideo();

    public abstract int startPush(String url);

    public abstract int stopPush();

    public abstract int isPushing();

    public abstract int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality);

    public abstract int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    public abstract TXAudioEffectManager getAudioEffectManager();

    public abstract TXBeautyManager getBeautyManager();

    public abstract TXDeviceManager getDeviceManager();

    public abstract int snapshot();

    public abstract int setWatermark(Bitmap image, float x, float y, float scale);

    public abstract int enableVolumeEvaluation(int intervalMs);

    public abstract int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat,
                                                 V2TXLiveDef.V2TXLiveBufferType bufferType);

    public abstract int enableCustomVideoCapture(boolean enable);

    public abstract int enableCustomAudioCapture(boolean enable);

    public abstract int sendCustomVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame videoFrame);

    public abstract int sendCustomAudioFrame(V2TXLiveDef.V2TXLiveAudioFrame audioFrame);

    public abstract int sendSeiMessage(int payloadType, byte[] data);

    public abstract void showDebugView(boolean isShow);

    public abstract int setProperty(String key, Object value);

    public abstract int setMixTranscodingConfig(V2TXLiveDef.V2TXLiveTranscodingConfig config);
}
