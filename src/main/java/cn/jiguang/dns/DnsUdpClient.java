package cn.jiguang.dns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

/** Sends a DNS query over UDP and waits (until the end time, ms) for the answer with the same id. */
public class DnsUdpClient {
    public static byte[] sendAndReceive(SocketAddress local, SocketAddress remote, byte[] query, long endTime) throws IOException {
        DatagramSocket socket = local == null ? new DatagramSocket() : new DatagramSocket(local);
        try {
            socket.send(new DatagramPacket(query, query.length, remote));
            byte[] buf = new byte[65535];
            while (true) {
                long left = endTime - System.currentTimeMillis();
                if (left <= 0) throw new SocketTimeoutException("DNS query timed out");
                socket.setSoTimeout((int) left);
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                if (p.getLength() >= 2 && buf[0] == query[0] && buf[1] == query[1]) {
                    byte[] out = new byte[p.getLength()];
                    System.arraycopy(buf, 0, out, 0, out.length);
                    return out;
                }
            }
        } finally {
            socket.close();
        }
    }
}
