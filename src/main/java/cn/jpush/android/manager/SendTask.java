package cn.jpush.android.manager;

// SHELL
public class SendTask {
}
