// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) video pusher com.tencent.liteav.d: encodes the frames
// pushed to it (GL textures through videoencoder.VideoEncoder; I420 byte frames through a MediaCodec buffer encoder)
// to H.264 with the push settings (g) and hands the NAL units to its listener d.a. Its own camera and virtual camera
// are not run here (a(boolean) only records the switch).
package com.tencent.liteav;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;

import com.tencent.liteav.basic.structs.TXSNALPacket;
import com.tencent.liteav.videoencoder.TXSVideoEncoderParam;
import com.tencent.liteav.videoencoder.VideoEncoder;
import com.tencent.liteav.videoencoder.VideoEncoderListener;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLContext;

public class d implements VideoEncoderListener {
    public interface a {
        void a(TXSNALPacket nal);

        void a();

        void a(MediaFormat format);
    }

    private String id = "";
    private a listener;
    private int width = 544, height = 960, fps = 15, bitrate = 1200;
    private boolean mirror, hardware = true, virtualCamera, started;
    private VideoEncoder textureEncoder;
    private MediaCodec yuvEncoder;

    public d(Context context) {
    }

    public void setID(String id) {
        this.id = id;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /** Applies the push settings: frame size, fps and bitrate. */
    public void a(g config) {
        width = config.a;
        height = config.b;
        fps = config.k;
        c(config.e);
    }

    /** Starts taking frames. */
    public void f() {
        started = true;
    }

    /** Stops and releases the encoders. */
    public void g() {
        started = false;
        if (textureEncoder != null) textureEncoder.stop();
        textureEncoder = null;
        if (yuvEncoder != null) {
            yuvEncoder.stop();
            yuvEncoder.release();
        }
        yuvEncoder = null;
    }

    /** Switches the virtual camera (the settings' still image) on or off. */
    public void a(boolean on) {
        virtualCamera = on;
    }

    public void f(boolean hardwareEncoder) {
        hardware = hardwareEncoder;
    }

    public void e(boolean mirror) {
        this.mirror = mirror;
    }

    public void d(int fps) {
        this.fps = fps;
    }

    public void c(int kbps) {
        bitrate = kbps;
        if (textureEncoder != null) textureEncoder.setBitrate(kbps);
    }

    public int d() {
        return width;
    }

    public int e() {
        return height;
    }

    /** Pushes a GL texture (on the thread whose context owns it). */
    public void a(int textureId, int width, int height, EGLContext context, long ptsMs) {
        if (!started) return;
        if (textureEncoder == null) {
            TXSVideoEncoderParam p = new TXSVideoEncoderParam();
            p.width = width;
            p.height = height;
            p.fps = fps;
            p.glContext = EGL14.eglGetCurrentContext();
            p.annexb = true;
            textureEncoder = new VideoEncoder();
            textureEncoder.setListener(this);
            textureEncoder.setBitrate(bitrate);
            textureEncoder.start(p);
        }
        textureEncoder.pushVideoFrame(textureId, width, height, ptsMs);
    }

    /** Pushes an I420 frame (format 1). */
    public void a(byte[] data, int format, int width, int height, long ptsMs) {
        if (!started || format != 1 || data == null) return;
        try {
            if (yuvEncoder == null) {
                MediaFormat f = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
                f.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                f.setInteger(MediaFormat.KEY_BIT_RATE, bitrate * 1000);
                f.setInteger(MediaFormat.KEY_FRAME_RATE, Math.max(1, fps));
                f.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
                yuvEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                yuvEncoder.configure(f, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                yuvEncoder.start();
            }
            int in = yuvEncoder.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer buf = yuvEncoder.getInputBuffer(in);
                buf.clear();
                int n = Math.min(buf.remaining(), data.length);
                buf.put(data, 0, n);
                yuvEncoder.queueInputBuffer(in, 0, n, ptsMs * 1000L, 0);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int out; (out = yuvEncoder.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER; ) {
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    onEncodeFormat(yuvEncoder.getOutputFormat());
                    continue;
                }
                if (out < 0) continue;
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    TXSNALPacket nal = new TXSNALPacket();
                    nal.nalData = new byte[info.size];
                    ByteBuffer o = yuvEncoder.getOutputBuffer(out);
                    o.position(info.offset);
                    o.get(nal.nalData);
                    nal.pts = info.presentationTimeUs / 1000L;
                    nal.info = new MediaCodec.BufferInfo();
                    nal.info.set(0, info.size, info.presentationTimeUs, info.flags);
                    onEncodeNAL(nal, 0);
                }
                yuvEncoder.releaseOutputBuffer(out, false);
            }
        } catch (Exception e) {
            onEncodeError(-1);
        }
    }

    @Override
    public void onEncodeNAL(TXSNALPacket nal, int result) {
        a l = listener;
        if (l != null && result == 0) l.a(nal);
    }

    @Override
    public void onEncodeError(int error) {
        a l = listener;
        if (l != null) l.a();
    }

    @Override
    public void onEncodeDataIn(int frameIndex) {
    }

    @Override
    public void onEncodeFinished(int channelId, long frameTime, long frameCount) {
    }

    @Override
    public void onEncodeFormat(MediaFormat format) {
        a l = listener;
        if (l != null) l.a(format);
    }
}
