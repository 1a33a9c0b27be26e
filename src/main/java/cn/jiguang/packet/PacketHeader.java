/*
 * Parses the fixed header at the start of a received packet, reading big-endian fields in order.
 * With hasExtra false the reads consume exactly 20 bytes, and with hasExtra true they consume 24.
 * If a read fails, the exception is swallowed and the fields not yet read keep their defaults.
 */
package cn.jiguang.packet;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

public class PacketHeader {

	public int length;

	public int version;

	public int command;

	public byte algorithm;

	public int extra;

	public long serial;

	public long timestamp;

	private boolean hasExtra;

	public PacketHeader(boolean hasExtra, byte[] headBytes) {
		try {
			this.hasExtra = hasExtra;
			ByteBuffer buffer = ByteBuffer.wrap(headBytes);
			// The top bit is the encrypted flag set by PacketBuilder.packWithHeader, so masking it
			// off leaves a 15-bit length.
			this.length = buffer.getShort() & 0x7fff;
			this.version = buffer.get();
			this.command = buffer.get();
			this.algorithm = buffer.get();
			// Skips the byte at offset 5 and the int at offsets 6 to 9.
			buffer.get();
			buffer.getInt();
			// Only two bytes are read into the long, and the value is sign-extended.
			this.serial = buffer.getShort();
			if (hasExtra) {
				this.extra = buffer.getInt();
			}
			this.timestamp = buffer.getLong();
		} catch (Throwable ignore3) {

		}
	}

	@Override
	public String toString() {
		return NPStringFog.decode("") + length + NPStringFog.decode("") + version + NPStringFog.decode("") + command
				+ NPStringFog.decode("") + serial +
				(hasExtra ? NPStringFog.decode("") + extra : NPStringFog.decode("")) + NPStringFog.decode("") + timestamp;
	}
}
