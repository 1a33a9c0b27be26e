package cn.jiguang.componentid;

// SHELL
public class ComponentIdProxy {
}
