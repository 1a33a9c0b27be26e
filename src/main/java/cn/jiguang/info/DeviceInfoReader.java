package cn.jiguang.info;

// SHELL
public class DeviceInfoReader {
}
