/*
 * Records encoded audio and video into a file through a MuxerProxy. start stores the parameters,
 * points the muxer at filePath, starts the audio encoder only when sample rate, channels and bit
 * depth are all positive, and then starts the video encoder. Callers then feed PCM through
 * pushAudioFrame and textures through pushVideoFrame. Encoded audio arrives in onRecordEncData and
 * encoded video in onEncodeNAL, and both are written to the muxer, which starts once
 * onEncodeFormat completes its configuration. Progress and the final result are posted to a
 * main-looper Handler, which moves or deletes the file before calling RecordListener.
 */
package com.tencent.liteav.recorder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.liteav.audio.AudioRecordListener;
import com.tencent.liteav.audio.impl.Record.AudioEncoder;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.structs.TXSNALPacket;
import com.tencent.liteav.basic.util.CpuUsage;
import com.tencent.liteav.muxer.MuxerProxy;
import com.tencent.liteav.videoencoder.TXSVideoEncoderParam;
import com.tencent.liteav.videoencoder.VideoEncoder;
import com.tencent.liteav.videoencoder.VideoEncoderListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import obfuse.NPStringFog;

/**
 * 录制器，将编码后的音视频数据写入文件
 */
public class StreamRecorder implements AudioRecordListener, VideoEncoderListener {

    private MuxerProxy                 muxer;
    private AudioEncoder               audioEncoder;
    private VideoEncoder               videoEncoder;
    private RecordParams               params;
    private RecordListener             listener;
    /**
     * Pts of the last progress report; reset by start.
     */
    private long                       lastReportPts = 0;
    /**
     * Pts of the first encoded video frame, -1 until one arrives; progress is measured from it.
     */
    private long                       firstPts      = -1;
    /**
     * True only while audio encoding is active; pushAudioFrame drops PCM when it is false.
     */
    private boolean                    started       = false;

    /**
     * Runs on the main thread; when no listener is set, nothing happens, including the file move
     * or delete.
     */
    private Handler                    handler       = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                switch (msg.what) {
                    case MSG_PROGRESS:
                        // obj is the Long elapsed time posted by onEncodeNAL.
                        listener.onProgress((long) msg.obj);
                        break;
                    case MSG_FINISHED:
                        TXCLog.d(NPStringFog.decode(""), NPStringFog.decode("") + msg.arg1 + NPStringFog.decode("") + (String)msg.obj + NPStringFog.decode("") + params.filePath + NPStringFog.decode("") + params.finalPath);
                        // On success (arg1 0) with a non-empty finalPath, the recording is moved
                        // from filePath to finalPath; a failed move is only logged, and the
                        // callback still reports code 0.
                        if (msg.arg1 == 0 && params.finalPath != null && !params.finalPath.isEmpty()
                                && !CpuUsage.moveFile(params.filePath, params.finalPath)) {
                            TXCLog.e(NPStringFog.decode(""), NPStringFog.decode("") + params.filePath + NPStringFog.decode("") + params.finalPath);
                        }
                        // Any non-zero code deletes the partial file at filePath; an exception
                        // here is logged and the listener is still notified.
                        if (msg.arg1 != 0) {
                            try {
                                final File file = new File(params.filePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                TXCLog.e(NPStringFog.decode(""), NPStringFog.decode(""), e);
                            }
                        }
                        listener.onRecordFinished(msg.arg1, (String)msg.obj, params.filePath, params.finalPath);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 录制回调接口
     */
    public interface RecordListener {
        /**
         * 录制事件回调
         *
         * @param code 事件代码
         */
        void onRecordFinished(int code, String msg, String path, String finalPath);

        /**
         * 录制进度回调
         *
         * @param ms 当前已录制好的时长
         */
        void onProgress(long ms);
    }

    /**
     * 录制参数类
     */
    public static class RecordParams {
        public String filePath;

        /**
         * Defaults are 544x960 at 20 fps; sampleRate and channels of 0 leave audio disabled unless
         * the caller sets both.
         */
        public int    width           = 544;
        public int    height          = 960;
        public int    fps             = 20;
        public int    bitrate         = 1000;
        public int    sampleRate      = 0;
        public int    channels        = 0;
        public int    bitDepth        = 16;
        public Object glContext;
        /**
         * When non-empty, the file is moved here after a successful stop.
         */
        public String finalPath;

        @Override
        public String toString() {
            return NPStringFog.decode("") + width + NPStringFog.decode("") + height + NPStringFog.decode("") + fps
                    + NPStringFog.decode("") + bitrate + NPStringFog.decode("") + sampleRate + NPStringFog.decode("") + channels
                    + NPStringFog.decode("") + bitDepth + NPStringFog.decode("") + glContext + NPStringFog.decode("") + finalPath
                    + NPStringFog.decode("") + filePath + NPStringFog.decode("");
        }
    }

    /**
     * 构造函数
     *
     * @param context 安卓系统context
     */
    public StreamRecorder(Context context) {
        // The encoders and muxer are created once here and reused by every start and stop cycle.
        audioEncoder = new AudioEncoder();
        videoEncoder = new VideoEncoder();
        muxer = new MuxerProxy(context, 1);
    }

    /**
     * 开始录制视频
     *
     * @param param 录制视频的参数
     */
    public void start(RecordParams param) {
        // pushVideoFrame reads params, so start must run before any frame is pushed.
        this.params = param;

        // Progress state is reset so a second recording reports from its own first frame.
        lastReportPts = 0;
        firstPts = -1;

        muxer.setOutputPath(param.filePath);

        // Audio is optional: if any of the three values is zero or negative, no audio encoder is
        // started, no audio format is given to the muxer, and started stays false.
        if (param.sampleRate > 0 && param.channels > 0 && param.bitDepth > 0) {
            audioEncoder.start(10, param.channels, param.sampleRate, param.bitDepth,
                    new WeakReference<AudioRecordListener>(this));
            MediaFormat audioFormat = CpuUsage.createAudioFormat(params.channels, params.sampleRate, 2);
            muxer.setAudioFormat(audioFormat);
            started = true;
        }

        videoEncoder.setListener(this);
        TXSVideoEncoderParam videoParam = new TXSVideoEncoderParam();
        videoParam.width = params.width;
        videoParam.height = params.height;
        videoParam.fps = params.fps;
        videoParam.glContext = params.glContext;
        // Encoder output is requested in Annex B form without SPS/PPS prepended to frames; the
        // stream format reaches the muxer separately through onEncodeFormat.
        videoParam.annexb = true;
        videoParam.appendSpsPps = false;
        videoEncoder.setBitrate(params.bitrate);
        videoEncoder.start(videoParam);
    }

    /**
     * 停止录像
     */
    public void stop() {
        // Cleared first so pushAudioFrame stops feeding the audio encoder while it shuts down.
        started = false;
        audioEncoder.stop();
        videoEncoder.stop();
        // A negative muxer.stop result is reported as code 1 and anything else as code 0; the
        // result reaches the listener through the handler.
        if (muxer.stop() < 0) {
            handler.sendMessage(Message.obtain(handler, MSG_FINISHED, 1, 0, NPStringFog.decode("")));
        } else {
            handler.sendMessage(Message.obtain(handler, MSG_FINISHED, 0, 0, NPStringFog.decode("")));
        }
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * 根据错误码通知录制失败，并返回错误信息
     */
    private String reportError(int error) {
        // Every code, including unknown ones that fall to default, ends the recording as failed
        // (arg1 1) with the chosen message, which is also returned to the caller for logging.
        String errorMsg = "";
        switch (error) {
            case RESULT_ERROR_MUXER:
                errorMsg = NPStringFog.decode("");
                break;
            case RESULT_ERROR_SYSTEM:
                errorMsg = NPStringFog.decode("");
                break;
            case RESULT_ERROR_NOFILE:
                errorMsg = NPStringFog.decode("");
                break;
            case RESULT_ERROR_VCODEC:
                errorMsg = NPStringFog.decode("");
                break;
            default:
                errorMsg = NPStringFog.decode("");
                break;
        }
        handler.sendMessage(Message.obtain(handler, MSG_FINISHED, 1, 0, errorMsg));
        return errorMsg;
    }

    /**
     * Raw and pre-encoding PCM callbacks are ignored; only encoded audio from onRecordEncData
     * reaches the file.
     */
    @Override
    public void onRecordRawPcmData(byte[] buffer, long pts, int sampleRate, int channels, int bits, boolean eof) {
    }

    @Override
    public void onRecordPcmData(byte[] data, long ptsTick, int width, int height, int format) {
    }

    @Override
    public void onRecordEncData(byte[] data, long ptsTick, int width, int height, int format) {
        // Timestamps are multiplied by 1000 before writing, so ptsTick 40 becomes 40000, and every
        // audio sample is flagged as a key frame.
        muxer.writeAudioSample(data, 0, data.length, ptsTick * 1000L, MediaCodec.BUFFER_FLAG_KEY_FRAME);
    }

    @Override
    public void onEncodeNAL(TXSNALPacket nal, int result) {
        // Result 0 means a valid NAL; any other value is treated as an error code and ends the
        // recording through reportError.
        if (result == 0) {
            muxer.writeVideoSample(nal.nalData, 0, nal.nalData.length, nal.pts * 1000L, nal.info.flags);
            // The first written frame's pts becomes the base that progress is measured from.
            if (firstPts < 0) {
                firstPts = nal.pts;
            }
            // A report is posted once pts passes the last reported pts by more than 500. Example:
            // a first frame at pts 100 sets firstPts to 100 but gives no report, since 100 is not
            // above 0 + 500; a frame at 520 posts 420 and sets lastReportPts to 520, so the next
            // report needs pts above 1020.
            if (nal.pts > lastReportPts + 500) {
                handler.sendMessage(Message.obtain(handler, MSG_PROGRESS, new Long(nal.pts - firstPts)));
                lastReportPts = nal.pts;
            }
        } else {
            String output = "";
            output += reportError(result);
            TXCLog.e(NPStringFog.decode(""), output);
        }
    }

    /**
     * Encoder error, input, finish and record-error callbacks take no action; video failures
     * arrive as the result code of onEncodeNAL.
     */
    @Override
    public void onEncodeError(int error) {
    }

    @Override
    public void onEncodeDataIn(int error) {
    }

    @Override
    public void onEncodeFinished(int channelId, long frameTime, long frameCount) {
    }

    @Override
    public void onRecordError(int channelId, String err) {
    }

    @Override
    public void onEncodeFormat(MediaFormat format) {
        // The muxer is started only once isConfigured reports true; a negative start result ends
        // the recording with code 1.
        muxer.setVideoFormat(format);
        if (muxer.isConfigured() && muxer.start() < 0) {
            handler.sendMessage(Message.obtain(handler, MSG_FINISHED, 1, 0, NPStringFog.decode("")));
        }
    }

    /**
     * 音频回调数据
     *
     * @param pcm 音频数据
     * @param pts 显示时间
     */
    public void pushAudioFrame(byte[] pcm, long pts) {
        // PCM pushed before start, after stop, or when audio was not configured is dropped and
        // logged.
        if (started) {
            audioEncoder.pushPcm(pcm, pts);
        } else {
            TXCLog.e(NPStringFog.decode(""), "");
        }
    }

    /**
     * 视频帧
     *
     * @param textureId 视频纹理
     * @param pts 时间戳
     */
    public void pushVideoFrame(int textureId, long pts) {
        // Frames are encoded at the width and height given to start.
        videoEncoder.pushVideoFrame(textureId, params.width, params.height, pts);
    }

    /**
     * Error codes compared against encoder results in reportError to choose the failure message.
     */
    private static final int    RESULT_ERROR_MUXER  = 10000002;

    private static final int    RESULT_ERROR_SYSTEM = 10000003;

    private static final int    RESULT_ERROR_NOFILE = 10000004;

    private static final int    RESULT_ERROR_VCODEC = 10000005;

    /**
     * Handler message codes: MSG_PROGRESS carries a Long in obj, and MSG_FINISHED carries the
     * result code in arg1 and a message in obj.
     */
    private static final int    MSG_PROGRESS        = 1;                         // 进度消息

    private static final int    MSG_FINISHED        = 2;                         // 录制完成事件

    /**
     * Uses the app's external Movies directory when the external storage state equals the constant
     * compared here or the storage is not removable, returning null if that directory is
     * unavailable; otherwise it falls back to the internal files directory. A null context gives
     * null.
     */
    private static String getRecordDirectory(Context context) {
        if (context == null) {
            return null;
        }
        String recordDir = null;
        if (NPStringFog.decode("").equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            final File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (externalFilesDir != null) {
                recordDir = externalFilesDir.getPath();
            }
        } else {
            recordDir = context.getFilesDir().getPath();
        }
        return recordDir;
    }

    /**
     * 根据当前时间创建输出路径
     */
    public static String buildOutputPath(Context context, String name) {
        // Returns null for a null context, an empty record directory or any exception, so callers
        // must check the result before use.
        if (context == null) {
            return null;
        }
        try {
            final long currentTimeMillis = System.currentTimeMillis();
            final SimpleDateFormat dateFormat = new SimpleDateFormat("");
            // The date is built from the current time in whole seconds, with a suffix appended to
            // the digit string before it is parsed back into a long.
            final Date date = new Date(Long.valueOf(String.valueOf(currentTimeMillis / 1000L) + NPStringFog.decode("")));
            final String stringDate = dateFormat.format(date);

            final String recordDir = getRecordDirectory(context);
            if (TextUtils.isEmpty(recordDir)) {
                return null;
            }
            // The file name comes from formatting the date string into a pattern that ends with
            // name.
            final File targetFile = new File(recordDir, String.format(NPStringFog.decode("") + name, stringDate));
            return targetFile.getAbsolutePath();
        } catch (Exception e) {
            TXCLog.e(NPStringFog.decode(""), "", e);
            return null;
        }
    }
}
