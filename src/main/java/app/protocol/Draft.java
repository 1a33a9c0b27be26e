/*
 * Abstract base for a WebSocket protocol draft. Subclasses supply handshake acceptance,
 * post-processing, frame encoding and decoding, copying and reset. The base class writes
 * handshakes into ByteBuffers and parses them back line by line, checks header fields and builds
 * data frames for fragmented messages. Two fields carry state between calls: role selects which
 * side's handshake readHandshake expects, and dataType remembers the opcode of an unfinished
 * fragmented message across translateFrame calls.
 */
package app.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import obfuse.NPStringFog;

import org.java_websocket.util.Charsetfunctions;

import org.java_websocket.framing.BinaryFrame;
import org.java_websocket.framing.ContinuousFrame;
import org.java_websocket.framing.DataFrame;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.TextFrame;

import org.java_websocket.WebSocketImpl;

import org.java_websocket.exceptions.IncompleteHandshakeException;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidHandshakeException;

import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ClientHandshakeBuilder;
import org.java_websocket.handshake.HandshakeImpl1Client;
import org.java_websocket.handshake.HandshakeBuilder;
import org.java_websocket.handshake.HandshakeBuilder;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.handshake.HandshakeImpl1Server;

import org.java_websocket.enums.CloseHandshakeType;
import org.java_websocket.enums.Opcode;
import org.java_websocket.enums.HandshakeState;
import org.java_websocket.enums.Role;

public abstract class Draft {
	/**
	 * Set through setRole; readHandshake parses a server response when this is CLIENT and a client
	 * request otherwise, including while it is still null.
	 */
	public Role role = null;
	/**
	 * Opcode of the message whose final fragment has not yet been produced, or null when no
	 * message is open.
	 */
	public Opcode dataType = null;

	public Draft() {
	}

	public abstract HandshakeState acceptHandshakeAsServer(ClientHandshake clienthandshake,
			ServerHandshake serverhandshake) throws InvalidHandshakeException;

	public abstract HandshakeState acceptHandshakeAsClient( ClientHandshake request, ServerHandshake response) throws InvalidHandshakeException;

	/**
	 * True only when one header field equals a fixed value, ignoring case, and another field,
	 * lowercased with the English locale, contains a fixed token.
	 */
	public boolean isWebSocketUpgrade(HandshakeBuilder handshake){
		return handshake.getFieldValue(NPStringFog.decode("")).equalsIgnoreCase(NPStringFog.decode("")) && handshake.getFieldValue(NPStringFog.decode("")).toLowerCase(Locale.ENGLISH).contains(NPStringFog.decode(""));
		}

	/**
	 * 1002 is the WebSocket protocol-error close code, so a negative length is reported as a
	 * protocol violation.
	 */
	public int requireNonNegative(int length) throws InvalidDataException {
		if (length < 0) {
			throw new InvalidDataException(1002, NPStringFog.decode(""));
		}
		return length;
	}

	public abstract CloseHandshakeType getCloseHandshakeType();

	public abstract HandshakeBuilder postProcessHandshakeResponseAsServer(ClientHandshake request, ServerHandshakeBuilder response) throws InvalidHandshakeException;

	public abstract void processFrame(WebSocketImpl webSocketImpl, Framedata frame) throws InvalidDataException;

	/**
	 * Returns the trimmed header value as an int, or -1 when the field is empty or not a valid
	 * integer; for example " 13 " gives 13 and "x" gives -1.
	 */
	public int getVersion(HandshakeBuilder handshake){
		String vers = handshake.getFieldValue(NPStringFog.decode(""));
		if (vers.length() > 0) {
			int v;
			try {
				v = new Integer(vers.trim());
				return v;
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return -1;
	}

	public abstract void reset();

	public void setRole(Role role) {
		this.role = role;
	}

	/**
	 * Wraps one payload as a single data frame, continuing the open message when there is one.
	 */
	public List<Framedata> translateFrame(Opcode opcode, ByteBuffer buffer,
			boolean fin) {
		// Only data opcodes are accepted; control frames cannot be fragmented through this path.
		if (opcode != Opcode.BINARY && opcode != Opcode.TEXT) {
			throw new IllegalArgumentException(NPStringFog.decode(""));
		}

		// A message already in progress is continued; otherwise a new frame of the given type starts it
		DataFrame curointer;
		// While a message is open, every later fragment becomes a continuation frame, whatever
		// opcode the caller passes.
		if (dataType != null) {
			curointer = new ContinuousFrame();
		} else {
			dataType = opcode;
			if (opcode == Opcode.BINARY) {
				curointer = new BinaryFrame();
			} else if (opcode == Opcode.TEXT) {
				curointer = new TextFrame();
			} else {
				curointer = null;
			}
		}
		curointer.setPayload(buffer);
		curointer.setFin(fin);
		// A payload the frame rejects is rethrown unchecked, so callers do not have to declare
		// InvalidDataException.
		try {
			curointer.isValid();
		} catch ( InvalidDataException e ) {
			throw new IllegalArgumentException(e);
		}
		// Example: TEXT with fin false gives a TextFrame and leaves dataType TEXT; the next call
		// with fin true gives a ContinuousFrame and clears dataType, so the call after that starts
		// a new message.
		if (fin) {
			dataType = null;
		} else {
			dataType = opcode;
		}
		return Collections.singletonList(curointer);
	}

	public abstract List<Framedata> createBinaryFrames(ByteBuffer binary, boolean mask);

	public abstract List<Framedata> createTextFrames(String text, boolean mask);

	public abstract ByteBuffer createBuffer( Framedata frame );

	public abstract Draft copy();

	public abstract List<Framedata> decodeFrames(ByteBuffer buffer) throws InvalidDataException;

	/**
	 * Writes the header block followed by the handshake content.
	 */
	public List<ByteBuffer> createHandshake(HandshakeBuilder handshakedata) {
		return createHandshakeWithContent(handshakedata, true);
	}

	/**
	 * The role argument is ignored; the handshake's own type decides what is written.
	 */
	@Deprecated
	public List<ByteBuffer> createHandshake(HandshakeBuilder handshakedata, Role ownrole) {
		return createHandshake(handshakedata);
	}

	@Deprecated
	public List<ByteBuffer> createHandshakeWithContent(HandshakeBuilder handshakedata, Role ownrole, boolean withcontent) {
		return createHandshakeWithContent(handshakedata, withcontent);
	}

	public abstract ClientHandshakeBuilder postProcessHandshakeRequestAsClient( ClientHandshakeBuilder request) throws InvalidHandshakeException;

	public Role getRole() {
		return role;
	}

	/**
	 * Writes the first line and all header fields of the handshake, optionally followed by its content.
	 */
	public List<ByteBuffer> createHandshakeWithContent(HandshakeBuilder handshakedata, boolean withcontent) {
		// Builds the text part: a first line, one line per header field, then a blank line.
		StringBuilder bui = new StringBuilder(100);
		// A client handshake starts with its resource descriptor and a server handshake with its
		// status message; any other HandshakeBuilder is rejected.
		if (handshakedata instanceof ClientHandshake) {
			bui.append(NPStringFog.decode(""));
			bui.append(((ClientHandshake) handshakedata).getResourceDescriptor());
			bui.append(NPStringFog.decode(""));
		} else if (handshakedata instanceof ServerHandshake) {
			bui.append(NPStringFog.decode(""));
			bui.append(((ServerHandshake) handshakedata).getHttpStatusMessage());
		} else {
			throw new IllegalArgumentException(NPStringFog.decode(""));
		}
		String lineEnd = NPStringFog.decode("");
		bui.append(lineEnd);
		Iterator<String> it = handshakedata.iterateHttpFields();
		while (it.hasNext()) {
			String fieldname = it.next();
			String fieldvalue = handshakedata.getFieldValue(fieldname);
			bui.append(fieldname);
			bui.append(NPStringFog.decode(""));
			bui.append(fieldvalue);
			bui.append(lineEnd);
		}
		// The extra line end produces the empty line that ends the header block, and the ASCII
		// bytes are what go on the wire.
		byte[] httpheader = Charsetfunctions.asciiBytes(bui.append(lineEnd).toString());

		// When content is omitted or null, only the header bytes are written.
		byte[] content = withcontent ? handshakedata.getContent() : null;
		// The buffer is sized exactly; for example 40 header bytes plus 16 content bytes allocate
		// 56. The later flip sets the limit to the bytes written and the position to 0 so the
		// caller can read the whole handshake.
		ByteBuffer bytebuffer = ByteBuffer.allocate((content == null ? 0 : content.length) + httpheader.length);
		bytebuffer.put(httpheader);
		if (content != null) {
			bytebuffer.put(content);
		}
		((Buffer) bytebuffer).flip();
		return Collections.singletonList(bytebuffer);
	}

	/**
	 * Returns null when no complete CR LF terminated line is available.
	 */
	public static String readLine(ByteBuffer buf) {
		ByteBuffer sbuf = readLineBytes(buf);
		return sbuf == null ? null :  Charsetfunctions.stringAscii(sbuf.array(), 0, sbuf.limit());
	}

	/**
	 * Copies bytes into a buffer as large as the remaining input until CR LF is seen; the returned
	 * buffer's limit excludes the two terminator bytes. For example, "ab\r\ncd" returns "ab" and
	 * leaves the input at "cd". The Buffer casts make the calls bind to Buffer's methods, which
	 * keeps the class usable on runtimes where ByteBuffer does not override them.
	 */
	public static ByteBuffer readLineBytes(ByteBuffer buf) {
		ByteBuffer sbuf = ByteBuffer.allocate(buf.remaining());
		byte prev;
		// The starting value is not CR, so a lone LF as the first byte cannot end a line.
		byte cur = '0';
		while (buf.hasRemaining()) {
			prev = cur;
			cur = buf.get();
			sbuf.put(cur);
			if (prev == '\r' && cur == '\n') {
				((Buffer) sbuf).limit(sbuf.position() - 2);
				((Buffer) sbuf).position(0);
				return sbuf;
			}
		}
		// Did not find the line ending. Go back to start and return null
		((Buffer) buf).position(buf.position() - sbuf.position());
		// The input position has already been moved back by the count of copied bytes, so a later
		// call with more data rereads the partial line.
		return null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	/**
	 * Reads the first line and the header lines up to the empty line. Lines already consumed stay
	 * consumed if an exception is thrown.
	 */
	public static HandshakeBuilder parseHandshake(ByteBuffer buf, Role role)  throws InvalidHandshakeException {
		String line = readLine(buf);
		if (line == null) {
			// The number passed is the current capacity plus 128, a larger buffer size for the
			// caller to retry with.
			throw new IncompleteHandshakeException(buf.capacity() + 128);
		} else {
			// The first line is split into at most three tokens, so a status message that contains
			// the separator stays whole in the third token.
			String[] firstLineTokens = line.split(NPStringFog.decode(""), 3);
			if (firstLineTokens.length != 3) {
				throw new InvalidHandshakeException();
			} else {
				HandshakeBuilder handshake;
				if (role == Role.CLIENT) {
					handshake = parseServerResponse(firstLineTokens, line);
				} else {
					handshake = parseClientRequest(firstLineTokens, line);
				}

				// The loop stops at the empty line that ends the header block, or at null when the
				// data ends before a complete line.
				for (line = readLine(buf); line != null && line.length() > 0; line = readLine(buf)) {
					// Each header line is split at the first separator only, so a value may itself
					// contain the separator.
					String[] pair = line.split(NPStringFog.decode(""), 2);
					if (pair.length != 2) {
						throw new InvalidHandshakeException(NPStringFog.decode(""));
					}
					// A field that appears more than once is merged: the new value is appended to
					// the stored one with a separator instead of replacing it.
					if(handshake.hasFieldValue(pair[0])) {
						handshake.put(pair[0], handshake.getFieldValue(pair[0]) + NPStringFog.decode("") + pair[1].replaceFirst("", NPStringFog.decode("")));
					}
					else {
						handshake.put(pair[0], pair[1].replaceFirst("", NPStringFog.decode("")));
					}
				}
				// A null here means no empty line was found, so the header block is incomplete.
				if (line == null) {
					throw new IncompleteHandshakeException();
				} else {
					return handshake;
				}
			}
		}
	}

	/**
	 * The status token must equal one fixed code and the protocol token must match a fixed value,
	 * ignoring case; only then is a server handshake built, with the parsed status and the third
	 * token as its message.
	 */
	public static HandshakeBuilder parseServerResponse(String[] firstLineTokens, String line) throws InvalidHandshakeException {
		String statuscode = firstLineTokens[1];
		if(!NPStringFog.decode("").equals(statuscode) ) {
			throw new InvalidHandshakeException(String.format(NPStringFog.decode(""), firstLineTokens[1], line));
		}
		if(!NPStringFog.decode("").equalsIgnoreCase(firstLineTokens[0])) {
			throw new InvalidHandshakeException(String.format(NPStringFog.decode(""), firstLineTokens[0], line));
		}

		ServerHandshakeBuilder serverHandshake = new HandshakeImpl1Server();

		serverHandshake.setHttpStatus(Short.parseShort(firstLineTokens[1]));
		serverHandshake.setHttpStatusMessage(firstLineTokens[2]);
		return serverHandshake;
	}

	/**
	 * The method token and the protocol token are both checked, ignoring case, and the middle
	 * token becomes the resource descriptor. Header fields are added later by parseHandshake.
	 */
	public static HandshakeBuilder parseClientRequest(String[] firstLineTokens, String line) throws InvalidHandshakeException {
		String method = firstLineTokens[0];
		if(!NPStringFog.decode("").equalsIgnoreCase(method)) throw new InvalidHandshakeException(String.format(NPStringFog.decode(""), firstLineTokens[0], line));
		if(!NPStringFog.decode("").equalsIgnoreCase(firstLineTokens[2])) throw new InvalidHandshakeException(String.format(NPStringFog.decode(""), firstLineTokens[2], line));

		ClientHandshakeBuilder clienthandshake = new HandshakeImpl1Client();

		clienthandshake.setResourceDescriptor(firstLineTokens[1]);
		return clienthandshake;
	}

	/**
	 * Call setRole first; the role decides which kind of first line is accepted.
	 */
	public HandshakeBuilder readHandshake(ByteBuffer buf) throws InvalidHandshakeException {
		return parseHandshake(buf, this.role);
	}

}
