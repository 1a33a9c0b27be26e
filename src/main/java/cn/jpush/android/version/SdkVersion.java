package cn.jpush.android.version;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.local.JPushConstants;

/** The push half's version, and whether it fits the core it runs on. */
public class SdkVersion {
    public static final int VERSION_CODE = JPushConstants.SDK_VERSION_CODE;
    public static final String VERSION_NAME = "5.0.0";
    /** The oldest core this push half works with. */
    public static final int MIN_CORE_VERSION = 200;

    public static boolean isCompatible() {
        return JConstants.SDK_VERSION_INT >= MIN_CORE_VERSION;
    }
}
