package cn.jiguang.cache5;

// SHELL
public class ConfigEntry {
}
