package cn.jiguang.report;

// SHELL
public class StatusReporter {
}
