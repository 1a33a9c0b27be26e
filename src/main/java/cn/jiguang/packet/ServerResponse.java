/*
 * Decodes a server response body: a signed 16-bit code, then a payload chosen by that code. For
 * code 0 it reads sequence, flag, info and extra, then a separate optional status byte. For 1012
 * it reads a message string and passes it to HostConfig.updateHosts. Parsing runs in the
 * constructor, and failed required reads set code to 10000.
 */
package cn.jiguang.packet;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.hosts.HostConfig;
import cn.jiguang.log.Logger2;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

public class ServerResponse {

	public int code;

	public int sequence;

	private int flag;

	private String info;

	public int extra;

	public int status;

	private String message;

	private ByteBuffer buffer;

	private final PacketHeader header;

	public ServerResponse(PacketHeader header, ByteBuffer buffer) {
		this.header = header;
		if (buffer != null) {
			this.buffer = buffer;
			parseBody();
		} else {
			Logger2.warn(NPStringFog.decode(""), "");
		}
	}

	private void parseBody() {
		try {
			this.code = buffer.getShort();
		} catch (Throwable ignore1) {
			this.code = 10000;
		}
		String tag = NPStringFog.decode("");
		if (this.code > 0) {
			Logger2.error(tag, NPStringFog.decode("") + code);
		}

		ByteBuffer buffer = this.buffer;
		// Stays -1 unless a code 0 body supplies the trailing status byte.
		this.status = -1;
		switch (code) {
			case 0:
				try {
					this.sequence = buffer.getInt();
					this.flag = buffer.getShort();
					this.info = PacketBuilder.readString(buffer);
					this.extra = buffer.getInt();
				} catch (Throwable ignore1) {
					this.code = 10000;
				}

				// Read in its own try so that a body ending before this byte only logs a warning
				// and does not mark the response as failed.
				try {
					this.status = buffer.get();
					Logger2.debug(tag, NPStringFog.decode("") + status);
				} catch (Throwable e) {
					Logger2.warn(tag, NPStringFog.decode("") + e);
				}

				break;
			case 1012:
				try {
					this.message = PacketBuilder.readString(buffer);
				} catch (Throwable ignore1) {
					this.code = 10000;
				}
				// Runs even when reading the message failed, in which case message is null.
				HostConfig.updateHosts(JCoreManager.getAppContext(null), this.message);
				break;
		}
	}

	@Override
	public String toString() {
		return NPStringFog.decode("") + code + NPStringFog.decode("") + sequence + NPStringFog.decode("") +
				flag + NPStringFog.decode("") + info + NPStringFog.decode("") + extra + NPStringFog.decode("") +
				status + NPStringFog.decode("") + message;
	}

}
