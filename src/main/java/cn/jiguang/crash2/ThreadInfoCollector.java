package cn.jiguang.crash2;

import cn.jiguang.identity.ThreadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Collects the live threads with their stacks; the ones whose ids are given are marked crashed. */
public class ThreadInfoCollector {
    private final StackTraceFactory factory;

    public ThreadInfoCollector(StackTraceFactory factory) {
        this.factory = factory;
    }

    public List<ThreadInfo> collect(List<Long> crashedIds) {
        List<ThreadInfo> out = new ArrayList<ThreadInfo>();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            boolean crashed = crashedIds != null && crashedIds.contains(t.getId());
            out.add(new ThreadInfo(t, crashed, factory.create(e.getValue(), !crashed)));
        }
        return out;
    }
}
