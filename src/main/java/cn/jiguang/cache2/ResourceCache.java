package cn.jiguang.cache2;

// SHELL
public class ResourceCache {
}
