package cn.jiguang.prefs;

// SHELL
public class ByteStrings {
}
