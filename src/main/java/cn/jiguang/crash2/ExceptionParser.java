package cn.jiguang.crash2;

import cn.jiguang.identity.ErrorKind;
import cn.jiguang.identity.ExceptionInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Lists a throwable and its causes as report exceptions (outermost first). */
public class ExceptionParser {
    private final StackTraceFactory factory;

    public ExceptionParser(StackTraceFactory factory) {
        this.factory = factory;
    }

    public List<ExceptionInfo> parse(Throwable throwable) {
        List<ExceptionInfo> out = new ArrayList<ExceptionInfo>();
        Set<Throwable> seen = new HashSet<Throwable>();
        ErrorKind kind = null;
        Thread thread = Thread.currentThread();
        boolean snapshot = false;
        Throwable t = throwable;
        if (t instanceof CrashException) {
            CrashException c = (CrashException) t;
            kind = c.getErrorKind();
            thread = c.getThread() != null ? c.getThread() : thread;
            snapshot = c.isSnapshot();
            t = c.getThrowable();
        }
        while (t != null && seen.add(t)) {
            Package p = t.getClass().getPackage();
            out.add(new ExceptionInfo(t.getClass().getSimpleName(), t.getMessage(), p == null ? null : p.getName(),
                    thread.getId(), factory.create(t.getStackTrace(), snapshot), kind));
            t = t.getCause();
        }
        return out;
    }
}
