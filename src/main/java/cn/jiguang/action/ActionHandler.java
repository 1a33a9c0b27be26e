package cn.jiguang.action;

// SHELL
public class ActionHandler {
}
