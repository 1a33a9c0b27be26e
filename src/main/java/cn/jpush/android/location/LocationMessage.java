package cn.jpush.android.location;

// SHELL
public class LocationMessage {
}
