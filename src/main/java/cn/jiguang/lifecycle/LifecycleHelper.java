package cn.jiguang.lifecycle;

// SHELL
public class LifecycleHelper {
}
