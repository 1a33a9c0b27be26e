package cn.jiguang.state;

// SHELL
public class ReportState {
}
