package cn.jiguang.device2;

// SHELL
public class CipherKeys {
}
