/*
 * Writes encoded samples into an MPEG-4 file through MediaMuxer, holding them in two bounded
 * queues until the muxer exists and a shared start time is known. Callers set the output path and
 * video format, optionally an audio format, then call start, write samples and call stop. stop
 * clears both formats, so they must be set again before the next start. The first sample reaching
 * writeSample after start fixes startTimeUs from the queue heads and flushes both queues. Later
 * samples are written directly, with times made relative to that base and scaled by the speed
 * mode.
 */
package com.tencent.liteav.muxer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.text.TextUtils;

import com.tencent.liteav.basic.log.TXCLog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import obfuse.NPStringFog;

@TargetApi(18)
public class Mp4Muxer implements Muxer
{
    /**
     * Timestamp multipliers picked by speedMode: mode 4 uses speedHalf, 3 speedSlow, 1 speedFast
     * and 0 speedDouble.
     */
    public static float speedHalf   = 0.5f;
    public static float speedSlow   = 0.8f;
    public static float speedFast   = 1.25f;
    public static float speedDouble = 2.0f;
    private       MediaMuxer muxer;
    /**
     * Mode 2 leaves timestamps unscaled, and so does any value other than 0, 1, 3 or 4.
     */
    private       int        speedMode   = 2;
    private       String     outputPath  = null;
    private       MediaFormat videoFormat = null;
    private       MediaFormat audioFormat = null;
    /**
     * Both indices stay 0 until start adds the tracks; no audio track is added when audioFormat is
     * null.
     */
    private       int        audioTrackIndex = 0;
    private       int        videoTrackIndex = 0;
    /**
     * stop calls MediaMuxer.stop only when both flags are true, but calls release in every case.
     */
    private       boolean    started         = false;
    private       boolean    keyFrameWritten = false;

    /*
     * 编码后、写入前的缓冲帧
     */
    public static class QueuedSample
    {
        ByteBuffer buffer;
        MediaCodec.BufferInfo info;

        public QueuedSample(ByteBuffer buffer, MediaCodec.BufferInfo info)
        {
            this.buffer = buffer;
            this.info = info;
        }

        public ByteBuffer getBuffer()
        {
            return buffer;
        }

        public MediaCodec.BufferInfo getInfo()
        {
            return info;
        }
    }

    private ConcurrentLinkedQueue<QueuedSample> videoQueue = new ConcurrentLinkedQueue<QueuedSample>();
    private ConcurrentLinkedQueue<QueuedSample> audioQueue = new ConcurrentLinkedQueue<QueuedSample>();
    private long startTimeUs     = -1;  //首帧时间戳,用于视频、音频写入的时间基线
    private long lastVideoPtsUs  = -1;  //记录上一帧视频的时间戳
    private long lastAudioPtsUs  = -1;  //记录上一帧音频的时间戳

    /**
     * Each sample is copied into a new direct buffer and a new BufferInfo, so the queued sample
     * shares no storage with the caller's buffer. A null buffer or info is ignored.
     */
    private void enqueue(boolean video, ByteBuffer buffer, MediaCodec.BufferInfo info)
    {
        if (buffer == null || info == null)
        {
            return;
        }

        ByteBuffer newBuffer = ByteBuffer.allocateDirect(buffer.capacity());
        buffer.rewind();
        // With a positive size, the source window runs from info.offset up to a limit of
        // info.size. With size 0 only the rewind applies, so the copy runs from index 0 to the
        // buffer's current limit.
        if (info.size > 0)
        {
            buffer.position(info.offset);
            buffer.limit(info.size);
        }
        newBuffer.rewind();
        newBuffer.put(buffer);

        MediaCodec.BufferInfo newInfo = new MediaCodec.BufferInfo();
        newInfo.set(info.offset, info.size, info.presentationTimeUs, info.flags);

        QueuedSample sample = new QueuedSample(newBuffer, newInfo);
        String TAG = NPStringFog.decode("");
        if (video)
        {
            // Once 200 video samples, or 600 audio samples below, are queued, new ones are dropped
            // with only an error log.
            if (videoQueue.size() < 200)
                videoQueue.add(sample);
            else
            {
                TXCLog.e(TAG, NPStringFog.decode(""));
            }
        }
        else
        {
            if (audioQueue.size() < 600)
                audioQueue.add(sample);
            else
            {
                TXCLog.e(TAG, NPStringFog.decode(""));
            }
        }
    }

    private void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo info)
    {
        // Times become relative to startTimeUs: a sample at 5,040,000 µs with a base of 5,000,000
        // is written at 40,000.
        long pts = info.presentationTimeUs - startTimeUs;
        String TAG = NPStringFog.decode("");
        if (pts < 0)
        {
            TXCLog.e(TAG, NPStringFog.decode("") + startTimeUs + NPStringFog.decode("") + info.presentationTimeUs);
            // A negative relative time is clamped to the last written video time, or to 0 before
            // any video has been written.
            pts = lastVideoPtsUs > 0 ? lastVideoPtsUs : 0;
        }

        // An out-of-order time is still written as it is. Only a time that moves forward updates
        // lastVideoPtsUs, and that comparison uses the value before speed scaling.
        if (pts < lastVideoPtsUs)
        {
            TXCLog.w(TAG, "" + pts + NPStringFog.decode("") + lastVideoPtsUs + NPStringFog.decode(""));
        }
        else
        {
            lastVideoPtsUs = pts;
        }
        if (speedMode != 2)
        {
            if (speedMode == 3)
            {
                // For example, 40,000 becomes 32,000 in mode 3.
                pts = (long) (pts * speedSlow);
            }
            else if (speedMode == 4)
            {
                pts = (long) (pts * speedHalf);
            }
            else if (speedMode == 1)
            {
                pts = (long) (pts * speedFast);
            }
            else if (speedMode == 0)
            {
                pts = (long) (pts * speedDouble);
            }
        }
        info.presentationTimeUs = pts;

        try
        {
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            muxer.writeSampleData(videoTrackIndex, buffer, info);

            // mark keyframe written
            if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0)
            {
                // stop() calls MediaMuxer.stop only after this flag is set.
                keyFrameWritten = true;
            }
        }
        catch (IllegalStateException e)
        {
            // A failed write is logged and the sample is dropped; info already holds the rewritten
            // time.
            TXCLog.e(TAG, "" + info.presentationTimeUs + NPStringFog.decode("") + e);
        }
        catch (IllegalArgumentException e)
        {
            TXCLog.e(TAG, "" + info.presentationTimeUs + NPStringFog.decode("") + e);
        }

    }

    /**
     * Compares only the head of each queue, that is, the earliest-queued sample of each. The
     * result starts at 0, so with an empty video queue it stays 0 unless the audio head is
     * negative. With a video head of 1,000,000 and an audio head of 980,000, it returns 980,000.
     */
    private long minQueuedPts()
    {
        long minPts = 0;

        if (videoQueue.size() > 0)
        {
            minPts = videoQueue.peek().getInfo().presentationTimeUs;
        }
        if (audioQueue.size() > 0)
        {
            QueuedSample sample = audioQueue.peek();
            if (sample != null && sample.getInfo() != null)
            {
                long audioPts = audioQueue.peek().getInfo().presentationTimeUs;
                if (minPts > audioPts)
                {
                    minPts = audioPts;
                }
            }
        }

        return minPts;
    }

    private void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo info)
    {
        long pts = info.presentationTimeUs - startTimeUs;
        String TAG = NPStringFog.decode("");
        if (startTimeUs < 0 || (pts < 0))
        {
            // When startTimeUs == -1, no start time has been set yet, so drop audio frames
            // when pts < 0, the audio frame is earlier than the start time, so drop it
            TXCLog.w(TAG, NPStringFog.decode("") + startTimeUs + NPStringFog.decode("") + info.presentationTimeUs);
            return;
        }
        if (pts < lastAudioPtsUs)
        {
            TXCLog.e(TAG, NPStringFog.decode("") + pts + NPStringFog.decode("") + lastAudioPtsUs + NPStringFog.decode(""));
            // A backward time becomes one microsecond past the last one without moving
            // lastAudioPtsUs: last 100,000 and incoming 90,000 gives 100,001, and several late
            // samples in a row all get that same time.
            pts = lastAudioPtsUs + 1;
        }
        else
        {
            lastAudioPtsUs = pts;
        }

        if (speedMode != 2)
        {
            if (speedMode == 3)
            {
                pts = (long) (pts * speedSlow);
            }
            else if (speedMode == 4)
            {
                pts = (long) (pts * speedHalf);
            }
            else if (speedMode == 1)
            {
                pts = (long) (pts * speedFast);
            }
            else if (speedMode == 0)
            {
                pts = (long) (pts * speedDouble);
            }
        }

        info.presentationTimeUs = pts;

        try
        {
            muxer.writeSampleData(audioTrackIndex, buffer, info);
        }
        catch (IllegalStateException e)
        {
            TXCLog.e(TAG, "" + e);
        }
        catch (IllegalArgumentException e)
        {
            TXCLog.e(TAG, "" + e);
        }
    }

    /**
     * Video is drained before audio, and both go through the normal write paths, so any audio
     * earlier than the new base is dropped there.
     */
    private void flushQueues()
    {
        // 封装第一帧时将音频队列与视频队列中的帧写入文件
        while (videoQueue.size() > 0)
        {
            QueuedSample sample = videoQueue.poll();
            writeVideoSample(sample.getBuffer(), sample.getInfo());
        }
        while (audioQueue.size() > 0)
        {
            QueuedSample sample = audioQueue.poll();
            writeAudioSample(sample.getBuffer(), sample.getInfo());
        }
    }

    @Override
    public synchronized int start()
    {
        // Return codes: -1 for no path, -2 for no video format, -4 when the muxer cannot be
        // created, -5/-6 for video track errors and -7/-8 for audio track errors. It returns 0 on
        // success or when a muxer already exists.
        String TAG = NPStringFog.decode("");
        //检查文件路径合法性
        if (outputPath == null || outputPath.isEmpty())
        {
            TXCLog.e(TAG, "");
            return -1;
        }

        //检查视频轨是否设置完毕
        if (!isConfigured())
        {
            TXCLog.e(TAG, "");
            return -2;
        }

        if (muxer != null)
        {
            TXCLog.w(TAG, "");
            // A repeated start while a muxer exists changes nothing and reports success.
            return 0;
        }

        TXCLog.d(TAG, "");

        //初始化MediaMuxer
        try
        {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }
        catch (IOException e)
        {
            TXCLog.e(TAG, NPStringFog.decode("") + e);
            return -4;
        }

        // 添加视频轨
        try
        {
            if (videoFormat != null)
            {
                videoTrackIndex = muxer.addTrack(videoFormat);
            }
        }
        catch (IllegalArgumentException e)
        {
            TXCLog.e(TAG, NPStringFog.decode("") + e);
            return -5;
        }
        catch (IllegalStateException e)
        {
            TXCLog.e(TAG, NPStringFog.decode("") + e);
            return -6;
        }

        // 添加音频轨
        try
        {
            if (audioFormat != null)
            {
                audioTrackIndex = muxer.addTrack(audioFormat);
            }
        }
        catch (IllegalArgumentException e)
        {
            TXCLog.e(TAG, NPStringFog.decode("") + e);
            return -7;
        }
        catch (IllegalStateException e)
        {
            TXCLog.e(TAG, NPStringFog.decode("") + e);
            return -8;
        }

        muxer.start();
        // Clearing the base makes the next writeSample call pick a new one from the queues.
        startTimeUs = -1;
        started     = true;
        keyFrameWritten = false;
        lastVideoPtsUs = -1;
        lastAudioPtsUs = -1;
        return 0;
    }

    @Override
    public synchronized void setAudioFormat(MediaFormat format)
    {
        String TAG = NPStringFog.decode("");
        TXCLog.d(TAG, NPStringFog.decode("") + format);
        audioFormat = format;

        // Samples queued under the previous format are discarded.
        audioQueue.clear();
    }

    @Override
    public synchronized void setOutputPath(String path)
    {
        outputPath = path;

        // A null or empty path is stored, but nothing on disk is touched, and start later rejects
        // it with -1.
        if (TextUtils.isEmpty(outputPath))
        {
            return;
        }

        // 判断文件夹是否存在，不存在则创建文件夹
        File file = new File(outputPath);
        // Missing parent directories are created and any existing file is deleted, so the output
        // starts empty.
        File dirFile = file.getParentFile();
        if (!dirFile.exists())
        {
            dirFile.mkdirs();
        }

        // 如果之前已经有该文件了，先删掉
        if (file.exists())
        {
            file.delete();
        }

        // 新建文件
        try
        {
            file.createNewFile();
        }
        catch (IOException e)
        {
            String TAG = NPStringFog.decode("");
            TXCLog.e(TAG, "", e);
        }
    }

    @Override
    public synchronized void setVideoFormat(MediaFormat format)
    {
        String TAG = NPStringFog.decode("");
        TXCLog.d(TAG, NPStringFog.decode("") + format);
        videoFormat = format;

        videoQueue.clear();
    }

    public synchronized void writeSample(ByteBuffer byteBuf, MediaCodec.BufferInfo info)
    {
        String TAG = NPStringFog.decode("");
        if (muxer != null)
        {
            // The first sample after start is not written directly. It is queued, the base time is
            // taken from the queue heads, and everything queued is flushed.
            if (startTimeUs < 0)
            {
                enqueue(true, byteBuf, info);
                startTimeUs = minQueuedPts();
                TXCLog.i(TAG, NPStringFog.decode("") + startTimeUs);
                flushQueues();
            }
            else
            {
                //向Mp4Muxer中写入视频
                writeVideoSample(byteBuf, info);
            }
        }
        else
        {
            // Before start, samples are held in the video queue, subject to its cap.
            enqueue(true, byteBuf, info);
            TXCLog.w(TAG, NPStringFog.decode("") + info.presentationTimeUs);
        }
    }

    @Override
    public synchronized void writeVideoSample(final byte[] sample, int offset, int length, long timestamp, int keyframe)
    {
        // Wraps the bytes in a fresh direct buffer with offset 0 and the keyframe argument as
        // flags. It then hands the sample to writeOrQueue, which writes or queues it as an audio
        // sample.
        ByteBuffer buffer = ByteBuffer.allocateDirect(length);
        buffer.put(sample, offset, length);

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.presentationTimeUs = timestamp;
        info.offset             = 0;
        info.size               = length;
        info.flags              = keyframe;

        writeOrQueue(buffer, info);
    }

    @Override
    public synchronized int stop()
    {
        String TAG = NPStringFog.decode("");
        int result = 0;
        if (muxer != null)
        {
            TXCLog.d(TAG, NPStringFog.decode("") + started + NPStringFog.decode("") + keyFrameWritten);
            try
            {
                // Any exception from stop or release makes the result -1.
                if (started && keyFrameWritten)
                {
                    muxer.stop();
                }
                muxer.release();
            }
            catch (Exception e)
            {
                TXCLog.e(TAG, NPStringFog.decode("") + e);
                result = -1;
            }
            finally
            {
                // State is reset even when stopping fails, so isConfigured is false until a video
                // format is set again. startTimeUs is left as it is here; start resets it.
                started = false;
                muxer = null;
                keyFrameWritten = false;
                videoQueue.clear();
                audioQueue.clear();
                videoFormat = null;
                audioFormat = null;
                lastVideoPtsUs = -1;
                lastAudioPtsUs = -1;
            }
        }
        return result;
    }

    @Override
    public synchronized void writeAudioSample(final byte[] sample, int offset, int length, long timestamp, int keyframe)
    {
        // Wrapped the same way, but passed to writeSample, which routes it through the video queue
        // and the video track.
        ByteBuffer buffer = ByteBuffer.allocateDirect(length);
        buffer.put(sample, offset, length);

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.presentationTimeUs = timestamp;
        info.offset             = 0;
        info.size               = length;
        info.flags              = keyframe;

        writeSample(buffer, info);
    }

    @Override
    public synchronized boolean isConfigured()
    {
        // 只有视频轨不为空，混合器就被认为是配置正常的
        return videoFormat != null;
    }

    public synchronized void writeOrQueue(ByteBuffer buffer, MediaCodec.BufferInfo info)
    {
        String TAG = NPStringFog.decode("");
        // Samples are written directly only once a muxer exists and a base time is set. Until then
        // they wait in the audio queue until the first writeSample call flushes them.
        if (muxer != null && startTimeUs >= 0)
        {
            writeAudioSample(buffer, info);
        }
        else
        {
            // enqueue audio until the start time is known
            TXCLog.d(TAG, NPStringFog.decode("") + info.presentationTimeUs);
            enqueue(false, buffer, info);
        }
    }
}
