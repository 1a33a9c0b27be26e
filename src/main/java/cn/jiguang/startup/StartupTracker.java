package cn.jiguang.startup;

// SHELL
public class StartupTracker {
}
