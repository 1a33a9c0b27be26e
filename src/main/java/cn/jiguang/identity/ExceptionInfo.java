package cn.jiguang.identity;

/** One exception of a crash (a cause chain gives several): class, message, thread, stack, how it was caught. */
public class ExceptionInfo {
    private final String type;
    private final String value;
    private final String module;
    private final Long threadId;
    private final StackTrace stackTrace;
    private final ErrorKind errorKind;

    public ExceptionInfo(String type, String value, String module, Long threadId, StackTrace stackTrace, ErrorKind errorKind) {
        this.type = type;
        this.value = value;
        this.module = module;
        this.threadId = threadId;
        this.stackTrace = stackTrace;
        this.errorKind = errorKind;
    }

    public String getType() { return type; }
    public String getValue() { return value; }
    public String getModule() { return module; }
    public Long getThreadId() { return threadId; }
    public StackTrace getStackTrace() { return stackTrace; }
    public ErrorKind getErrorKind() { return errorKind; }
}
