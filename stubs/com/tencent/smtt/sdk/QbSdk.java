// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.sdk.QbSdk (only the flag its chooser dialog sets).
package com.tencent.smtt.sdk;

public class QbSdk {
    /** Set when the chooser dialog falls back to the default browser choice. */
    public static boolean isDefaultDialog;
}
