package cn.jiguang.crash2;

import cn.jiguang.device2.ContextHolder;
import cn.jiguang.identity.StackFrame;
import cn.jiguang.identity.StackTrace;

import java.util.ArrayList;
import java.util.List;

/** Turns Java stack elements into report frames (innermost last), marking the app's own frames. */
public class StackTraceFactory {
    public StackTrace create(StackTraceElement[] elements, boolean snapshot) {
        String pkg = ContextHolder.getContext() == null ? null : ContextHolder.getContext().getPackageName();
        List<StackFrame> frames = new ArrayList<StackFrame>();
        if (elements != null) {
            for (int i = elements.length - 1; i >= 0; i--) frames.add(new StackFrame(elements[i], pkg));
        }
        return new StackTrace(frames, snapshot);
    }
}
