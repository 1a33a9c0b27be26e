package cn.jiguang.core;

// SHELL
public class SdkStatus {
}
