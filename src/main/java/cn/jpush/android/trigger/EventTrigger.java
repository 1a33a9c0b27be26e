package cn.jpush.android.trigger;

// SHELL
public class EventTrigger {
}
