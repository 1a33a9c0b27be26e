/*
 * Decides whether the device can decode HEVC at a given size and rate by scanning the platform's
 * regular decoders, then lets the device config veto a positive result. Both orientations must be
 * covered, either by one decoder or by that decoder plus any decoder found for the orientation it
 * lacks.
 */
package com.tencent.liteav.basic.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import com.tencent.liteav.basic.config.ConfigManager;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCBuild;

import obfuse.NPStringFog;

public class HevcDecodeSupport {

    private static final String TAG = NPStringFog.decode("");

    public static boolean isHevcDecodeSizeSupported(int width, int height, int framerate) {
        // MediaCodecList's constructor and getCodecInfos need API 21, so older systems report no
        // support.
        if (TXCBuild.VersionInt() < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        MediaCodecInfo[] codecInfos;
        boolean isHevcSupport = false;
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        codecInfos = codecList.getCodecInfos();
        for (MediaCodecInfo codecInfo : codecInfos) {
            String[] supportedtypes = codecInfo.getSupportedTypes();

            if (codecInfo.isEncoder()) {
                continue;
            }

            for (String suptype : supportedtypes) {
                // Only the first HEVC type of each decoder is examined, because every branch below
                // leaves the inner loop; a null capability just moves on to the next codec.
                // isHevcSupport is never reset, so one success stands for the whole scan.
                if (suptype.contains(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(suptype);
                    if (codecCapabilities == null) {
                        break;
                    }

                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                    if (videoCapabilities == null) {
                        break;
                    }

                    boolean sub1080PSizeAndRateSupported = videoCapabilities.areSizeAndRateSupported(width, height, framerate);
                    boolean rotated1080PSizeAndRateSupported = videoCapabilities.areSizeAndRateSupported(height, width, framerate);

                    TXCLog.i(TAG, NPStringFog.decode(""), codecInfo.getName(), suptype, sub1080PSizeAndRateSupported, rotated1080PSizeAndRateSupported);

                    MediaFormat mediaFormat = null;

                    if (!rotated1080PSizeAndRateSupported || !sub1080PSizeAndRateSupported) {
                        // only one orientation is supported: look for a decoder for that one
                        if (rotated1080PSizeAndRateSupported || sub1080PSizeAndRateSupported) {
                            // Example with 1920x1080: a decoder that handles 1920x1080 but not
                            // 1080x1920 yields a format 1080 wide and 1920 high, the orientation
                            // it lacks, and any regular decoder accepting that format counts as
                            // support.
                            if (!rotated1080PSizeAndRateSupported) {
                                mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, height, width);
                            } else if (!sub1080PSizeAndRateSupported) {
                                mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
                            }
                        }
                    } else {
                        isHevcSupport = true;
                        break;
                    }

                    // Neither orientation fits this decoder, so it contributes nothing.
                    if (mediaFormat == null) {
                        break;
                    }

                    String name = codecList.findDecoderForFormat(mediaFormat);
                    TXCLog.i(TAG, NPStringFog.decode(""), name);

                    if (name != null) {
                        isHevcSupport = true;
                    }
                    break;
                }
            }
        }

        boolean isDeviceSupport = false;
        if (isHevcSupport) {
            // The device config is consulted only after the codec scan succeeds, and its answer is
            // what the method returns.
            isDeviceSupport = ConfigManager.getInstance().isHevcDecodeAllowed();
        }
        TXCLog.i(TAG, NPStringFog.decode("") + isDeviceSupport + NPStringFog.decode("") + isHevcSupport);

        return isDeviceSupport;
    }
}
