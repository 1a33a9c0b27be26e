package cn.jiguang.push.asus;

// SHELL
public class PushMessageReceiver {
}
