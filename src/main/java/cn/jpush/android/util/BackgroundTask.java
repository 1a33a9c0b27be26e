package cn.jpush.android.util;

/** A task the push half runs off the main thread. */
public abstract class BackgroundTask implements Runnable {
}
