package cn.jiguang.dns;

// SHELL
public class DnsCompression {
}
