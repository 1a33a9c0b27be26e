package cn.jiguang.net;

// SHELL
public class SSLTrustManager {
}
