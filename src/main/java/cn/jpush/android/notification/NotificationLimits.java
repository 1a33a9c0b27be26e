package cn.jpush.android.notification;

// SHELL
public class NotificationLimits {
}
