package cn.jiguang.identifierhost;

// SHELL
public class IdentifierHost {
}
