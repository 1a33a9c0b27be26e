/*
 * Buffers encoded audio and video samples and writes them through a native muxer into a file,
 * rebasing all timestamps to a shared start time. Callers set the formats and output path, call
 * start to create and configure the native muxer, feed samples, then call stop. Samples arriving
 * before start, and all audio, are copied into queues. When a video buffer is written after start,
 * queued audio up to its timestamp is written first, so the tracks stay ordered by time. Every
 * public method of the muxer except the constructor is synchronized.
 */
package com.tencent.liteav.muxer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.muxer.jni.TXSWMuxerJNI;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import obfuse.NPStringFog;

/**
 * 视频文件混合工具。
 */
@TargetApi(18)
public class SoftwareMuxer implements Muxer {

    // 变速比例 0 ~ 4，0 == 2.0, 1 == 1.25, 2 == 1.0, 3 == 0.8, 4 == 0.5
    public static float slowRate  = 0.8F;
    public static float halfRate  = 0.5F;
    public static float quickRate = 1.25F;
    public static float doubleRate = 2F;


    /**
     * Index into the speed table above; the default 2 means rate 1.0, so timestamps are written
     * unscaled.
     */
    private int speedMode = 2;

    /**
     * Native muxer, null until start creates it and again after stop; its nullness decides whether
     * writeVideoBuffer queues or writes and whether start and stop act.
     */
    private TXSWMuxerJNI swMuxer;

    private String outputPath = null;


    private MediaFormat videoFormat = null;

    private MediaFormat audioFormat = null;

    private int videoFrameCount = 0;

    private int audioFrameCount = 0;

    /**
     * Set by start; stop only asks the native muxer to finalize when this and keyFrameWritten are
     * both true.
     */
    private boolean started = false;


    private boolean keyFrameWritten = false;

    /**
     * Holds copies of video samples that arrived before the base time could be set; enqueue caps
     * it at 200 entries.
     */
    private ConcurrentLinkedQueue<Sample> videoQueue = new ConcurrentLinkedQueue<>();

    /**
     * Audio always passes through this queue and is written only when video drains it or stop
     * flushes it; it has no size cap.
     */
    private ConcurrentLinkedQueue<Sample> audioQueue = new ConcurrentLinkedQueue<>();

    /**
     * Subtracted from every written timestamp; -1 means not yet chosen, and writeAudio drops
     * samples while it is negative.
     */
    private long    baseTimeUs = -1;

    /**
     * Last rebased timestamp accepted per track, -1 when none; used to detect timestamps that go
     * backwards.
     */
    private long    lastVideoTimeUs = -1;
    private long    lastAudioTimeUs = -1;

    /**
     * Pairs a sample's bytes with its own BufferInfo so a queued sample keeps its timing and
     * layout.
     */
    public static class Sample {
        ByteBuffer  data;
        MediaCodec.BufferInfo info;
        public Sample(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            this.data = byteBuffer;
            this.info = bufferInfo;
        }
        public ByteBuffer getData() {
            return data;
        }
        public MediaCodec.BufferInfo getInfo() {
            return info;
        }
    }


    public SoftwareMuxer(){

    }

    /**
     * Copies the sample into a new direct buffer of the source's capacity and a fresh BufferInfo,
     * so the queued sample shares no state with the caller's buffer or info. A null buffer or info
     * is ignored. With info.size 0 the copy runs from position 0 to the source's existing limit.
     * Once 200 video samples are queued, further video is dropped with a log; audio is never
     * dropped here.
     */
    private void enqueue(boolean isVideo, ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        if (byteBuffer == null || info == null) {
            return;
        }
        ByteBuffer newBuffer = ByteBuffer.allocateDirect(byteBuffer.capacity());
        byteBuffer.rewind();
        if (info.size > 0) {
            byteBuffer.position(info.offset);
            byteBuffer.limit(info.size);
        }
        newBuffer.rewind();
        newBuffer.put(byteBuffer);

        MediaCodec.BufferInfo newInfo = new MediaCodec.BufferInfo();
        newInfo.set(info.offset, info.size, info.presentationTimeUs, info.flags);
        Sample sample = new Sample(newBuffer, newInfo);

        if (isVideo) {
            if (videoQueue.size() < 200) {
                videoQueue.add(sample);
            } else { // 视频队列满了缓存200帧，音频缓存不受这个影响
                TXCLog.e(NPStringFog.decode(""), "");
            }
        } else {
            audioQueue.add(sample);
        }
    }

    /**
     * Writes queued audio in order until the head's timestamp reaches us; heads without info are
     * discarded. With audio at 0, 23000 and 46000 and us = 40000, the first two are written and
     * 46000 stays queued.
     */
    private void drainAudioUntil(long us) {
        while (audioQueue.size() > 0) {
            if (audioQueue.peek().getInfo() == null) {
                TXCLog.e(NPStringFog.decode(""), "");
                audioQueue.remove();
                continue;
            }
            if (audioQueue.peek().getInfo().presentationTimeUs >= us) {
                break;
            }
            Sample audio = audioQueue.poll();
            writeAudio(audio.getData(), audio.getInfo());
        }
    }

    /**
     * A negative rebased time is replaced by the last video time, or 0 if none is positive yet. An
     * earlier-than-last timestamp is still written but does not lower lastVideoTimeUs.
     * info.presentationTimeUs is overwritten with the scaled value.
     */
    private void writeVideo(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        long videoTimeUs = info.presentationTimeUs - baseTimeUs;
        if (videoTimeUs < 0) {
            TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + baseTimeUs + NPStringFog.decode("") + info.presentationTimeUs);
            videoTimeUs = lastVideoTimeUs > 0 ? lastVideoTimeUs : 0;
        }

        if (videoTimeUs < lastVideoTimeUs) {
            TXCLog.w(NPStringFog.decode(""), videoTimeUs + NPStringFog.decode("") + lastVideoTimeUs + NPStringFog.decode(""));
        } else {
            lastVideoTimeUs = videoTimeUs;
        }

        // 把变速考虑进去
        long realPts = videoTimeUs;
        // The compound assignment scales the rebased time and truncates back to long: 1000000 us
        // becomes 800000 in mode 3 and 2000000 in mode 0.
        if (speedMode != 2) {
            if (speedMode == 3) {
                realPts *= slowRate;
            } else if (speedMode == 4) {
                realPts *= halfRate;
            } else if (speedMode == 1) {
                realPts *= quickRate;
            } else if (speedMode == 0) {
                realPts *= doubleRate;
            }
        }

        info.presentationTimeUs = realPts;

        try {
            // Frames exactly info.size bytes from info.offset before handing them to the native
            // muxer as track 1.
            byteBuffer.position(info.offset);
            byteBuffer.limit(info.offset + info.size);
            // The native marker is 1 only when flags equals the key-frame flag exactly, while
            // keyFrameWritten tests just that bit.
            boolean iskeyFrame = (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) ? true : false;
            swMuxer.writeFrame(byteBuffer, 1, info.offset, info.size, iskeyFrame ? 1 : 0, info.presentationTimeUs);

            if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                keyFrameWritten = true;
            }
        } catch (IllegalStateException e) {
            // A rejected frame is logged and dropped; the call does not throw.
            TXCLog.e(NPStringFog.decode(""), "" + e);
        } catch (IllegalArgumentException e) {
            TXCLog.e(NPStringFog.decode(""), "" + e);
        }
    }

    /**
     * Returns a byte buffer entry of the audio format rewound to position 0, or null when absent,
     * which makes start return -3.
     */
    private ByteBuffer audioCodecConfig() {
        ByteBuffer data = audioFormat.getByteBuffer(NPStringFog.decode(""));
        if (data != null) {
            data.position(0);
        }
        return data;
    }

    /**
     * Drops the sample when no base is set or it precedes the base. A backwards timestamp is
     * written as lastAudioTimeUs + 1 without advancing lastAudioTimeUs: with last 50000, rebased
     * 40000 is written at 50001, and a second such sample also gets 50001. Audio goes to track 0
     * with its flags passed through.
     */
    private void writeAudio(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        long audioTimeUs = info.presentationTimeUs - this.baseTimeUs;

        if (baseTimeUs < 0 || audioTimeUs < 0) {
            TXCLog.w(NPStringFog.decode(""), NPStringFog.decode("") + this.baseTimeUs + NPStringFog.decode("") + info.presentationTimeUs);
            return;
        }

        if (audioTimeUs < lastAudioTimeUs) {
            TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + audioTimeUs + NPStringFog.decode("") + lastAudioTimeUs + NPStringFog.decode(""));
            audioTimeUs = lastAudioTimeUs + 1;
        } else {
            lastAudioTimeUs = audioTimeUs;
        }


        // 把变速考虑进去
        long realPts = audioTimeUs;
        if (speedMode != 2) {
            if (speedMode == 3) {
                realPts *= slowRate;
            } else if (speedMode == 4) {
                realPts *= halfRate;
            } else if (speedMode == 1) {
                realPts *= quickRate;
            } else if (speedMode == 0) {
                realPts *= doubleRate;
            }
        }
        info.presentationTimeUs = realPts;
        try {
            byteBuffer.position(info.offset);
            byteBuffer.limit(info.offset + info.size);
            swMuxer.writeFrame(byteBuffer, 0, info.offset, info.size, info.flags, info.presentationTimeUs);
        } catch (IllegalStateException e) {
            TXCLog.e(NPStringFog.decode(""), "" + e);
        } catch (IllegalArgumentException e) {
            TXCLog.e(NPStringFog.decode(""), "" + e);
        }
    }

    /**
     * Either this or videoPpsBuffer may return null, which start rejects with -3.
     */
    private ByteBuffer videoSpsBuffer() {
        return videoFormat.getByteBuffer(NPStringFog.decode(""));
    }

    private ByteBuffer videoPpsBuffer() {
        return videoFormat.getByteBuffer(NPStringFog.decode(""));
    }

    /**
     * Smaller of the two queue heads' timestamps, starting from 0: video at 2000000 and audio at
     * 1500000 give 1500000, but with an empty video queue the result stays 0 unless the audio head
     * is negative.
     */
    private long minQueuedTimeUs() {
        long time = 0;

        if (videoQueue.size() > 0) {
            time = videoQueue.peek().getInfo().presentationTimeUs;
        }

        if (audioQueue.size() > 0 && audioQueue.peek() != null && audioQueue.peek().getInfo() != null) {
            long audioTimeUs = audioQueue.peek().getInfo().presentationTimeUs;
            if (time > audioTimeUs) {
                time = audioTimeUs;
            }
        }

        return time;
    }

    /**
     * Flushes all remaining video, then all remaining audio, without interleaving, so stop loses
     * nothing queued.
     */
    private void drainQueues() {
        while (videoQueue.size() > 0) {
            Sample video = videoQueue.poll();
            writeVideo(video.getData(), video.getInfo());
        }

        while (audioQueue.size() > 0) {
            Sample audio = audioQueue.poll();
            writeAudio(audio.getData(), audio.getInfo());
        }
    }

    /**
     * Writes each queued video sample after the audio that precedes it in time.
     */
    private void drainVideoQueue() {
        while (videoQueue.size() > 0) {
            Sample video = videoQueue.poll();
            drainAudioUntil(video.getInfo().presentationTimeUs);
            writeVideo(video.getData(), video.getInfo());
        }
    }

    @Override
    public synchronized int start() {
        // Return codes: -1 no output path, -2 no video format, -3 missing video or audio
        // configuration buffers, 0 success or already started.
        if (outputPath == null || outputPath.isEmpty()) {
            TXCLog.e(NPStringFog.decode(""), "");
            return -1;
        }

        // 当检测到查看数据正常的时候则继续执行该配置
        if (!isConfigured()) {
            TXCLog.e(NPStringFog.decode(""), "");
            return -2;
        }

        // A second start while the native muxer exists does nothing and returns 0.
        if (swMuxer != null) {
            TXCLog.w(NPStringFog.decode(""), "");
            return 0;
        }

        TXCLog.d(NPStringFog.decode(""), "");

        swMuxer = new TXSWMuxerJNI();
        TXSWMuxerJNI.AVOptions options = new TXSWMuxerJNI.AVOptions();

        // 检测视频相关数据是否有效，是否可以转为对应数据类型
        if(videoFormat != null){
            int videoWidth      = 0;
            int videoHeight     = 0;
            int videoGOP        = 0;
            videoWidth      = videoFormat.getInteger("");
            videoHeight      = videoFormat.getInteger(NPStringFog.decode(""));
            options.videoHeight = videoHeight;
            options.videoWidth = videoWidth;
            // GOP is read as an int, then as a float truncated to int if stored with another type,
            // and is 3 when absent or neither type works.
            try {
                videoGOP      = videoFormat.containsKey(NPStringFog.decode("")) ? videoFormat.getInteger(NPStringFog.decode("")) : 3;
            }catch (ClassCastException e){
                try {
                    videoGOP      = videoFormat.containsKey(NPStringFog.decode("")) ? (int) videoFormat.getFloat(NPStringFog.decode("")) : 3;
                }catch (ClassCastException exception){
                    videoGOP      = 3;
                }
            }

            options.videoGOP = videoGOP;
        }

        // Audio is optional; without an audio format the options get no audio values and no audio
        // configuration is sent.
        if(audioFormat != null){
            int channelCount    = 0;
            int sampleRate      = 0;
            channelCount    = audioFormat.getInteger(NPStringFog.decode(""));
            sampleRate      = audioFormat.getInteger(NPStringFog.decode(""));

            options.audioChannels = channelCount;
            options.audioSampleRate = sampleRate;
        }


        ByteBuffer sps = videoSpsBuffer();
        ByteBuffer pps = videoPpsBuffer();
        ByteBuffer codecConfig = null;
        if (audioFormat != null) {
            codecConfig = audioCodecConfig();
        }
        if (sps == null || pps == null) {
            TXCLog.e(NPStringFog.decode(""), "");
            return -3;
        }
        if (audioFormat != null && codecConfig == null) {
            TXCLog.e(NPStringFog.decode(""), "");
            return -3;
        }


        // Buffer capacities, not remaining bytes, are passed as lengths.
        swMuxer.setVideoCSD(sps, sps.capacity(), pps, pps.capacity());

        if (audioFormat != null) {
            swMuxer.setAudioCSD(codecConfig, codecConfig.capacity());
        }

        swMuxer.setAVParams(options);
        swMuxer.setDstPath(outputPath);
        swMuxer.start();

        // Timing state is reset so a new session picks a fresh base time on its first video write.
        baseTimeUs = -1;
        started = true;
        keyFrameWritten = false;
        lastVideoTimeUs = -1;
        lastAudioTimeUs = -1;

        return 0;
    }

    @Override
    public synchronized void setVideoFormat(MediaFormat format) {
        TXCLog.d(NPStringFog.decode(""), NPStringFog.decode("") + format);
        // Replacing the video format discards any queued video; setting it is what makes
        // isConfigured true.
        this.videoFormat = format;
        videoQueue.clear();
    }

    @Override
    public synchronized void setOutputPath(String fileName) {
        // For a non-empty name, creates the parent directories, deletes any existing file and
        // creates an empty one, only logging a creation failure. An empty or null name leaves
        // start returning -1.
        this.outputPath = fileName;

        if (!TextUtils.isEmpty(fileName)) {
            File f = new File(outputPath);
            File dir = f.getParentFile();

            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (f.exists()) {
                f.delete();
            }

            try {
                f.createNewFile();
            } catch (IOException e) {
                TXCLog.e(NPStringFog.decode(""), "", e);
            }
        }
    }

    /**
     * Before start the sample is only queued. On the first call after start it is queued, the base
     * becomes the earliest queued timestamp, and the video queue is drained with audio
     * interleaved. Later calls write audio up to this sample's timestamp, then this sample
     * directly, uncopied.
     */
    public synchronized void writeVideoBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        if (swMuxer == null) {
            enqueue(true, byteBuffer, info);
            TXCLog.w(NPStringFog.decode(""), NPStringFog.decode("") + info.presentationTimeUs);
            return;
        }

        // 在调用写入操作前，需要先调整 baseTimeUs
        if (baseTimeUs < 0) {
            enqueue(true, byteBuffer, info);
            // 取视频和音频队列中最小的时间作为基准时间
            baseTimeUs = minQueuedTimeUs();
            TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + baseTimeUs);
            drainVideoQueue();
            return;
        }

        // 这部分逻辑只在 baseTimeUs >= 0 时才会执行
        drainAudioUntil(info.presentationTimeUs);
        writeVideo(byteBuffer, info);
    }

    @Override
    public synchronized void writeVideoSample(byte[] sampleBuffer, int offset, int size, long dts, int flags) {
        // Copies size bytes from offset into a new direct buffer and describes them at offset 0
        // with dts as the presentation time.
        ByteBuffer videoByteBuffer = ByteBuffer.allocateDirect(size);
        videoByteBuffer.put(sampleBuffer, offset, size);
        MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
        videoBufferInfo.presentationTimeUs = dts;
        videoBufferInfo.offset = 0;
        videoBufferInfo.size = size;
        videoBufferInfo.flags = flags;
        writeAudioBuffer(videoByteBuffer, videoBufferInfo);
    }


    @Override
    public synchronized int stop() {
        // Without a native muxer this does nothing and returns 0.
        if (swMuxer != null) {
            drainQueues(); // 最后写入一次数据，防止视频文件丢数据
            TXCLog.d(NPStringFog.decode(""), NPStringFog.decode("") + started + NPStringFog.decode("") + keyFrameWritten);

            try {
                // The native muxer is finalized only if started and a key frame was written, but
                // it is always released.
                if (started && keyFrameWritten) {
                    swMuxer.stop();
                }

                swMuxer.release();
            } catch (Exception e) {
                TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + e);
                return -1;
            } finally {
                // Whether stop succeeds or throws, state and both formats are cleared, so a new
                // session needs setVideoFormat again before start passes isConfigured.
                started = false;
                swMuxer = null;
                keyFrameWritten = false;

                videoQueue.clear();
                audioQueue.clear();
                videoFormat = null;
                audioFormat = null;

                lastVideoTimeUs = -1;
                lastAudioTimeUs = -1;
            }
        }

        return 0;
    }

    @Override
    public synchronized void setAudioFormat(MediaFormat format) {
        TXCLog.d(NPStringFog.decode(""), NPStringFog.decode("") + format);
        this.audioFormat = format;
        // Replacing the audio format discards any queued audio.
        audioQueue.clear();
    }

    /**
     * Audio is only queued here; it reaches the file when a later video write drains it or stop
     * flushes it.
     */
    public synchronized void writeAudioBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        // 此处不检测是否可以开始写入
        enqueue( false, byteBuffer, info);
    }


    @Override
    public synchronized void writeAudioSample(byte[] sampleBuffer, int offset, int size, long dts, int flags) {
        // Copies size bytes from offset into a new direct buffer and describes them at offset 0
        // with dts as the presentation time.
        ByteBuffer audioByteBuffer = ByteBuffer.allocateDirect(size);
        audioByteBuffer.put(sampleBuffer, offset, size);
        MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
        audioBufferInfo.presentationTimeUs = dts;
        audioBufferInfo.offset = 0;
        audioBufferInfo.size = size;
        audioBufferInfo.flags = flags;
        writeVideoBuffer(audioByteBuffer, audioBufferInfo);
    }

    /**
     * 检测视频数据是否正常
     * @return  TRUE or FALSE
     */
    @Override
    public synchronized boolean isConfigured() {
        // Only the video format is required; audio is optional.
        if(videoFormat != null){
            return true;
        } else{
            return false;
        }
    }
}
