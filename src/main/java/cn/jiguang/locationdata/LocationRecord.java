package cn.jiguang.locationdata;

// SHELL
public class LocationRecord {
}
