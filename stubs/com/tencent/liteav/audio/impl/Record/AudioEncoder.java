// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.audio.impl.Record.AudioEncoder: encodes pushed PCM
// to AAC with MediaCodec on its own thread and hands each AAC frame to the listener's onRecordEncData (pts in ms).
package com.tencent.liteav.audio.impl.Record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.liteav.audio.AudioRecordListener;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class AudioEncoder {
    private MediaCodec codec;
    private HandlerThread thread;
    private Handler handler;
    private WeakReference<AudioRecordListener> listener;
    private int channels, sampleRate, bits;

    /** Starts encoding; frameLength (the SDK's frame size setting) is not needed by MediaCodec. */
    public void start(int frameLength, int channels, int sampleRate, int bits, WeakReference<AudioRecordListener> listener) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bits = bits;
        this.listener = listener;
        thread = new HandlerThread("AudioEncoder");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(() -> {
            try {
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * channels);
                codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
            } catch (Exception e) {
                codec = null;
                AudioRecordListener l = listener.get();
                if (l != null) l.onRecordError(-1, "AAC encoder unavailable: " + e.getMessage());
            }
        });
    }

    public void pushPcm(byte[] pcm, long ptsMs) {
        if (handler == null) return;
        handler.post(() -> {
            if (codec == null) return;
            int in = codec.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer buf = codec.getInputBuffer(in);
                buf.clear();
                int n = Math.min(buf.remaining(), pcm.length);
                buf.put(pcm, 0, n);
                codec.queueInputBuffer(in, 0, n, ptsMs * 1000L, 0);
            }
            drain();
        });
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (int out; (out = codec.dequeueOutputBuffer(info, 0)) >= 0; ) {
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                byte[] frame = new byte[info.size];
                ByteBuffer buf = codec.getOutputBuffer(out);
                buf.position(info.offset);
                buf.get(frame);
                AudioRecordListener l = listener.get();
                if (l != null) l.onRecordEncData(frame, info.presentationTimeUs / 1000L, sampleRate, channels, bits);
            }
            codec.releaseOutputBuffer(out, false);
        }
    }

    public void stop() {
        if (handler == null) return;
        handler.post(() -> {
            if (codec != null) {
                drain();
                codec.stop();
                codec.release();
                codec = null;
            }
            thread.quitSafely();
        });
        handler = null;
    }
}
