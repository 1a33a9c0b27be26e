// Stand-in for the Tencent LiteAV SDK's internal com.tencent.rtmp.TXCAudioEncRtmpPusher: the pusher's audio path.
// Only custom capture is run here (no microphone): pushed PCM is encoded to AAC (audio.impl.Record.AudioEncoder);
// the encoded bytes are counted, as the RTMP uploader stand-in sends nothing.
package com.tencent.rtmp;

import com.tencent.liteav.audio.AudioRecordListener;
import com.tencent.liteav.audio.impl.Record.AudioEncoder;

import java.lang.ref.WeakReference;

public class TXCAudioEncRtmpPusher implements AudioRecordListener {
    private AudioEncoder encoder;
    private boolean customCapture;
    private long encodedBytes;

    /** Starts the audio path for sampleRate/channels; with customCapture the PCM comes from a(byte[], ...). */
    public void a(int sampleRate, int channels, boolean customCapture) {
        this.customCapture = customCapture;
        if (!customCapture) return;
        encoder = new AudioEncoder();
        encoder.start(1024, channels, sampleRate, 16, new WeakReference<>(this));
    }

    public void a() {
        if (encoder != null) encoder.stop();
        encoder = null;
    }

    /** Pushes custom-captured PCM; 0 when taken, -1 without custom capture started. */
    public int a(byte[] pcm, int length, long ptsMs, int sampleRate, int channels) {
        if (!customCapture || encoder == null) return -1;
        encoder.pushPcm(length == pcm.length ? pcm : java.util.Arrays.copyOf(pcm, length), ptsMs);
        return 0;
    }

    @Override
    public void onRecordEncData(byte[] data, long pts, int sampleRate, int channels, int bits) {
        encodedBytes += data.length;
    }

    @Override
    public void onRecordRawPcmData(byte[] buffer, long pts, int sampleRate, int channels, int bits, boolean eof) {
    }

    @Override
    public void onRecordPcmData(byte[] data, long pts, int sampleRate, int channels, int bits) {
    }

    @Override
    public void onRecordError(int code, String message) {
    }
}
