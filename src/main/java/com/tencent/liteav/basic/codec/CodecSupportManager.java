/*
 * Keeps a lazily created singleton whose constructor starts a worker thread that probes HEVC
 * decode and encode at 1920x1080, 20 fps, and writes both results to the key-value store. The
 * static queries read stored booleans rather than the fields. The first call to any of them
 * creates the instance and starts the probe, and until something is stored they report false by
 * default. isHevcHardwareEnabled puts config checks in front of the decode flag, and
 * isHevcSupported lets a feature switch override the encode flag.
 */
package com.tencent.liteav.basic.codec;

import com.tencent.liteav.basic.FeatureSwitch;
import com.tencent.liteav.basic.config.ConfigManager;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.KeyValueStore;

import obfuse.NPStringFog;

public class CodecSupportManager {

    private static final String TAG = NPStringFog.decode("");

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    protected static volatile CodecSupportManager instance;

    private volatile boolean hevcEncodeSupported;

    private volatile boolean hevcDecodeSupported;

    private CodecSupportManager() {
        hevcEncodeSupported = false;
        hevcDecodeSupported = false;

        // probe codec support on a background thread and store the results
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread, so the constructor returns before the scan finishes;
                // decode is probed before encode, and both results are stored only after both
                // probes return.
                hevcDecodeSupported = HevcDecodeSupport.isHevcDecodeSizeSupported(1920, 1080, 20);
                hevcEncodeSupported = HevcEncodeSupport.isHevcEncodeSizeSupported(1920, 1080, 20);

                KeyValueStore.getInstance().putBoolean(NPStringFog.decode(""), hevcDecodeSupported);
                KeyValueStore.getInstance().putBoolean(NPStringFog.decode(""), hevcEncodeSupported);
            }
        }, NPStringFog.decode("")).start();
    }

    public static CodecSupportManager getInstance () {
        if (instance == null){
            synchronized (CodecSupportManager.class) {
                if (instance==null){
                    instance = new CodecSupportManager();
                }
            }
        }
        return instance;
    }

    public static boolean isHevcHardwareEnabled() {

        // Hardware HEVC needs config mode exactly 2, then a stored flag that counts as on when
        // absent, then the hardware allowance, then the stored decode result; the first failing
        // check returns false.
        if (2 !=  ConfigManager.getInstance().getHevcMode()) {
            return false;
        }

        boolean hevcEnable = KeyValueStore.getInstance().getBoolean(NPStringFog.decode(""), true);
        if (!hevcEnable) {
            TXCLog.w(TAG, NPStringFog.decode(""));
            return false;
        }

        if (!ConfigManager.getInstance().isHevcHardwareAllowed()) {
            TXCLog.w(TAG, NPStringFog.decode(""));
            return false;
        }

        boolean support =canUseHevcDecode();

        return support;
    }

    public static boolean canUseHevcDecode() {
        return getInstance().isHevcDecodeConfigEnabled();
    }

    public static boolean canUseHevcEncode() {
        return getInstance().isHevcEncodeConfigEnabled();
    }

    private boolean isHevcDecodeConfigEnabled() {
        return KeyValueStore.getInstance().getBoolean(NPStringFog.decode(""), false);
    }

    private boolean isHevcEncodeConfigEnabled() {
        return KeyValueStore.getInstance().getBoolean(NPStringFog.decode(""), false);
    }

    public static boolean isHevcSupported() {
        if (FeatureSwitch.isEnabled()) {
            return true;
        }
        return canUseHevcEncode();
    }
}
