package cn.jiguang.identifier;

// SHELL
public class Source {
}
