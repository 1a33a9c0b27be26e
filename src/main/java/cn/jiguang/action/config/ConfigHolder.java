package cn.jiguang.action.config;

import cn.jiguang.device2.ByteUtils;

/** The report endpoints' prefixes and the local cipher key of the core (hidden values of the build: blank). */
public class ConfigHolder {
    public static String urlPrefix = ByteUtils.bytesToString(new byte[]{});
    public static String securePrefix = ByteUtils.bytesToString(new byte[]{});
    public static String cipherKey = ByteUtils.bytesToString(new byte[]{});
    public static boolean debugMode;
}
