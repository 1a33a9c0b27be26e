/*
 * Runs a TLS client over a non-blocking NIO socket channel on top of PacketChannel by driving an
 * SSLEngine by hand. connect builds a fresh engine and buffers, polls finishConnect for up to 3
 * seconds, then doHandshake steps through the engine's handshake statuses for up to 15 seconds and
 * finally registers the channel with the selector for reads. send wraps plaintext through
 * plainOutBuffer into netOutBuffer and writes it out. receive waits on the selector, unwraps
 * records into appInBuffer and appends the plaintext to the inherited outBuffer, counting bytes in
 * restSize. The four ByteBuffers are shared state that initSslEngine must size before any I/O, and
 * isReady also requires a completed handshake.
 */
package cn.jiguang.ssl;

import cn.jiguang.client.ServerInfo;
import cn.jiguang.log.Logger2;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.cache4.EventCache;
import cn.jiguang.net.SSLTrustManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.SSLEngineResult.Status;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import obfuse.NPStringFog;

public class SslSocketClient extends PacketChannel {
    /**
     * Marker value for receive: readExpect starts here, and if it is still this 1 MiB value after
     * the select loop, no read got past the minLength check and receive fails with -997.
     */
    private static final int READ_SIZE = 1024 * 1024;
    protected SSLContext sslContext;
    /**
     * Holds the engine created by initSslEngine; each connect replaces it, so handshake state
     * never carries over between connections.
     */
    private SSLEngine sslEngine;
    /**
     * Staging buffer for outgoing plaintext; sized to the packet buffer size, which bounds how
     * large one send can be.
     */
    private ByteBuffer plainOutBuffer;
    private ByteBuffer netOutBuffer;
    /**
     * Receives decrypted plaintext from unwrap; receive flips it, drains it into outBuffer and
     * compacts it back to write mode.
     */
    private ByteBuffer appInBuffer;
    /**
     * Raw TLS bytes read from the socket, kept in write mode between calls so a partial record
     * survives until the next read completes it.
     */
    private ByteBuffer netInBuffer;

    /**
     * Assigned only in connect from the handshake result; isReady checks it, so send and receive
     * refuse to work until it is true.
     */
    private boolean handshakeDone;
    /**
     * send rejects any payload whose length is equal to or above this value.
     */
    private final int maxSendSize;

    public SslSocketClient(final int maxSendSize, final int minLength) {
        super();
        this.maxSendSize = maxSendSize;
        // Gives netInBuffer a default so it exists before initSslEngine replaces it with a
        // packet-sized buffer; the other buffers stay null until then, which is why close
        // null-checks them.
        this.netInBuffer = ByteBuffer.allocate(8192);
        this.minLength = minLength;
    }

    /**
     * Reads from the channel and unwraps the data into appInBuffer.
     *
     * @return 0 when data was unwrapped or more data is needed, -1 when the engine is closed
     */
    private int readAndUnwrap(final SocketChannel sc, final SSLEngine sslEngine
    ) throws ActionException, IOException {
        final String TAG = NPStringFog.decode("");
        ((Buffer) appInBuffer).clear();

        // The read appends after any bytes a previous compact kept; a negative count means the
        // peer closed the stream, reported as code 12 and thrown as -996, while zero bytes just
        // falls through to unwrapping what is buffered.
        final int n = sc.read(netInBuffer);
        if (n < 0) {
            EventCache.getInstance().reportCode(12);
            throw new ActionException(-996, NPStringFog.decode("") + n);
        }

        // 需要进行一个循环操作
        while (netInBuffer.hasRemaining()) {
            // Each pass flips netInBuffer to read mode, lets unwrap consume at most one record
            // into appInBuffer, then compacts back to write mode so unconsumed bytes move to the
            // front.
            SSLEngineResult result = null;
            try {
                ((Buffer) netInBuffer).flip();
                result = sslEngine.unwrap(netInBuffer, appInBuffer);
                netInBuffer.compact();
            } catch (Throwable e) {
                Logger2.warn(TAG, NPStringFog.decode("") + e);
                EventCache.getInstance().reportCode(10);
                // Any engine failure is logged, reported as code 10 and rethrown as an
                // SSLException carrying only the message.
                throw new SSLException("" + e.getMessage());
            }

            // Note: this status returned from unwrap is the new engine
            // status,
            // and is different than the status from wrap.
            final Status status = result.getStatus();

            if (status == Status.OK) {
                // A record was decrypted; loop again to try the next record that may already be
                // buffered.
                continue;
            }

            // The application buffer is too small, so we enlarge it.
            if (status == Status.BUFFER_OVERFLOW) {
                // The plaintext did not fit; enlargeAppBuffer keeps what was already unwrapped,
                // and the same record, still in netInBuffer after compact, is retried on the next
                // pass.
                appInBuffer = enlargeAppBuffer(sslEngine, appInBuffer);
                continue;
            }

            // Not enough data for a full packet; make room and wait for more.
            if (status == Status.BUFFER_UNDERFLOW) {
                // Only part of a record is buffered; returning 0 lets receive take whatever
                // plaintext appInBuffer already holds and read more on the next select.
                netInBuffer = prepareUnwrapBuffer(sslEngine, netInBuffer);
                return 0;
            }

            if (status == Status.CLOSED) {
                Logger2.warn(TAG, NPStringFog.decode("") + remoteHost
                        + NPStringFog.decode("") + remotePort + NPStringFog.decode(""));
                // The engine is closed; receive cancels the selection key and returns null on -1.
                return -1;
            }

            // Any other status is reported as code 11 and ends the read with an
            // IllegalStateException.
            EventCache.getInstance().reportCode(11);
            throw new IllegalStateException(NPStringFog.decode("")
                    + status);
        }

        // Reached once compact leaves netInBuffer with no free space, ending the loop condition.
        return 0;
    }

    /**
     * Attempts to enlarge a buffer.
     */
    private ByteBuffer enlargeBuffer(ByteBuffer buffer,
                                     final int sessionProposedCapacity) {

        // Takes the session's proposed size if larger, otherwise doubles; for example capacity
        // 8192 with a proposal of 16709 gives 16709, while capacity 16709 with the same proposal
        // gives 33418. The new buffer is empty, so callers copy old contents themselves.
        if (sessionProposedCapacity > buffer.capacity()) {
            buffer = ByteBuffer.allocate(sessionProposedCapacity);
        } else {
            buffer = ByteBuffer.allocate(buffer.capacity() * 2);
        }
        return buffer;
    }

    private ByteBuffer enlargePacketBuffer(final SSLEngine engine,
                                           final ByteBuffer buffer) {
        // Sizes by the packet buffer size and copies nothing; wrapAndWrite clears netOutBuffer on
        // every pass, so no data is lost there.
        return enlargeBuffer(buffer, engine.getSession()
                .getPacketBufferSize());
    }

    private boolean doHandshake(final SocketChannel socketChannel) throws IOException {
        // Start time for the 15-second handshake limit checked on every loop pass.
        final long t = System.currentTimeMillis();
        final String TAG = NPStringFog.decode("");
        sslEngine.beginHandshake();
        HandshakeStatus status = sslEngine.getHandshakeStatus();
       /*
       * Handshake first loop.
       */
        while (running) {
            final long offset = System.currentTimeMillis() - t;
            // Past 15000 ms the handshake is abandoned with code 14 and false, which connect turns
            // into -992.
            if (offset > 15000L) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                EventCache.getInstance().reportCode(14);
                return false;
            }
            // Each case performs the step the engine asks for and stores the status it reports
            // next, so the loop follows the engine until it stops handshaking.
            switch (status) {
                case NEED_TASK:
                    status = runDelegatedTasks();
                    break;

                case NEED_UNWRAP:
                    // The channel is already non-blocking, so this read may return 0; unwrap then
                    // sees too little data and the loop polls again until data arrives or the time
                    // limit passes.
                    int end = socketChannel.read(netInBuffer);
                    if (end > 0) {
                        Logger2.debug(TAG, NPStringFog.decode("")
                                + netInBuffer.toString());
                    }

                    ((Buffer) netInBuffer).flip();

                    // netInBuffer was flipped just above because unwrapHandshake reads from it and
                    // compacts it back afterwards.
                    status = unwrapHandshake();
                    break;

                case NEED_WRAP:
                    // wrapHandshake leaves netOutBuffer flipped, so the write sends the produced
                    // records and the clear readies it for the next wrap.
                    status = wrapHandshake();
                    socketChannel.write(netOutBuffer);
                    ((Buffer) netOutBuffer).clear();
                    break;

                case NOT_HANDSHAKING:
                    // Handshake complete: registering for OP_READ is what lets receive's
                    // selector.select report incoming data.
                    socketChannel.configureBlocking(false);
                    socketChannel.register(selector, SelectionKey.OP_READ);
                    return true;
            }
        }
        // Reached only when running was cleared while the handshake was in progress.
        return false;
    }

    /**
     * Attempts to enlarge an application buffer.
     */
    private ByteBuffer enlargeAppBuffer(final SSLEngine engine,
                                        final ByteBuffer buffer) {
        // Sizes by the application buffer size; for example capacity 16719 (16709 plus 10) with a
        // proposal of 16709 doubles to 33438.
        final ByteBuffer tempBuffer = enlargeBuffer(buffer, engine.getSession()
                .getApplicationBufferSize());
        // Keep the data already unwrapped into the old buffer.
        ((Buffer) buffer).flip();
        // Copies the already-unwrapped plaintext so the retried unwrap appends after it;
        // tempBuffer stays in write mode.
        tempBuffer.put(buffer);
        return tempBuffer;
    }

    private boolean trySend(final byte[] sendBuffer) {
        final String TAG = NPStringFog.decode("");
        try {
            // Not ready, or an empty or null array, return false without touching the engine; send
            // maps every false to 103.
            if (!this.isReady()) {
                Logger2.warnWithPrefix(TAG, NPStringFog.decode(""));
                return false;
            }

            if (sendBuffer == null || sendBuffer.length <= 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return false;
            }

            if (!wrapAndWrite(sendBuffer)) {
                return false;
            }
            return true;
        } catch (final Exception e) {
            Logger2.warnFile(TAG, NPStringFog.decode("")
                    + e.getMessage());
            // Any failure while wrapping or writing closes the whole connection before reporting
            // false.
            close();
            return false;
        }
    }

    private ByteBuffer prepareUnwrapBuffer(final SSLEngine engine,
                                           final ByteBuffer buffer) {
        // Make room in the network buffer for the rest of the packet.
        if (engine.getSession().getPacketBufferSize() < buffer.limit()) {
            // The buffer is kept when the packet size is below its limit; otherwise the buffered
            // partial record is copied into a bigger buffer so the rest can be read after it.
            return buffer;
        }
        // After compact the buffer is in write mode with limit equal to capacity, so a buffer
        // allocated at exactly the packet size, say 16709, goes through enlargeBuffer and doubles
        // to 33418.
        final ByteBuffer tempBuffer = enlargePacketBuffer(engine, buffer);
        ((Buffer) buffer).flip();
        tempBuffer.put(buffer);
        return tempBuffer;
    }

    /**
     * Wraps up a buffer and sends it out.
     */
    private boolean wrapAndWrite(final byte[] sendBuffer)
            throws Exception {

        ((Buffer) plainOutBuffer).clear();
        // The array must fit plainOutBuffer, which is packet-sized; a larger one makes put throw
        // BufferOverflowException, which trySend answers by closing.
        plainOutBuffer.put(sendBuffer);
        ((Buffer) plainOutBuffer).flip();

        // Wrap and write until all plain data has been consumed.
        while (plainOutBuffer.hasRemaining()) {
            ((Buffer) netOutBuffer).clear();
            // Each wrap encrypts as much of the remaining plaintext as fits into one record,
            // advancing plainOutBuffer's position.
            final SSLEngineResult result = sslEngine.wrap(plainOutBuffer,
                    netOutBuffer);
            switch (result.getStatus()) {
                case OK:
                    ((Buffer) netOutBuffer).flip();
                    int bufferWriteCount = 0;
                    // A non-blocking write may send only part of the record, so it repeats until
                    // netOutBuffer is drained.
                    while (netOutBuffer.hasRemaining()) {
                        bufferWriteCount += socketChannel.write(netOutBuffer);
                    }
                    final String format = NPStringFog.decode("") + bufferWriteCount
                            + NPStringFog.decode("") + plainOutBuffer.hasRemaining();
                    final String TAG = NPStringFog.decode("");
                    Logger2.debug(TAG, format);
                    break;
                case BUFFER_OVERFLOW:
                    // The enlarged buffer is empty and no plaintext was consumed, so the next pass
                    // clears it and wraps the same data again.
                    netOutBuffer = enlargePacketBuffer(sslEngine, netOutBuffer);
                    break;
                // Underflow (code 13), a closed engine, and any other status (code 11) all throw,
                // so trySend closes the connection.
                case BUFFER_UNDERFLOW:
                    EventCache.getInstance().reportCode(13);
                    throw new SSLException(
                            NPStringFog.decode(""));
                case CLOSED:
                    throw new Exception(
                            NPStringFog.decode(""));
                default:
                    EventCache.getInstance().reportCode(11);
                    throw new IllegalStateException(NPStringFog.decode("")
                            + result.getStatus());
            }
        }

        return true;
    }

    /**
     * Runs the engine's delegated tasks.
     */
    private HandshakeStatus runDelegatedTasks() {
        final String TAG = NPStringFog.decode("");
        Runnable task = null;
        // Tasks run on the calling thread one by one; clearing running stops the loop early,
        // possibly leaving tasks unrun.
        while (running && ((task = sslEngine.getDelegatedTask()) != null)) {
            Logger2.verbose(TAG, NPStringFog.decode(""));
            task.run();
        }
        // Read after the tasks so the caller gets the engine's next step; it can still be
        // NEED_TASK if running was cleared first.
        final HandshakeStatus status = sslEngine.getHandshakeStatus();
        if (status == HandshakeStatus.NEED_TASK) {
            Logger2.verbose(TAG, NPStringFog.decode(""));
        }

        return status;
    }

    /**
     * Performs the unwrap operation for the handshake.
     */
    private HandshakeStatus unwrapHandshake() throws SSLException {
        SSLEngineResult engResult;
        HandshakeStatus localHandshakeStatus;
        do {
            // Expects netInBuffer in read mode; keeps unwrapping while the engine still wants to
            // unwrap, bytes remain and the last result was not an underflow, running delegated
            // tasks after each call.
            engResult = sslEngine.unwrap(netInBuffer,
                    appInBuffer);
            localHandshakeStatus = runDelegatedTasks();
        } while (engResult.getStatus() != Status.BUFFER_UNDERFLOW
                && running
                && localHandshakeStatus == HandshakeStatus.NEED_UNWRAP
                && netInBuffer.remaining() > 0);
        // Returns netInBuffer to write mode, keeping any partial record in front so the next read
        // appends the rest.
        netInBuffer.compact();
        return localHandshakeStatus;
    }

    /**
     * Performs the wrap operation for handshaking.
     */
    private HandshakeStatus wrapHandshake() throws SSLException {

        // During the handshake the engine writes its own handshake records into netOutBuffer from
        // this wrap call.
        final ByteBuffer b = ByteBuffer.wrap(NPStringFog.decode("").getBytes());
        sslEngine.wrap(b, netOutBuffer);

        // Run any tasks the wrap produced.
        final HandshakeStatus status = runDelegatedTasks();
        ((Buffer) netOutBuffer).flip();
        return status;
    }

    @Override
    public synchronized int connect(final String host, final int port) {
        super.connect(host, port);

        final String TAG = NPStringFog.decode("");
        try {
            // Each connect builds a new engine and new buffers; failure returns -992 before any
            // socket is opened.
            if (!this.initSslEngine()) {
                Logger2.verbose(TAG, "");
                return -992;
            }

            Logger2.verbose(TAG, "");
            socketChannel = SocketChannel.open();
            selector = Selector.open();

            //物理连接
            socketChannel.configureBlocking(false);
            final InetSocketAddress socketAddress = new InetSocketAddress(host,
                    port);
            // In non-blocking mode connect returns at once, so completion is polled below.
            socketChannel.connect(socketAddress);

            //连接过程
            final long startConnect = System.currentTimeMillis();
            final long TIMEOUT = 3000L;
            // Polls every 10 ms; after more than 3000 ms the channel is closed with code 2 and
            // -994, and a cleared running flag returns -991 instead.
            while (!socketChannel.finishConnect()) {
                if (!running) {
                    Logger2.debug(TAG, "");
                    return -991;
                }
                Thread.sleep(10);
                final long connectedTime = System.currentTimeMillis() - startConnect;
                if (connectedTime > TIMEOUT) {
                    //连接超时
                    close();
                    EventCache.getInstance().reportCode(2);
                    return -994;
                }
            }

            if (!running) {
                Logger2.debug(TAG, "");
                return -991;
            }

            Logger2.debug(TAG, "");
            //验证连接
            handshakeDone = doHandshake(socketChannel);
            if (handshakeDone == false) {
                Logger2.debug(TAG, "");
                EventCache.getInstance().reportCode(3);
                return -992;
            } else {
                ((Buffer) netInBuffer).clear();
                final String connectedAddress = NPStringFog.decode("") + host
                        + NPStringFog.decode("") + port + NPStringFog.decode("");
                Logger2.debug(TAG, connectedAddress);
                return 0;
            }
        } catch (final Throwable e) {
            Logger2.warnFile(TAG, NPStringFog.decode("")
                    + e);
            // A SocketTimeoutException maps to code 3 and -994; any other throwable maps to code 4
            // and -1000, and both close the connection.
            EventCache.getInstance().reportCode(e instanceof SocketTimeoutException
                    ? 3 :
                    4);
            close();
            return e instanceof SocketTimeoutException ? -994 :
                    -1000;
        }
    }

    @Override
    public synchronized int send(final byte[] data) {
        final String TAG = NPStringFog.decode("");
        if (data == null) {
            Logger2.debug(TAG, "");
            return 103;
        }

        Logger2.debug(TAG, NPStringFog.decode("") + data.length);

        // For example, with maxSendSize 4096 a 4096-byte array returns 6026 while 4095 bytes go on
        // to trySend.
        if (data.length >= this.maxSendSize) {
            Logger2.debug(TAG, NPStringFog.decode("")
                    + this.maxSendSize);

            return 6026;
        }

        // Returns 0 on success and 103 for a null array or any send failure.
        final boolean result = trySend(data);
        if (result) {
            return 0;
        }

        return 103;
    }

    @Override
    public ByteBuffer receive(final int timeout) throws ActionException {

        if (!isReady()) {
            throw new ActionException(
                    -991,
                    NPStringFog.decode(""));
        }

        // If PacketChannel already holds data and readBuffer hands it back, it is returned without
        // touching the socket.
        final int available = this.available();
        if (available > 0) {
            final ByteBuffer b = this.readBuffer(available);
            if (b != null) {
                EventCache.getInstance().reportCode(0);
                return b;
            }
        }
        try {
            final boolean ready = isReady();
            final String TAG = NPStringFog.decode("");

            if (!ready) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                EventCache.getInstance().reportCode(4);
                return null;
            }

            int ret = 0;

            int readExpect = READ_SIZE;
            int readSize = 0;

            //channel 可用
            while (isReady() && this.restSize < readExpect) {

                if (timeout > 0) {
                    // A positive timeout bounds each wait in milliseconds; zero or negative blocks
                    // until the channel is readable.
                    ret = selector.select(timeout);
                } else {
                    //等待server有数据返回
                    ret = selector.select();
                }

                if (ret == 0) {
                    Logger2.debug(TAG, NPStringFog.decode("") + ret
                            + NPStringFog.decode("") + timeout);
                    // With a timeout, an empty select is a timeout: code 2 and -994; without one,
                    // the loop simply waits again.
                    if (timeout > 0) {
                        // 如果是超时，不再继续，直接返回超时
                        EventCache.getInstance().reportCode(2);
                        throw new ActionException(-994,
                                NPStringFog.decode(""));
                    }

                    continue;
                }

                final Set<SelectionKey> readyKeys = selector.selectedKeys();
                final Iterator<SelectionKey> iter = readyKeys.iterator();

                while (iter.hasNext()) {
                    final SelectionKey key = (SelectionKey) iter.next();
                    // Removing the key from the selected set is needed so the next select can
                    // report it again.
                    iter.remove();

                    // The channel state is rechecked per key because close may have run while
                    // select was waiting.
                    final SocketChannel sc = (SocketChannel) key.channel();

                    //channel 看起来和之刚才进入 selector.select()时的状态不一样，被关闭了
                    if (!isReady()) {
                        Logger2.debug(TAG, NPStringFog.decode(""));
                        EventCache.getInstance().reportCode(4);
                        return null;
                    }

                    if (key.isReadable()) {
                        //channel 可读，对应selector里面注册的 SelectionKey.OP_READ。
                        if (sslEngine.getHandshakeStatus() == HandshakeStatus.NOT_HANDSHAKING) {
                            //判断 netInBuffer 是否有数据可读：
                            final int status = this.readAndUnwrap(sc, sslEngine);
                            // Status 0 means appInBuffer holds all plaintext unwrapped so far;
                            // flipping makes its limit the byte count copied into outBuffer.
                            if (status == 0) {
                                ((Buffer) appInBuffer).flip();
                                readSize = appInBuffer.limit();
                                final int remaining = outBuffer
                                        .remaining();
                                // outBuffer must have room for the whole chunk; otherwise code 5
                                // and -996, with nothing copied.
                                if (remaining < readSize) {
                                    //缓冲区空间不足
                                    EventCache.getInstance().reportCode(5);
                                    throw new ActionException(
                                            -996,
                                            NPStringFog.decode("") + remaining
                                                    + NPStringFog.decode("")
                                                    + readSize);

                                }
                                //将读进去的数据 公布到 outBuffer
                                outBuffer.put(appInBuffer);
                                // restSize accumulates across passes; compact empties appInBuffer
                                // because put consumed all of it.
                                this.restSize += readSize;
                                appInBuffer.compact();
                                // For example, with minLength 20 and 12 bytes so far, reading
                                // continues with code 6 and readExpect stays at READ_SIZE.
                                if (this.restSize < minLength) {
                                    //已读数据不足最小长度，继续
                                    EventCache.getInstance().reportCode(6);
                                    Logger2.debug(TAG, NPStringFog.decode("") + this.restSize
                                            + NPStringFog.decode("") + readSize
                                            + NPStringFog.decode("") + status);
                                    continue;
                                }
                                //重新探测是否有更多数据可读
                                readExpect = available();
                            } else {
                                // Status -1 means the engine closed; cancelling the key stops
                                // further selects on this channel.
                                key.cancel();
                                return null;
                            }
                        }
                    } else if (key.isWritable()) {
                        // 可写状态，不可能
                    }
                }

            }

            // The loop ended through isReady turning false before any read reached minLength, so
            // the call fails with code 9 and -997.
            if (readExpect == READ_SIZE) {
                EventCache.getInstance().reportCode(9);
                throw new ActionException(-997,
                        NPStringFog.decode(""));
            }

            Logger2.debug(TAG, NPStringFog.decode("") + readSize + NPStringFog.decode("")
                    + this.restSize + NPStringFog.decode("") + readExpect);
            // A null from readBuffer is reported as code 8 and -1001.
            final ByteBuffer buffer = this.readBuffer(readExpect);
            if (buffer != null) {
                //分配output成功
                EventCache.getInstance().reportCode(0);
                return buffer;
            } else {
                //分配output失败
                EventCache.getInstance().reportCode(8);
                throw new ActionException(-1001,
                        NPStringFog.decode(""));
            }
        } catch (final Throwable e) {

            // Socket timeouts become -994 with code 2, ActionExceptions pass through unchanged
            // since their codes are already reported, and anything else becomes -997 with code 7.
            if (e instanceof SocketTimeoutException) {
                EventCache.getInstance().reportCode(2);
                throw new ActionException(-994,
                        e.getMessage());
            }

            if (e instanceof ActionException) {
                throw (ActionException) e;
            }

            EventCache.getInstance().reportCode(7);

            throw new ActionException(-997,
                    e.getMessage());
        }
    }

    @Override
    public boolean isReady() {
        // The inherited readiness alone is not enough; reads and writes also need a finished
        // handshake.
        return super.isReady() && handshakeDone;
    }

    @Override
    public void close() {
        Logger2.verbose("", NPStringFog.decode(""));
        super.close();

        // Clearing resets positions and limits on the kept buffers so the next connect or read
        // starts empty.
        if (plainOutBuffer != null) {
            ((Buffer) plainOutBuffer).clear();
        }

        if (netOutBuffer != null) {
            ((Buffer) netOutBuffer).clear();
        }

        if (appInBuffer != null) {
            ((Buffer) appInBuffer).clear();
        }

        if (netInBuffer != null) {
            ((Buffer) netInBuffer).clear();
        }

        if (selector != null) {
            try {
                selector.close();
            } catch (final Exception e) {
                Logger2.debug("", NPStringFog.decode("")
                        + e.getMessage());
            }
        }

        // The channel is closed quietly and set to null after the selector is closed.
        CryptoUtils.closeQuietly(socketChannel);
        socketChannel = null;

        Logger2.verbose("", NPStringFog.decode(""));
    }

    public boolean initSslEngine() {
        final String TAG = NPStringFog.decode("");
        try {
            // A new context is created on every call, with the protocol name passed to
            // SSLContext.getInstance.
            sslContext = SSLContext.getInstance(NPStringFog.decode(""));
            final TrustManager[] trustManagers = new TrustManager[]{
                    new SSLTrustManager(ServerInfo.getInfo())
            };
            // No key managers are supplied, so the client presents no certificate; server
            // certificates are checked by the given trust manager.
            sslContext.init(null,
                    trustManagers, new SecureRandom());
            sslEngine = sslContext.createSSLEngine();
            // Client mode must be set before beginHandshake, which doHandshake calls.
            sslEngine.setUseClientMode(true);

            final SSLSession session = sslEngine.getSession();
            final int appBufferMax = session.getApplicationBufferSize();
            int netBufferMax = session.getPacketBufferSize();

            // Plaintext gets the application size plus 10 bytes; the three network-side buffers,
            // including plaintext staging, use the packet size.
            appInBuffer = ByteBuffer.allocate(appBufferMax + 10);
            netInBuffer = ByteBuffer.allocate(netBufferMax);
            plainOutBuffer = ByteBuffer.allocate(netBufferMax);
            netOutBuffer = ByteBuffer.allocate(netBufferMax);

            final String format = NPStringFog.decode("")
                    + session.getApplicationBufferSize() + NPStringFog.decode("")
                    + session.getPacketBufferSize();
            Logger2.verbose(TAG, format);
            return true;
        } catch (final Throwable e) {
            // Any failure reports code 1 and returns false, which connect turns into -992.
            EventCache.getInstance().reportCode(1);
            Logger2.warnFile(TAG, NPStringFog.decode("") + System.currentTimeMillis()
                    + NPStringFog.decode("") + e);
            return false;
        }
    }

}
