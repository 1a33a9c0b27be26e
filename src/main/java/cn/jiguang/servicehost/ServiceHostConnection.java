package cn.jiguang.servicehost;

// SHELL
public class ServiceHostConnection {
}
