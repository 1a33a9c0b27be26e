/*
 * Wraps one of two muxer implementations behind the Muxer interface, choosing it once in the
 * constructor and then forwarding every interface call unchanged to that delegate. A requested
 * type of 0 selects SoftwareMuxer and 1 selects Mp4Muxer. Any other value picks one from the
 * device's reported codec support status. The delegate is never replaced, so the call order
 * required is whatever the chosen implementation expects.
 */
package com.tencent.liteav.muxer;

import android.content.Context;
import android.media.MediaFormat;

import com.tencent.liteav.basic.config.DeviceConfigManager;
import com.tencent.liteav.basic.log.TXCLog;

import obfuse.NPStringFog;

/**
 * 混合器代理类
 */
public class MuxerProxy implements Muxer {
    /**
     * Records which implementation was chosen; for an automatic choice it holds the type actually
     * picked, not the value passed in.
     */
    private int muxerType = 0; //1：系统Muxer 0：软编Muxer
    private Muxer delegate;

    public MuxerProxy(Context context, int muxerType) {
        if(muxerType == 0) {
            this.muxerType = muxerType;
            delegate = new SoftwareMuxer();
            TXCLog.i("", NPStringFog.decode(""));
        } else if(muxerType == 1) {
            this.muxerType = muxerType;
            delegate = new Mp4Muxer();
            TXCLog.i("", NPStringFog.decode(""));
        } else {
            // 根据机型自动选择Muxer
            boolean useHwCodec = isHwCodecSupported(context);
            TXCLog.i("", this.getClass().getName() + NPStringFog.decode("") + useHwCodec);
            // A reported status of 1 gives SoftwareMuxer with type 0; any other status falls to
            // Mp4Muxer with type 1.
            if(useHwCodec) { //1：系统Muxer 0：软编Muxer
                this.muxerType = 0;
                delegate = new SoftwareMuxer();
                TXCLog.i("", NPStringFog.decode(""));
            } else {
                this.muxerType = 1;
                delegate = new Mp4Muxer();
                TXCLog.i("", NPStringFog.decode(""));
            }
        }
    }

    /**
     * @param context       应用层的上下文。
     * @return  TRUE or FALSE
     */
    public static boolean isHwCodecSupported(Context context) {
        // The singleton is initialised with the context before its status is read, and only a
        // status of exactly 1 yields true.
        DeviceConfigManager.getInstance().init(context);
        int iCodecSupportStatus = DeviceConfigManager.getInstance().getCodecSupportStatus();
        return iCodecSupportStatus == 1;
    }

    @Override
    public int start() {
        return delegate.start();
    }

    @Override
    public void setVideoFormat(MediaFormat format) {
        delegate.setVideoFormat(format);
    }

    @Override
    public void setOutputPath(String path) {
        TXCLog.i(NPStringFog.decode(""), NPStringFog.decode("") + path);
        delegate.setOutputPath(path);
    }

    @Override
    public void writeVideoSample(byte[] data, int offset, int size, long dts, int flags) {
        delegate.writeVideoSample(data, offset, size, dts, flags);
    }

    @Override
    public int stop() {
        return delegate.stop();
    }

    @Override
    public void setAudioFormat(MediaFormat format) {
        delegate.setAudioFormat(format);
    }

    @Override
    public void writeAudioSample(byte[] data, int offset, int size, long dts, int flags) {
        delegate.writeAudioSample(data, offset, size, dts, flags);
    }

    @Override
    public boolean isConfigured() {
        return delegate.isConfigured();
    }
}
