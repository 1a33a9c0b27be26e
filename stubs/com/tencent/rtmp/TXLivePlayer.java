// Stand-in for the Tencent LiteAV SDK's com.tencent.rtmp.TXLivePlayer: here only its listener and texture types,
// which the recompiled LivePlayerCore uses.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePlayer {
    public static class TXLiteAVTexture {
        public int textureId;
        public int width;
        public int height;
        public Object eglContext;
    }

    public interface ITXVideoRawDataListener {
        void onVideoRawDataAvailable(byte[] yuv, int width, int height, int timestamp);
    }

    public interface ITXAudioVolumeEvaluationListener {
        void onAudioVolumeEvaluationNotify(int volume);
    }

    public interface ITXAudioRawDataListener {
        void onPcmDataAvailable(byte[] data, long timestamp);
    }

    public interface ITXLivePlayVideoRenderListener {
        void onRenderVideoFrame(TXLiteAVTexture texture);
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }
}
