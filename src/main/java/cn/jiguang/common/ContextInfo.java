package cn.jiguang.common;

// SHELL
public class ContextInfo {
}
