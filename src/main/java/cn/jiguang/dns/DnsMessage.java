package cn.jiguang.dns;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/** A DNS message: header, question, answer, authority and additional sections. */
public class DnsMessage {
    private int id;
    private int flags;
    @SuppressWarnings("unchecked")
    private final List<DnsRecord>[] sections = new List[]{new ArrayList<DnsRecord>(), new ArrayList<DnsRecord>(),
            new ArrayList<DnsRecord>(), new ArrayList<DnsRecord>()};

    private DnsMessage() {
    }

    /** Parses a message from the wire. */
    public DnsMessage(byte[] wire) throws IOException {
        DnsInput in = new DnsInput(wire);
        id = in.readU16();
        flags = in.readU16();
        int[] counts = {in.readU16(), in.readU16(), in.readU16(), in.readU16()};
        for (int s = 0; s < 4; s++) {
            for (int i = 0; i < counts[s]; i++) sections[s].add(DnsRecord.fromWire(in, s == 0));
        }
    }

    /** A recursive query for one record. */
    public static DnsMessage newQuery(DnsRecord question) {
        DnsMessage m = new DnsMessage();
        m.id = new SecureRandom().nextInt(0xffff);
        m.flags = 0x0100;
        m.sections[0].add(question);
        return m;
    }

    public int getId() { return id; }

    public int getRcode() { return flags & 0xf; }

    public DnsRecord getQuestion() {
        return sections[0].isEmpty() ? null : sections[0].get(0);
    }

    /** The records of a section grouped into record sets. */
    public RecordSet[] getSection(int section) {
        List<RecordSet> sets = new ArrayList<RecordSet>();
        for (DnsRecord r : sections[section]) {
            RecordSet found = null;
            for (RecordSet set : sets) if (set.matches(r)) found = set;
            if (found != null) found.add(r);
            else sets.add(new RecordSet(r));
        }
        return sets.toArray(new RecordSet[0]);
    }

    public byte[] toWire(int maxLength) {
        DnsOutput out = new DnsOutput();
        out.writeU16(id);
        out.writeU16(flags);
        for (int s = 0; s < 4; s++) out.writeU16(sections[s].size());
        DnsCompression compression = new DnsCompression();
        for (int s = 0; s < 4; s++) for (DnsRecord r : sections[s]) r.toWire(out, s == 0, compression);
        byte[] b = out.toByteArray();
        if (b.length > maxLength) throw new IllegalStateException("DNS message too long");
        return b;
    }
}
