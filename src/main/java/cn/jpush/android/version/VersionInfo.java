package cn.jpush.android.version;

// SHELL
public class VersionInfo {
}
