package cn.jiguang.dns;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The records of one name, type and class in a message section. */
public class RecordSet {
    private final List<DnsRecord> records = new ArrayList<DnsRecord>();

    RecordSet(DnsRecord first) {
        records.add(first);
    }

    boolean matches(DnsRecord r) {
        DnsRecord f = records.get(0);
        return f.getType() == r.getType() && f.getDClass() == r.getDClass() && f.getName().equals(r.getName());
    }

    void add(DnsRecord r) { records.add(r); }

    public int getType() { return records.get(0).getType(); }
    public int getDClass() { return records.get(0).getDClass(); }
    public DnsName getName() { return records.get(0).getName(); }

    public Iterator<DnsRecord> records() {
        return records.iterator();
    }
}
