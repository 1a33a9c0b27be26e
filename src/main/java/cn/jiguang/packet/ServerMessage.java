/*
 * Decodes a server reply body that starts after the header: a signed 16-bit code, then a payload
 * chosen by that code. Code 0 carries a timestamp, token and account; 1007 carries an alias; 1012
 * carries a URL that is handed to HostConfig.updateHosts. Parsing runs in the constructor, and
 * read failures set code to 10000 instead of throwing.
 */
package cn.jiguang.packet;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.hosts.HostConfig;
import cn.jiguang.log.Logger2;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

public class ServerMessage {

	public int code;

	public long timestamp;

	public String token;

	public String account;

	public String detail;

	private String alias;

	private String url;

	private ByteBuffer buffer;

	private final PacketHeader header;

	public ServerMessage(PacketHeader header, ByteBuffer buffer) {
		this.header = header;
		if (buffer != null) {
			this.buffer = buffer;
			parseBody();
		} else {
			// With no buffer nothing is parsed, so every field keeps its default value.
			Logger2.warn(NPStringFog.decode(""), "");
		}
	}

	private void parseBody() {
		try {
			// Reads from the buffer's current position and advances it, so the payload reads below
			// continue right after the code.
			this.code = buffer.getShort();
		} catch (Throwable ignore1) {
			this.code = 10000;
		}
		// Positive codes are logged but still go through the switch. Any code other than 0, 1007
		// and 1012 leaves the payload unread.
		if (this.code > 0) {
			Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + this.code);
		}

		ByteBuffer buffer = this.buffer;
		switch (code) {
			case 0:
				try {
					this.timestamp = buffer.getLong();
					this.token = PacketBuilder.readString(buffer);
					this.account = PacketBuilder.readString(buffer);
				} catch (Throwable ignore1) {
					this.code = 10000;
				}
				break;
			case 1007:
				try {
					this.alias = PacketBuilder.readString(buffer);
				} catch (Throwable ignore1) {
					this.code = 10000;
				}
				break;
			case 1012:
				try {
					this.url = PacketBuilder.readString(buffer);
				} catch (Throwable ignore1) {
					this.code = 10000;
				}
				// Runs even when reading the URL failed, in which case url is null.
				HostConfig.updateHosts(JCoreManager.getAppContext(null), this.url);
				break;
		}
	}

	@Override
	public String toString() {
		return NPStringFog.decode("") + code + NPStringFog.decode("") + timestamp + NPStringFog.decode("") +
				token + NPStringFog.decode("") + account + NPStringFog.decode("") + detail + NPStringFog.decode("") + url;
	}

}
