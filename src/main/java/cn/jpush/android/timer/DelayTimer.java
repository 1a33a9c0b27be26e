package cn.jpush.android.timer;

// SHELL
public interface DelayTimer {
}
