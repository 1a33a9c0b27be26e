package cn.jiguang.identity;

/** A thread at the time of a crash. */
public class ThreadInfo {
    private Long id;
    private Integer priority;
    private String name;
    private String state;
    private Boolean crashed;
    private Boolean current;
    private Boolean daemon;
    private StackTrace stackTrace;

    public ThreadInfo(Thread t, boolean crashed, StackTrace stackTrace) {
        this.id = t.getId();
        this.priority = t.getPriority();
        this.name = t.getName();
        this.state = t.getState().name();
        this.crashed = crashed;
        this.current = t == Thread.currentThread();
        this.daemon = t.isDaemon();
        this.stackTrace = stackTrace;
    }

    public Long getId() { return id; }
    public Integer getPriority() { return priority; }
    public String getName() { return name; }
    public String getState() { return state; }
    public Boolean getCrashed() { return crashed; }
    public Boolean getCurrent() { return current; }
    public Boolean getDaemon() { return daemon; }
    public StackTrace getStackTrace() { return stackTrace; }
}
