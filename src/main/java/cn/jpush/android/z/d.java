/*
 * A growable big-endian byte writer: each write first ensures capacity through c(int), then stores
 * bytes at the cursor and advances it, and a() copies out only what has been written. Strings and
 * byte arrays are written as a 2-byte length followed by the raw bytes. The range check only logs,
 * so a value out of range is still written, truncated.
 */
package cn.jpush.android.z;

import cn.jpush.android.helper.Logger;

import java.math.BigInteger;

import obfuse.NPStringFog;

public class d {
    private static final BigInteger d = BigInteger.ONE.shiftLeft(64);
    private byte[] a;
    /**
     * Write cursor: the number of bytes written so far, which is also the index of the next free
     * slot.
     */
    private int b_3;
    private int c;

    public d() {
        this(32);
    }

    public d(int size) {
        this.a = new byte[size];
        this.b_3 = 0;
        this.c = -1;
    }

    /**
     * The upper bound is inclusive, so 256 with 8 bits passes without a warning and is written as
     * 0.
     */
    private void a(long value, int bits) {
        long limit = 1L << bits;
        if (value < 0L || value > limit) {
            Logger.w(NPStringFog.decode(""), value + NPStringFog.decode("") + bits + NPStringFog.decode("") + limit);
        }

    }

    /**
     * Grows to double the length, or to exactly cursor plus needed when doubling is too small; for
     * example, length 128, cursor 120 and 300 needed gives 420, not 256. Only the written prefix
     * is copied.
     */
    private void c(int needed) {
        byte[] buffer = this.a;
        int length = buffer.length;
        if (length - this.b_3 < needed) {
            int newLength = length * 2;
            int pos = this.b_3;
            if (newLength < pos + needed) {
                newLength = pos + needed;
            }

            byte[] grown = new byte[newLength];
            System.arraycopy(buffer, 0, grown, 0, this.b_3);
            this.a = grown;
        }

    }

    public void a(int value) {
        this.a((long)value, 8);
        this.c(1);
        byte[] buffer = this.a;
        int pos = this.b_3;
        this.b_3 = pos + 1;
        // Only the low 8 bits are kept, so -1 is stored as 0xFF after a logged warning.
        buffer[pos] = (byte)(value & 255);
    }

    /**
     * Writes eight bytes, most significant first, with no range check, since every long fits.
     */
    public void a(long value) {
        this.c(8);
        byte[] buffer = this.a;
        int pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)((int)(value >>> 56 & 255L));
        buffer = this.a;
        pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)((int)(value >>> 48 & 255L));
        buffer = this.a;
        pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)((int)(value >>> 40 & 255L));
        buffer = this.a;
        pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)((int)(value >>> 32 & 255L));
        buffer = this.a;
        pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)((int)(value >>> 24 & 255L));
        buffer = this.a;
        pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)((int)(value >>> 16 & 255L));
        buffer = this.a;
        pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)((int)(value >>> 8 & 255L));
        buffer = this.a;
        pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)((int)(value & 255L));
    }

    public void a(String text) {
        byte[] bytes = b.b(text);
        this.b(bytes.length);
        this.a(bytes, 0, bytes.length);
    }

    public void a(byte[] bytes) {
        // The prefix is 16 bits, so arrays longer than 65535 bytes get a truncated length while
        // every byte is still appended; a length of 65536 even writes prefix 0 without a warning.
        this.b(bytes.length);
        this.a(bytes, 0, bytes.length);
    }

    public void a(byte[] source, int offset, int count) {
        this.c(count);
        System.arraycopy(source, offset, this.a, this.b_3, count);
        this.b_3 += count;
    }

    /**
     * Returns a copy trimmed to the cursor, so the writer can keep being used afterwards.
     */
    public byte[] a() {
        byte[] result = new byte[this.b_3];
        System.arraycopy(this.a, 0, result, 0, this.b_3);
        return result;
    }

    public void b(int value) {
        this.a((long)value, 16);
        this.c(2);
        byte[] buffer = this.a;
        int pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)(value >>> 8 & 255);
        buffer = this.a;
        pos = this.b_3;
        this.b_3 = pos + 1;
        buffer[pos] = (byte)(value & 255);
    }

}
