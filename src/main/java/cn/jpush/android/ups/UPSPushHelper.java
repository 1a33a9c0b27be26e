package cn.jpush.android.ups;

// SHELL
public class UPSPushHelper {
}
