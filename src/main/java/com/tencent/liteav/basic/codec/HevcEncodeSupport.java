/*
 * Reports whether an encoder in the full codec list supports the given size and rate in both
 * orientations, returning true at the first one that does.
 */
package com.tencent.liteav.basic.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCBuild;

import obfuse.NPStringFog;

public class HevcEncodeSupport {

    private static final String TAG = NPStringFog.decode("");

    public static boolean isHevcEncodeSizeSupported(int width, int height, int framerate) {
        if (TXCBuild.VersionInt() < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        // ALL_CODECS is used here, unlike the decode probe, so codecs that the regular list leaves
        // out are scanned too.
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
        for (MediaCodecInfo codecInfo : codecInfos) {
            String[] supportedtypes = codecInfo.getSupportedTypes();

            if (!codecInfo.isEncoder()) {
                continue;
            }

            for (String suptype : supportedtypes) {
                if (!suptype.contains("")) {
                    continue;
                }

                MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(suptype);
                // A missing capability or video capability ends the whole scan with false rather
                // than moving on to the next encoder.
                if (codecCapabilities == null) {
                    return false;
                }

                MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                if (videoCapabilities == null) {
                    return false;
                }

                if (videoCapabilities.areSizeAndRateSupported(width, height, framerate)
                        && videoCapabilities.areSizeAndRateSupported(height, width, framerate)) {
                    TXCLog.i(TAG, NPStringFog.decode(""), codecInfo.getName(), suptype);
                    return true;
                }

                // Only the first matching type of each encoder is tested; if it fails, the scan
                // moves on to the next encoder.
                break;
            }
        }

        TXCLog.w(TAG, NPStringFog.decode(""));
        return false;
    }
}
