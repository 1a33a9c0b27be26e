package cn.jiguang.devinfo;

// SHELL
public class DeviceInfoManager {
}
