package cn.jiguang.componentid;

// SHELL
public class ComponentIdConnection {
}
