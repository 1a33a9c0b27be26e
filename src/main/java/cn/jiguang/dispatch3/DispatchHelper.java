package cn.jiguang.dispatch3;

// SHELL
public class DispatchHelper {
}
