package cn.jiguang.setup;

// SHELL
public class SetupHelper {
}
