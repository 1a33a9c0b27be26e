package cn.jiguang.dns;

import java.io.IOException;

/** Reads a DNS message in wire format. */
public class DnsInput {
    private final byte[] data;
    private int pos;

    public DnsInput(byte[] data) {
        this.data = data;
    }

    public int current() { return pos; }

    public void jump(int index) throws IOException {
        if (index < 0 || index >= data.length) throw new IOException("bad DNS pointer");
        pos = index;
    }

    public int remaining() { return data.length - pos; }

    private void need(int n) throws IOException {
        if (pos + n > data.length) throw new IOException("truncated DNS message");
    }

    public int readU8() throws IOException {
        need(1);
        return data[pos++] & 0xff;
    }

    public int readU16() throws IOException {
        need(2);
        int v = ((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff);
        pos += 2;
        return v;
    }

    public long readU32() throws IOException {
        need(4);
        return ((long) readU16() << 16) | readU16();
    }

    public byte[] readByteArray(int n) throws IOException {
        need(n);
        byte[] out = new byte[n];
        System.arraycopy(data, pos, out, 0, n);
        pos += n;
        return out;
    }
}
