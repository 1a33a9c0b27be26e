/*
 * Turns the raw bytes of a received packet into a parsed header and a decrypted body, then hands
 * them to ActionDispatcher. unpack reads a 20-byte header through PacketHeader, takes the body
 * size from that header's length field, and picks the cipher from the header's algorithm byte.
 * When no key is supplied, it derives one with PacketBuilder.getAesKey. handleReceived records the
 * packet size per host:port for every packet and dispatches only when unpack returns a result.
 */
package cn.jiguang.packet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.device2.AesCipher;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.TrafficManager;
import cn.jiguang.ssl.PacketChannel;
import cn.jiguang.stats2.AnalyticsHelper;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

public class PacketHandler {

	/**
	 * Returns null when the input is under 20 bytes, when the header length is below 20, or when
	 * decryption throws.
	 */
	public static Pair<PacketHeader, ByteBuffer> unpack(Context context, byte[] bytes, String aesKey) {
		String tag = NPStringFog.decode("");
		if (bytes.length < 20) {
			Logger2.warnFile(tag, NPStringFog.decode(""));
			return null;
		}
		byte[] headBytes = new byte[20];
		System.arraycopy(bytes, 0, headBytes, 0, 20);
		PacketHeader header = new PacketHeader(false, headBytes);
		Logger2.debug(tag, NPStringFog.decode("") + header.toString());
		// Example: a length field of 0x8048 is masked to 72, leaving a 52-byte body. If the length
		// exceeds the bytes actually received, the copy below throws.
		int bodyLen = header.length - 20;
		if (bodyLen < 0) {
			Logger2.warnFile(tag, NPStringFog.decode(""));
			return null;
		}
		Logger2.verbose(tag, NPStringFog.decode("") + bodyLen);
		if (TextUtils.isEmpty(aesKey)) {
			aesKey = PacketBuilder.getAesKey(context);
		}
		ByteBuffer body = null;
		byte[] bodyBytes = new byte[bodyLen];
		System.arraycopy(bytes, 20, bodyBytes, 0, bodyLen);
		if (!TextUtils.isEmpty(aesKey)) {
			try {
				byte[] decrypted;
				if (header.algorithm == 2) {
					decrypted = new AesCipher().decrypt(bodyBytes, aesKey);
				} else {
					decrypted = CipherUtil.runCipher(bodyBytes, aesKey, aesKey.substring(0, 16), false);
				}
				body = ByteBuffer.wrap(decrypted);
			} catch (Exception e) {
				Logger2.debug(tag, NPStringFog.decode("") + e.getMessage());
				return null;
			}
		} else {
			// Reached only when even the derived key is empty, so the body is passed on
			// undecrypted.
			System.arraycopy(bytes, 20, bodyBytes, 0, bodyLen);
			body = ByteBuffer.wrap(bodyBytes);
		}
		return new Pair<PacketHeader, ByteBuffer>(header, body);
	}

	public static boolean handleReceived(PacketChannel channel, Context context, byte[] pkgBytes) {
		try {
			Pair<PacketHeader, ByteBuffer> entry = unpack(context, pkgBytes, NPStringFog.decode(""));
			String key = channel.host + NPStringFog.decode("") + channel.port;
			if (entry != null) {
				// The size is recorded under the host:port key whether or not unpacking worked.
				TrafficManager.getInstance().recordPending(key, NPStringFog.decode(""), pkgBytes.length);
				AnalyticsHelper.getLastSyncTime(context);
				ActionDispatcher.getInstance().dispatchMessage(context, entry.first, entry.second);
				return true;
			} else {
				TrafficManager.getInstance().recordPending(key, "", pkgBytes.length);
				return false;
			}
		} catch (Throwable throwable) {
			Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode("") + throwable.getMessage());
			return false;
		}
	}

}
