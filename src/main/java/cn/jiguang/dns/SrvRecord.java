/*
 * Holds the data of one SRV record: priority, weight and port as unsigned 16-bit values, followed
 * by the target name. readFrom and writeTo use the same field order, and queryDns reads the port
 * and the target from each answer record.
 */
package cn.jiguang.dns;

import java.io.IOException;

import obfuse.NPStringFog;

/**
 * Represent an SRV record
 *
 */
public class SrvRecord extends DnsRecord {

  private int priority;
  private int weight;
  private int port;
  private DnsName target;

  @Override
  public void readFrom(DnsInput in) throws IOException {
    // The order must match the wire layout: priority, weight, port and then the target name. A
    // different order would misread every field that follows.
    priority = in.readU16();
    weight = in.readU16();
    port = in.readU16();
    target = new DnsName(in);
  }

  @Override
  public void writeTo(DnsOutput out, DnsCompression offsets, boolean canonicalize) {
    out.writeU16(priority);
    out.writeU16(weight);
    out.writeU16(port);
    // The target is written with null passed in place of the offsets table.
    target.toWire(out, null, canonicalize);
  }

  @Override
  public String describe() {
    StringBuffer buf = new StringBuffer();

    buf.append(priority + NPStringFog.decode(""));
    buf.append(weight + NPStringFog.decode(""));
    buf.append(port + NPStringFog.decode(""));
    buf.append(target);
    return buf.toString();
  }

  public int getPort() {
    return port;
  }

  public DnsName getTarget() {
    return target;
  }
}
