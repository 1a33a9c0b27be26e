/*
 * Builds a big-endian byte sequence in a growable array. The write methods append at position and
 * grow the array on demand, the put methods overwrite bytes already written, and toByteArray
 * copies out only the written part. Every integer writer except writeLong runs checkRange first,
 * which only logs.
 */
package cn.jiguang.devicedata;

import cn.jiguang.device2.StringUtil2;
import cn.jiguang.log.Logger2;

import java.math.BigInteger;

import obfuse.NPStringFog;

/**
 * 二进制写入工具
 */
public class ByteWriter {

    /** 内部字节缓冲区 */
    private byte[] buffer;

    /** 当前写入位置（相对于缓冲区起始） */
    private int position;

    /** 标记位置 */
    private int mark;

    /** 默认缓冲区大小 */
    private static final int DEFAULT_SIZE = 32;
    private static final BigInteger twoTo64 = BigInteger.ONE.shiftLeft(64);

    /**
     * Logs a warning when value is negative or above 1 << byteCount (for a byte, 1 << 8 = 256). It
     * never throws, so the caller still stores the masked low bytes.
     */
    private void checkRange(long value, int byteCount) {
        long maxAllowed = 1L << byteCount;
        if (value < 0L || value > maxAllowed) {
            Logger2.warn(NPStringFog.decode(""), value + NPStringFog.decode("") + byteCount + NPStringFog.decode("") + maxAllowed);
        }
    }

    /**
     * Grows to double the current length, or to exactly position + additional when doubling is too
     * small. For example, length 32, position 30 and additional 8 need 38, so 64 is allocated,
     * while a zero-length buffer goes straight to position + additional. Only the first position
     * bytes are copied.
     */
    private void ensureCapacity(int additional) {
        byte[] data = this.buffer;
        if (data.length - position < additional) {
            int had = data.length;
            int need = had * 2;
            if (need < position + additional) {
                need = position + additional;
            }
            byte[] grown = new byte[need];
            System.arraycopy(data, 0, grown, 0, position);
            this.buffer = grown;
        }
    }

    public ByteWriter() {
        this(DEFAULT_SIZE);
    }

    public ByteWriter(int initialCapacity) {
        this.buffer = new byte[initialCapacity];
        this.position = 0;
        this.mark = -1;
    }

    public int length() {
        return position;
    }

    public void writeByte(int value) {
        checkRange(value, 8);
        ensureCapacity(1);
        buffer[position++] = (byte) (value & 0xFF);
    }

    /**
     * Overwrites one earlier byte without moving position. offset must be below position, so it
     * can only patch space already written.
     */
    public void putByte(int value, int offset) {
        checkRange(value, 8);
        if (offset > position - 1) {
            throw new IllegalArgumentException(NPStringFog.decode(""));
        }
        buffer[offset] = (byte) (value & 0xFF);
    }

    /**
     * Takes a long so unsigned 32-bit values fit, and stores the four low bytes high first:
     * 0x01020304 becomes 01 02 03 04.
     */
    public void writeInt(long value) {
        checkRange(value, 32);
        ensureCapacity(4);
        buffer[position++] = (byte) ((value >>> 24) & 0xFF);
        buffer[position++] = (byte) ((value >>> 16) & 0xFF);
        buffer[position++] = (byte) ((value >>> 8) & 0xFF);
        buffer[position++] = (byte) (value & 0xFF);
    }

    /**
     * Writes a two-byte length prefix, then the bytes from StringUtil2.toBytes. The prefix counts
     * bytes, not characters.
     */
    public void writeString(String str) {
        byte[] bytes = StringUtil2.toBytes(str);
        writeShort(bytes.length);
        writeBytes(bytes, 0, bytes.length);
    }

    public void writeBytes(byte[] bytes) {
        writeBytes(bytes, 0, bytes.length);
    }

    public void writeBytes(byte[] data, int offset, int length) {
        ensureCapacity(length);
        System.arraycopy(data, offset, buffer, position, length);
        position += length;
    }

    public void writeShort(int value) {
        checkRange(value, 16);
        ensureCapacity(2);
        buffer[position++] = (byte) ((value >>> 8) & 0xFF);
        buffer[position++] = (byte) (value & 0xFF);
    }

    /**
     * offset + 1 must be below position, so both bytes land in written space; position does not
     * change.
     */
    public void putShort(int value, int offset) {
        checkRange(value, 16);
        if (offset > position - 2) {
            throw new IllegalArgumentException(NPStringFog.decode(""));
        }
        buffer[offset]     = (byte) ((value >>> 8) & 0xFF);
        buffer[offset + 1] = (byte) (value & 0xFF);
    }

    /**
     * Stores all 64 bits high byte first with no range check, so negative values are written in
     * two's complement.
     */
    public void writeLong(long value) {
        ensureCapacity(8);
        buffer[position++] = (byte) ((value >>> 56) & 0xFF);
        buffer[position++] = (byte) ((value >>> 48) & 0xFF);
        buffer[position++] = (byte) ((value >>> 40) & 0xFF);
        buffer[position++] = (byte) ((value >>> 32) & 0xFF);
        buffer[position++] = (byte) ((value >>> 24) & 0xFF);
        buffer[position++] = (byte) ((value >>> 16) & 0xFF);
        buffer[position++] = (byte) ((value >>> 8) & 0xFF);
        buffer[position++] = (byte) (value & 0xFF);
    }

    /**
     * Copies only the written bytes, so spare capacity never appears in the result and later
     * writes do not change the returned array.
     */
    public byte[] toByteArray() {
        byte[] result = new byte[position];
        System.arraycopy(buffer, 0, result, 0, position);
        return result;
    }
}
