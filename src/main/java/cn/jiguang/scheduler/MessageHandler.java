package cn.jiguang.scheduler;

/** The session's scheduled-message callback. */
public abstract class MessageHandler extends MessageCallback {
}
