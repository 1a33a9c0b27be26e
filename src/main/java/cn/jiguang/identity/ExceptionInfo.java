package cn.jiguang.identity;

// SHELL
public class ExceptionInfo {
}
