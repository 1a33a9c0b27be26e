package cn.jiguang.net;

// SHELL
public class HostResolver {
}
