package cn.jiguang.policy2;

import java.util.HashSet;
import java.util.Set;

/** Action codes that are always allowed or always refused, whatever the remote rules say. */
public class HardCodePolicy {
    private static final HardCodePolicy instance = new HardCodePolicy();
    private final Set<Integer> allowed = new HashSet<Integer>();
    private final Set<Integer> disallowed = new HashSet<Integer>();

    public static HardCodePolicy getInstance() {
        return instance;
    }

    public boolean isAllowed(int code) {
        return allowed.contains(code);
    }

    public boolean isDisallowed(int code) {
        return disallowed.contains(code);
    }
}
