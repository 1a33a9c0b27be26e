// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) utility com.tencent.liteav.basic.util.CpuUsage
// (only the members the recompiled SDK files call).
package com.tencent.liteav.basic.util;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CpuUsage {
    /** Moves a file (renames it, or copies and deletes it across file systems). */
    public static boolean moveFile(String from, String to) {
        File src = new File(from), dst = new File(to);
        if (src.renameTo(dst)) return true;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            return false;
        }
        return src.delete();
    }

    /** An AAC format for the muxer, with its AudioSpecificConfig as csd-0 (profile 2 = AAC LC). */
    public static MediaFormat createAudioFormat(int channels, int sampleRate, int profile) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        int index = 4;
        for (int n = 0; n < rates.length; n++) if (rates[n] == sampleRate) index = n;
        byte[] csd = {(byte) ((profile << 3) | (index >> 1)), (byte) (((index & 1) << 7) | (channels << 3))};
        format.setByteBuffer("csd-0", java.nio.ByteBuffer.wrap(csd));
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        return format;
    }
}
