// Stand-in for the Tencent LiteAV SDK's com.tencent.live2.V2TXLiveDef: the V2 live API's value types (only those the
// recompiled LivePusherImpl uses, with the members it uses).
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveAudioQuality {V2TXLiveAudioQualitySpeech, V2TXLiveAudioQualityDefault, V2TXLiveAudioQualityMusic}

    public enum V2TXLiveBufferType {V2TXLiveBufferTypeUnknown, V2TXLiveBufferTypeByteBuffer, V2TXLiveBufferTypeByteArray, V2TXLiveBufferTypeTexture}

    public enum V2TXLivePixelFormat {V2TXLivePixelFormatUnknown, V2TXLivePixelFormatI420, V2TXLivePixelFormatTexture2D}

    public enum V2TXLiveMirrorType {V2TXLiveMirrorTypeAuto, V2TXLiveMirrorTypeEnable, V2TXLiveMirrorTypeDisable}

    public enum V2TXLiveRotation {V2TXLiveRotation0, V2TXLiveRotation90, V2TXLiveRotation180, V2TXLiveRotation270}

    public enum V2TXLivePushStatus {V2TXLivePushStatusDisconnected, V2TXLivePushStatusConnecting, V2TXLivePushStatusConnectSuccess, V2TXLivePushStatusReconnecting}

    public enum V2TXLiveVideoResolutionMode {V2TXLiveVideoResolutionModeLandscape, V2TXLiveVideoResolutionModePortrait}

    /** Video sizes (landscape width x height). */
    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution160x160(160, 160), V2TXLiveVideoResolution320x180(320, 180),
        V2TXLiveVideoResolution480x270(480, 270), V2TXLiveVideoResolution640x360(640, 360),
        V2TXLiveVideoResolution960x540(960, 540), V2TXLiveVideoResolution1280x720(1280, 720),
        V2TXLiveVideoResolution1920x1080(1920, 1080);

        public final int width;
        public final int height;

        V2TXLiveVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;
        public V2TXLiveVideoResolutionMode videoResolutionMode = V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        public int videoFps = 15;
        public int videoBitrate;
        public int minVideoBitrate;

        /** Bitrates (kbps) suited to the resolution, as the SDK picks them. */
        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            videoResolution = resolution;
            int pixels = resolution.width * resolution.height;
            videoBitrate = Math.max(200, pixels * 15 / 7200);
            minVideoBitrate = videoBitrate / 2;
        }
    }

    public static class V2TXLiveTexture {
        public int textureId;
    }

    public static class V2TXLiveVideoFrame {
        public V2TXLivePixelFormat pixelFormat = V2TXLivePixelFormat.V2TXLivePixelFormatUnknown;
        public V2TXLiveBufferType bufferType = V2TXLiveBufferType.V2TXLiveBufferTypeUnknown;
        public byte[] data;
        public V2TXLiveTexture texture;
        public int width;
        public int height;
    }

    public static class V2TXLiveAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
    }

    public static class V2TXLivePusherStatistics {
        public int appCpu;
        public int systemCpu;
        public int width;
        public int height;
        public int fps;
        public int videoBitrate;
        public int audioBitrate;
    }

    public static class V2TXLiveTranscodingConfig {
    }
}
