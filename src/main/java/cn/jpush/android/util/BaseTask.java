package cn.jpush.android.util;

// SHELL
public class BaseTask {
}
