package cn.jiguang.ssl;

import cn.jiguang.dispatch.ActionException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * Base of the TCP channels (plain and TLS): connection state and the receive buffer that collects bytes until
 * a whole frame (u16 length, high bit = encrypted flag) is there.
 */
public abstract class PacketChannel {
    public String host;
    public int port;
    public int timeout;
    public int type;
    public int channelType;
    public long sessionTime;
    public String sessionId;

    protected SocketChannel socketChannel;
    protected Selector selector;
    protected volatile boolean running;
    protected ByteBuffer outBuffer = ByteBuffer.allocate(1024 * 1024);
    protected int expectedBytes;
    protected int receivedBytes;
    protected int minLength;
    protected int restSize;
    protected String remoteHost;
    protected int remotePort;

    public synchronized int connect(String host, int port) {
        this.host = host;
        this.port = port;
        this.remoteHost = host;
        this.remotePort = port;
        this.running = true;
        this.sessionTime = System.currentTimeMillis();
        ((Buffer) outBuffer).clear();
        receivedBytes = 0;
        restSize = 0;
        return 0;
    }

    public abstract int send(byte[] bytes);

    public abstract ByteBuffer receive(int timeout) throws ActionException;

    public ByteBuffer receive() throws ActionException {
        return receive(0);
    }

    /** Blocks until the next whole frame is there. */
    public ByteBuffer read() throws ActionException {
        return receive(0);
    }

    public boolean isReady() {
        return running && socketChannel != null && socketChannel.isConnected();
    }

    public void close() {
        running = false;
    }

    /** Length of the first whole frame in the buffer, or 0 when it isn't complete yet. */
    public int available() {
        int have = outBuffer.position();
        if (have < 2) return 0;
        int len = ((outBuffer.get(0) & 0x7f) << 8) | (outBuffer.get(1) & 0xff);
        if (len <= 0 || have < len) return 0;
        return len;
    }

    /** Takes the first {@code length} bytes out of the buffer as one frame. */
    public ByteBuffer takeBuffer(int length) {
        int have = outBuffer.position();
        if (length <= 0 || have < length) return null;
        byte[] frame = new byte[length];
        ((Buffer) outBuffer).flip();
        outBuffer.get(frame);
        outBuffer.compact();
        receivedBytes -= length;
        restSize = Math.max(0, restSize - length);
        return ByteBuffer.wrap(frame);
    }

    public ByteBuffer readBuffer(int length) {
        return takeBuffer(length);
    }
}
