package cn.jiguang.plugin;

// SHELL
public class PluginLoader {
}
