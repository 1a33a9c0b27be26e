package cn.jiguang.client;

// SHELL
public class DeviceReporter {
}
