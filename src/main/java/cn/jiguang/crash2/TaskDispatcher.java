package cn.jiguang.crash2;

import cn.jiguang.thread.ExceptionSafeTask;

/** Runs tasks on a watched thread (the ANR watchdog posts to it and checks that they run). */
public interface TaskDispatcher {
    void post(ExceptionSafeTask task);

    Thread getThread();
}
