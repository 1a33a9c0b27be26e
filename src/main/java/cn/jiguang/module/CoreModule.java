package cn.jiguang.module;

// SHELL
public class CoreModule {
}
