package cn.jiguang.explicitservice;

// SHELL
public class ExplicitServiceProxy {
}
