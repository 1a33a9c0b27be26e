package cn.jiguang.action;

import cn.jiguang.device2.ByteUtils;

/** Constants of the core. */
public class SdkConstants {
    /** The key the core's analytics data is sealed with (a hidden value of the build: blank). */
    public static class Security {
        public static final String CIPHER_KEY = ByteUtils.bytesToString(new byte[]{});
    }
}
