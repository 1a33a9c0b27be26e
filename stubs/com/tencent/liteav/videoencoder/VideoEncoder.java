// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.videoencoder.VideoEncoder: encodes pushed GL
// textures to H.264 with MediaCodec. It draws each texture (pass-through, basic.opengl.i) into the encoder's input
// surface on its own EGL context, shared with the pushing context, and hands the NAL units to the listener.
package com.tencent.liteav.videoencoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.liteav.basic.opengl.i;
import com.tencent.liteav.basic.structs.TXSNALPacket;

import java.nio.ByteBuffer;

public class VideoEncoder {
    private VideoEncoderListener listener;
    private int bitrateKbps = 1000;
    private TXSVideoEncoderParam param;
    private MediaCodec codec;
    private HandlerThread thread;
    private Handler handler;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;
    private i drawer;
    private long frames;

    public void setListener(VideoEncoderListener listener) {
        this.listener = listener;
    }

    /** The bitrate in kbps; also applied to a running encoder. */
    public void setBitrate(int kbps) {
        bitrateKbps = kbps;
        MediaCodec c = codec;
        if (c != null) {
            android.os.Bundle b = new android.os.Bundle();
            b.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, kbps * 1000);
            c.setParameters(b);
        }
    }

    public int start(TXSVideoEncoderParam param) {
        this.param = param;
        thread = new HandlerThread("VideoEncoder");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(this::open);
        return 0;
    }

    private void open() {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, param.width, param.height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrateKbps * 1000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, Math.max(1, param.fps));
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            android.view.Surface input = codec.createInputSurface();
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0);
            EGLContext share = param.glContext instanceof EGLContext ? (EGLContext) param.glContext : EGL14.EGL_NO_CONTEXT;
            context = EGL14.eglCreateContext(display, configs[0], share, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            surface = EGL14.eglCreateWindowSurface(display, configs[0], input, new int[]{EGL14.EGL_NONE}, 0);
            EGL14.eglMakeCurrent(display, surface, surface, context);
            drawer = new i();
            drawer.a();
            drawer.a(param.width, param.height);
            codec.start();
        } catch (Exception e) {
            codec = null;
            if (listener != null) listener.onEncodeError(-1);
        }
    }

    public void pushVideoFrame(int textureId, int width, int height, long ptsMs) {
        if (handler == null) return;
        handler.post(() -> {
            if (codec == null) return;
            GLES20.glViewport(0, 0, width, height);
            drawer.b(textureId);
            EGLExt.eglPresentationTimeANDROID(display, surface, ptsMs * 1000000L);
            EGL14.eglSwapBuffers(display, surface);
            if (listener != null) listener.onEncodeDataIn((int) frames++);
            drain(false);
        });
    }

    private void drain(boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int out = codec.dequeueOutputBuffer(info, end ? 10000 : 0);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (listener != null) listener.onEncodeFormat(codec.getOutputFormat());
                continue;
            }
            if (out < 0) {
                if (end && out == MediaCodec.INFO_TRY_AGAIN_LATER) continue;
                return;
            }
            boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
            if (info.size > 0 && (!config || param.appendSpsPps) && listener != null) {
                TXSNALPacket nal = new TXSNALPacket();
                nal.nalData = new byte[info.size];
                ByteBuffer buf = codec.getOutputBuffer(out);
                buf.position(info.offset);
                buf.get(nal.nalData);
                nal.pts = info.presentationTimeUs / 1000L;
                nal.info = new MediaCodec.BufferInfo();
                nal.info.set(0, info.size, info.presentationTimeUs, info.flags);
                listener.onEncodeNAL(nal, 0);
            }
            codec.releaseOutputBuffer(out, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
        }
    }

    public void stop() {
        if (handler == null) return;
        handler.post(() -> {
            if (codec != null) {
                codec.signalEndOfInputStream();
                drain(true);
                codec.stop();
                codec.release();
                codec = null;
                if (listener != null) listener.onEncodeFinished(0, 0, frames);
            }
            if (drawer != null) drawer.d();
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
                EGL14.eglTerminate(display);
            }
            thread.quitSafely();
        });
        handler = null;
    }
}
