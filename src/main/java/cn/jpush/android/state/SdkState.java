package cn.jpush.android.state;

// SHELL
public class SdkState {
}
