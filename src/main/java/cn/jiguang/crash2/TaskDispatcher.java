package cn.jiguang.crash2;

// SHELL
public class TaskDispatcher {
}
