package cn.jiguang.schedule;

// SHELL
public class TaskScheduler {
}
