package cn.jpush.android.schedule;

// SHELL
public class NotificationScheduler {
}
