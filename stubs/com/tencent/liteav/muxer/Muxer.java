// Stand-in for the Tencent LiteAV SDK's internal interface com.tencent.liteav.muxer.Muxer, which the SDK's recompiled
// muxers (Mp4Muxer, SoftwareMuxer, MuxerProxy in src/main/java) implement: writes encoded samples into an MP4 file.
package com.tencent.liteav.muxer;

import android.media.MediaFormat;

public interface Muxer {
    int start();

    int stop();

    void setVideoFormat(MediaFormat format);

    void setAudioFormat(MediaFormat format);

    void setOutputPath(String path);

    void writeVideoSample(byte[] data, int offset, int size, long dts, int flags);

    void writeAudioSample(byte[] data, int offset, int size, long dts, int flags);

    boolean isConfigured();
}
