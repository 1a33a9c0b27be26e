package cn.jiguang.probe;

// SHELL
public class NetworkTag {
}
