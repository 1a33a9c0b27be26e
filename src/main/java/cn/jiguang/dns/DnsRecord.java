package cn.jiguang.dns;

// SHELL
public class DnsRecord {
}
