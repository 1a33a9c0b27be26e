package cn.jpush.android.message;

// SHELL
public class PushConfig {
}
