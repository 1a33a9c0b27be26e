package cn.jiguang.dns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A domain name as labels; absolute names end with the root label. */
public class DnsName {
    public static final DnsName ROOT = new DnsName(new ArrayList<String>(), true);
    private final List<String> labels;
    private final boolean absolute;

    private DnsName(List<String> labels, boolean absolute) {
        this.labels = labels;
        this.absolute = absolute;
    }

    /** Reads a name (with compression pointers) from a message. */
    public DnsName(DnsInput in) throws IOException {
        labels = new ArrayList<String>();
        int savedPos = -1;
        int jumps = 0;
        while (true) {
            int len = in.readU8();
            if ((len & 0xc0) == 0xc0) {
                int ptr = ((len & 0x3f) << 8) | in.readU8();
                if (savedPos < 0) savedPos = in.current();
                if (++jumps > 32) throw new IOException("DNS name loop");
                in.jump(ptr);
                continue;
            }
            if (len == 0) break;
            labels.add(new String(in.readByteArray(len), "ISO-8859-1"));
        }
        if (savedPos >= 0) in.jump(savedPos);
        absolute = true;
    }

    public static DnsName parse(String text) {
        List<String> l = new ArrayList<String>();
        boolean abs = text.endsWith(".");
        for (String part : text.split("\\.")) if (part.length() > 0) l.add(part);
        return new DnsName(l, abs);
    }

    public static DnsName fromString(String text, DnsName origin) {
        DnsName n = parse(text);
        return n.absolute || origin == null ? n : concatenate(n, origin);
    }

    public static DnsName concatenate(DnsName prefix, DnsName suffix) {
        List<String> l = new ArrayList<String>(prefix.labels);
        l.addAll(suffix.labels);
        return new DnsName(l, suffix.absolute);
    }

    public boolean isAbsolute() { return absolute; }

    public void toWire(DnsOutput out, DnsCompression compression, boolean canonical) {
        for (int i = 0; i < labels.size(); i++) {
            DnsName rest = new DnsName(labels.subList(i, labels.size()), true);
            if (compression != null && !canonical) {
                int at = compression.get(rest);
                if (at >= 0) {
                    out.writeU16(0xc000 | at);
                    return;
                }
                compression.add(out.current(), rest);
            }
            String label = canonical ? labels.get(i).toLowerCase() : labels.get(i);
            byte[] b;
            try {
                b = label.getBytes("ISO-8859-1");
            } catch (java.io.UnsupportedEncodingException e) {
                b = label.getBytes();
            }
            out.writeU8(b.length);
            out.writeByteArray(b);
        }
        out.writeU8(0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String l : labels) sb.append(l).append('.');
        if (!absolute && sb.length() > 0) sb.setLength(sb.length() - 1);
        return sb.length() == 0 ? "." : sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DnsName && toString().equalsIgnoreCase(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().toLowerCase().hashCode();
    }
}
