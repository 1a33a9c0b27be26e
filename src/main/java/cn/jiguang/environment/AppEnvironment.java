package cn.jiguang.environment;

// SHELL
public class AppEnvironment {
}
