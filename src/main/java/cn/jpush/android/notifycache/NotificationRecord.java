package cn.jpush.android.notifycache;

// SHELL
public class NotificationRecord {
}
