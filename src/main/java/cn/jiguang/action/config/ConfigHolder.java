package cn.jiguang.action.config;

// SHELL
public class ConfigHolder {
}
