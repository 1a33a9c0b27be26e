package cn.net.solvono.sharetracesdk.util;

/** Two values handed back together, e.g. a signing block and its offset in the file. */
public class BufferOffsetPair<A, B> {
    public final A first;
    public final B second;

    public BufferOffsetPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
