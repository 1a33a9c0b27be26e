package cn.jpush.android.log;

// SHELL
public class PushLogger {
}
