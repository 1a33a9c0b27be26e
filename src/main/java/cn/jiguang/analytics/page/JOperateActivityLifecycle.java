package cn.jiguang.analytics.page;

// SHELL
public class JOperateActivityLifecycle {
}
