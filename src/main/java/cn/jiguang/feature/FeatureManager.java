package cn.jiguang.feature;

// SHELL
public class FeatureManager {
}
