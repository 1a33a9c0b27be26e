package cn.jiguang.resolver;

// SHELL
public class FlagStore {
}
