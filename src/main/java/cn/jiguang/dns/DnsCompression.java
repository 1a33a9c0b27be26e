package cn.jiguang.dns;

import java.util.HashMap;
import java.util.Map;

/** Where names were already written in a message, so later copies can point there. */
public class DnsCompression {
    private final Map<String, Integer> offsets = new HashMap<String, Integer>();

    public void add(int offset, DnsName name) {
        if (offset < 0x4000) offsets.put(name.toString().toLowerCase(), offset);
    }

    public int get(DnsName name) {
        Integer o = offsets.get(name.toString().toLowerCase());
        return o == null ? -1 : o;
    }
}
