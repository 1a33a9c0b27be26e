package cn.jpush.android.data;

// SHELL
public class MessageCleaner {
}
