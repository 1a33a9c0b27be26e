package cn.jiguang.config;

// SHELL
public class ReportPolicy {
}
