package cn.jiguang.utils;

// SHELL
public class DateUtil {
}
