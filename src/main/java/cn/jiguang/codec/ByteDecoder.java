package cn.jiguang.codec;

// SHELL
public class ByteDecoder {
}
