package cn.jiguang.device;

// SHELL
public class ReportUtils {
}
