package cn.jiguang.device3;

// SHELL
public class DeviceInfoCache {
}
