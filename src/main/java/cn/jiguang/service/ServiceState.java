package cn.jiguang.service;

// SHELL
public class ServiceState {
}
