package cn.jiguang.common.app.helper;

// SHELL
public class AppHelper {
}
