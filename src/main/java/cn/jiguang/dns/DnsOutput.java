package cn.jiguang.dns;

import java.io.ByteArrayOutputStream;

/** Writes a DNS message in wire format. */
public class DnsOutput {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public int current() { return out.size(); }

    public void writeU8(int v) { out.write(v & 0xff); }

    public void writeU16(int v) {
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }

    public void writeU32(long v) {
        writeU16((int) (v >>> 16));
        writeU16((int) v);
    }

    public void writeByteArray(byte[] b) { out.write(b, 0, b.length); }

    public byte[] toByteArray() { return out.toByteArray(); }
}
