package cn.jpush.android.thirdpush;

// SHELL
public class AsusPushPlatform {
}
