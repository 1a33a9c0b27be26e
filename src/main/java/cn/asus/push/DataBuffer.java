package cn.asus.push;

// SHELL
public class DataBuffer {
}
