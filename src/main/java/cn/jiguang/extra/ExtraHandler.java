package cn.jiguang.extra;

// SHELL
public class ExtraHandler {
}
