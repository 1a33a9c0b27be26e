package cn.jiguang.identity;

import java.util.List;

/** The frames of a stack, innermost last; snapshot = taken while the thread ran on (ANR), not at a throw. */
public class StackTrace {
    private final List<StackFrame> frames;
    private final Boolean snapshot;

    public StackTrace(List<StackFrame> frames, Boolean snapshot) {
        this.frames = frames;
        this.snapshot = snapshot;
    }

    public List<StackFrame> getFrames() { return frames; }
    public Boolean getSnapshot() { return snapshot; }
}
