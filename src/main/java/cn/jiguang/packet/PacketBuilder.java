/*
 * Assembles the binary packets sent over a TCP connection and holds the key logic shared with the
 * receive path. The simple, login, report and data builders write a zero length placeholder, a
 * version byte and a command byte, then fields in a fixed order through ByteWriter, and patch the
 * real length into offset 0 last. buildDataPacket also passes its packet through packWithHeader,
 * which encrypts everything after a 24-byte header with a key from getAesKey. The lazily created
 * random sessionId is shared by randomSessionId, getAesKey and buildReportPacket. readString
 * decodes the length-prefixed strings that the server reply parsers read.
 */
package cn.jiguang.packet;

import android.content.Context;

import cn.jiguang.devicedata.ByteWriter;
import cn.jiguang.device2.AesCipher;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import obfuse.NPStringFog;

public class PacketBuilder {

	/**
	 * Created on the first randomSessionId call and kept for the life of the class, so every later
	 * caller gets the same value.
	 */
	private static Integer sessionId;

	public static int randomSessionId() {
		if (sessionId == null) {
			sessionId = Math.abs(new SecureRandom().nextInt());
		}
		return sessionId;
	}

	/**
	 * The key is a hash of the last sync time when that is positive, otherwise a hash of the
	 * process-wide random session id. PacketHandler.unpack calls this method when it is given no
	 * key, so both directions derive the key from the same inputs.
	 */
	public static String getAesKey(Context context) {
		long firstLaunch = AnalyticsHelper.getLastSyncTime(context);
		if (firstLaunch > 0) {
			return CipherUtil.hashNumber(firstLaunch);
		} else {
			return CipherUtil.hashNumber(randomSessionId());
		}
	}

	/**
	 * Reads a signed 16-bit length, then exactly that many bytes, and leaves the buffer after the
	 * string. A negative length or too few remaining bytes throws here, outside the try, so the
	 * exception reaches the caller. Only a failure while decoding the bytes returns null.
	 */
	public static String readString(ByteBuffer body) {
		short len = body.getShort();
		byte[] strBytes = new byte[len];
		body.get(strBytes);
		try {
			return new String(strBytes, NPStringFog.decode(""));
		} catch (Throwable ignore2) {
			return null;
		}
	}

	public static byte[] buildSimplePacket(long client_id, int status, long timestamp, short probe_code, int extra_code) {
		ByteWriter writer = new ByteWriter(20 * 1024);
		writer.writeShort(0);
		writer.writeByte(6);
		writer.writeByte(2);
		writer.writeLong(client_id);
		writer.writeInt(status);
		writer.writeLong(timestamp);
		writer.writeInt(probe_code);
		writer.writeByte(extra_code);
		// Overwrites the placeholder written first with the finished size, so this must stay the
		// last write.
		writer.putShort(writer.length(), 0);
		return writer.toByteArray();
	}

	/**
	 * The wire order differs from the parameter order: app_key, channel, imei follows the
	 * parameters' app_key, imei, channel. Keep the write order when editing.
	 */
	public static byte[] buildLoginPacket(long client_id, long build_id, String app_key, String imei, String channel,
										  long timestamp, byte platform, int sdk_version, String brand, String model,
										  String os_version, String app_package, int access_name) {
		ByteWriter writer = new ByteWriter(20 * 1024);
		writer.writeShort(0);
		writer.writeByte(24);
		writer.writeByte(1);
		writer.writeLong(client_id);
		writer.writeInt(0L);
		writer.writeLong(build_id);
		writer.writeByte(97);
		writer.writeByte(0);
		writer.writeShort(0);
		writer.writeString(app_key);
		writer.writeString(channel);
		writer.writeString(imei);
		writer.writeByte(0);
		writer.writeInt(timestamp);
		writer.writeByte(platform);
		writer.writeByte(sdk_version);
		writer.writeString(brand);
		writer.writeString(model);
		writer.writeString(os_version);
		writer.writeString(app_package);
		writer.writeByte(access_name);
		writer.putShort(writer.length(), 0);
		return writer.toByteArray();
	}

	public static byte[] buildReportPacket(long client_id, String business, String subbus, String mac, String phone,
										   long timestamp, String report_json) {
		// Fills the 4-byte slot after client_id that the login packet leaves as zero.
		int sessionId = randomSessionId();

		ByteWriter writer = new ByteWriter(20 * 1024);
		writer.writeShort(0);
		writer.writeByte(29);
		writer.writeByte(0);
		writer.writeLong(client_id);
		writer.writeInt(sessionId);
		writer.writeLong(0L);
		writer.writeString(business);
		writer.writeString(subbus);
		writer.writeString(mac);
		writer.writeByte(0);
		writer.writeString(phone);
		writer.writeInt(timestamp);
		writer.writeString(report_json);
		writer.putShort(writer.length(), 0);
		return writer.toByteArray();
	}

	/**
	 * tcpVersion is written before opcode even though the parameters list them the other way
	 * round. A clientId of 0 is replaced by the last sync time. The fields before data make up the
	 * 24-byte header that packWithHeader leaves in plain form.
	 */
	public static byte[] buildDataPacket(Context appContext, int opcode, int tcpVersion, long sessionId,
										 byte[] data, long clientId) {
		ByteWriter writer = new ByteWriter(20 * 1024);
		writer.writeShort(0);
		writer.writeByte(tcpVersion);
		writer.writeByte(opcode);
		writer.writeLong(sessionId);
		writer.writeInt(JConstants.tcpSessionId);
		writer.writeLong(clientId == 0 ? AnalyticsHelper.getLastSyncTime(appContext) : clientId);
		writer.writeBytes(data);
		writer.putShort(writer.length(), 0);
		// The length patched above covers the plain packet; packWithHeader rewrites it for the
		// encrypted size.
		return packWithHeader(appContext, writer.toByteArray());
	}

	/**
	 * Null or empty input is returned unchanged. Input shorter than 24 bytes gives a negative
	 * bodyLen, and the array allocation throws outside the try.
	 */
	public static byte[] packWithHeader(Context context, byte[] messageString) {
		if (messageString == null || messageString.length == 0) {
			return messageString;
		}

		int bodyLen = messageString.length - 24;
		byte[] header = new byte[24];
		byte[] body = new byte[bodyLen];
		System.arraycopy(messageString, 0, header, 0, 24);
		System.arraycopy(messageString, 24, body, 0, bodyLen);
		String keyIv = getAesKey(context);
		try {
			byte tcpAlgorithm = JConstants.tcpAlgorithm;
			byte[] bodyBytes = null;
			// Algorithm 2 uses AesCipher with the whole key. Any other value uses
			// CipherUtil.runCipher, with the key's first 16 characters as the IV.
			if (tcpAlgorithm == 2) {
				bodyBytes = new AesCipher().encrypt(body, keyIv);
			} else {
				bodyBytes = CipherUtil.runCipher(body, keyIv, keyIv.substring(0, 16), true);
			}
			int newLen = 24 + bodyBytes.length;
			byte[] finalPacket = new byte[newLen];
			System.arraycopy(header, 0, finalPacket, 0, 24);
			System.arraycopy(bodyBytes, 0, finalPacket, 24, bodyBytes.length);
			// Rewrite the length with the high bit set and store the algorithm in the header
			finalPacket[0] = (byte) ((newLen >>> 8) & 0xFF);
			finalPacket[1] = (byte) ((newLen) & 0xFF);
			// Example: a 48-byte encrypted body gives newLen 72, so bytes 0 and 1 become 0x00 and
			// 0x48, and then 0x80 and 0x48. PacketHeader masks the flag off with 0x7fff.
			finalPacket[0] = (byte) (finalPacket[0] | 0x80);
			// Offset 4 is the first byte of the session id long. It now carries the algorithm,
			// which PacketHeader reads from the same offset.
			finalPacket[4] = tcpAlgorithm;
			return finalPacket;
		} catch (Exception e) {
			String tag = NPStringFog.decode("");
			Logger2.warn(tag, NPStringFog.decode("") + e);
			Logger2.warnFile(tag, NPStringFog.decode(""));
			return null;
		}
	}

	/**
	 * Unlike the other builders, this writes no length, version or command prefix: only event,
	 * code and the string.
	 */
	public static byte[] buildAckPacket(short event, short code, String msg) {
		ByteWriter writer = new ByteWriter(20 * 1024);
		writer.writeShort(event);
		writer.writeShort(code);
		writer.writeString(msg);
		return writer.toByteArray();
	}

}
