package cn.jiguang.dns;

import java.io.IOException;

/** A resource record: name, type, class, TTL and the type's data (SRV has its own class, others keep raw bytes). */
public class DnsRecord {
    protected DnsName name;
    protected int type;
    protected int dclass;
    protected long ttl;
    private byte[] raw;

    public static DnsRecord newRecord(DnsName name, int type, int dclass) {
        DnsRecord r = type == 33 ? new SrvRecord() : new DnsRecord();
        r.name = name;
        r.type = type;
        r.dclass = dclass;
        return r;
    }

    public DnsName getName() { return name; }
    public int getType() { return type; }
    public int getDClass() { return dclass; }
    public long getTTL() { return ttl; }

    public void readFrom(DnsInput in) throws IOException {
        raw = in.readByteArray(in.remaining());
    }

    public void writeTo(DnsOutput out, DnsCompression offsets, boolean canonicalize) {
        if (raw != null) out.writeByteArray(raw);
    }

    public String describe() {
        return raw == null ? "" : raw.length + " bytes";
    }

    /** Reads a record of a message section (questions have no TTL and data). */
    static DnsRecord fromWire(DnsInput in, boolean question) throws IOException {
        DnsName name = new DnsName(in);
        int type = in.readU16();
        int dclass = in.readU16();
        DnsRecord r = newRecord(name, type, dclass);
        if (question) return r;
        r.ttl = in.readU32();
        int len = in.readU16();
        DnsInput data = new DnsInput(in.readByteArray(len)) {
        };
        if (type == 33) {
            // SRV data may point back into the message for its target name
            int start = in.current() - len;
            in.jump(start);
            r.readFrom(in);
            in.jump(start + len);
        } else {
            r.readFrom(data);
        }
        return r;
    }

    void toWire(DnsOutput out, boolean question, DnsCompression compression) {
        name.toWire(out, compression, false);
        out.writeU16(type);
        out.writeU16(dclass);
        if (question) return;
        out.writeU32(ttl);
        DnsOutput data = new DnsOutput();
        writeTo(data, null, true);
        byte[] b = data.toByteArray();
        out.writeU16(b.length);
        out.writeByteArray(b);
    }

    @Override
    public String toString() {
        return name + " " + ttl + " " + dclass + " " + type + " " + describe();
    }
}
