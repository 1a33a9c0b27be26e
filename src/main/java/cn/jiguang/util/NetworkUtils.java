package cn.jiguang.util;

// SHELL
public class NetworkUtils {
}
