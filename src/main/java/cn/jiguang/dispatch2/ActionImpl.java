package cn.jiguang.dispatch2;

// SHELL
public class ActionImpl {
}
