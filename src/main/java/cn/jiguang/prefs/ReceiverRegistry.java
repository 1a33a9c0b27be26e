package cn.jiguang.prefs;

// SHELL
public class ReceiverRegistry {
}
