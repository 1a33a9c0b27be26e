package cn.jiguang.explicitservice;

// SHELL
public class ExplicitServiceConnection {
}
