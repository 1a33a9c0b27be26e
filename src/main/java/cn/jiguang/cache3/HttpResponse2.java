package cn.jiguang.cache3;

// SHELL
public class HttpResponse2 {
}
