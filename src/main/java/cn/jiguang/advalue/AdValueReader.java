package cn.jiguang.advalue;

// SHELL
public class AdValueReader {
}
