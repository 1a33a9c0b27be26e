// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.audio.AudioRecordListener: receives recorded and
// encoded audio (pts in ms).
package com.tencent.liteav.audio;

public interface AudioRecordListener {
    void onRecordRawPcmData(byte[] buffer, long pts, int sampleRate, int channels, int bits, boolean eof);

    void onRecordPcmData(byte[] data, long pts, int sampleRate, int channels, int bits);

    void onRecordEncData(byte[] data, long pts, int sampleRate, int channels, int bits);

    void onRecordError(int code, String message);
}
