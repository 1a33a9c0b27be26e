// Stand-in for the Tencent LiteAV SDK's com.tencent.liteav.muxer.jni.TXSWMuxerJNI (a native software MP4 muxer):
// the same calls, done with android.media.MediaMuxer. Track type 1 is video (H.264), 0 is audio (AAC).
package com.tencent.liteav.muxer.jni;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class TXSWMuxerJNI {
    public static class AVOptions {
        public int videoWidth;
        public int videoHeight;
        public int videoGOP;
        public int audioChannels;
        public int audioSampleRate;
    }

    private AVOptions options = new AVOptions();
    private ByteBuffer sps, pps, audioConfig;
    private String path;
    private MediaMuxer muxer;
    private int videoTrack = -1, audioTrack = -1;

    private static ByteBuffer copy(ByteBuffer src, int len) {
        ByteBuffer b = ByteBuffer.allocate(len);
        ByteBuffer d = src.duplicate();
        d.limit(Math.min(d.capacity(), d.position() + len));
        b.put(d);
        b.flip();
        return b;
    }

    public void setVideoCSD(ByteBuffer sps, int spsLength, ByteBuffer pps, int ppsLength) {
        this.sps = copy(sps, spsLength);
        this.pps = copy(pps, ppsLength);
    }

    public void setAudioCSD(ByteBuffer config, int length) {
        audioConfig = copy(config, length);
    }

    public void setAVParams(AVOptions options) {
        this.options = options;
    }

    public void setDstPath(String path) {
        this.path = path;
    }

    public int start() {
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (sps != null && options.videoWidth > 0) {
                MediaFormat f = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, options.videoWidth, options.videoHeight);
                f.setByteBuffer("csd-0", sps);
                f.setByteBuffer("csd-1", pps);
                videoTrack = muxer.addTrack(f);
            }
            if (audioConfig != null && options.audioSampleRate > 0) {
                MediaFormat f = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, options.audioSampleRate, options.audioChannels);
                f.setByteBuffer("csd-0", audioConfig);
                audioTrack = muxer.addTrack(f);
            }
            muxer.start();
            return 0;
        } catch (IOException | RuntimeException e) {
            muxer = null;
            return -1;
        }
    }

    public void writeFrame(ByteBuffer data, int trackType, int offset, int size, int flags, long ptsUs) {
        int track = trackType == 1 ? videoTrack : audioTrack;
        if (muxer == null || track < 0) return;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(offset, size, ptsUs, trackType == 1 && flags == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        muxer.writeSampleData(track, data, info);
    }

    public int stop() {
        if (muxer == null) return -1;
        try {
            muxer.stop();
            return 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public void release() {
        if (muxer != null) muxer.release();
        muxer = null;
    }
}
