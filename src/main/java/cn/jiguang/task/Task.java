package cn.jiguang.task;

import cn.jiguang.thread.ExceptionSafeTask;

/** A task whose work is {@link #execute()}. */
public abstract class Task extends ExceptionSafeTask {
    public abstract void execute();

    @Override
    public void doWork() {
        execute();
    }
}
