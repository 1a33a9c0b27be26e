package cn.jiguang.policy;

// SHELL
public class ConnectPolicy {
}
