package cn.jpush.android.util;

/** A task of the push half with a name (for its thread); the work is {@link #execute()}. */
public class NamedTask implements Runnable {
    public String taskName;

    public NamedTask() {
    }

    public NamedTask(String taskName) {
        this.taskName = taskName;
    }

    /** The task's work; by default {@link #runTask()}. */
    public void execute() {
        runTask();
    }

    public void runTask() {
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            cn.jpush.android.helper.Logger.ww("NamedTask", "task " + taskName + " failed", e);
        }
    }
}
