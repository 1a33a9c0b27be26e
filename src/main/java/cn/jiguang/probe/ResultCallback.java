package cn.jiguang.probe;

// SHELL
public class ResultCallback {
}
