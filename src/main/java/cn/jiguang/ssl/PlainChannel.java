/*
 * Sends and receives unencrypted packets over a non-blocking TCP SocketChannel watched by a
 * Selector. It shares socketChannel, selector, running, outBuffer and the byte counters with
 * PacketChannel. connect must succeed before send or receive: it polls until connected, then
 * registers for reads. send writes a whole array after a size check and returns 0 or an error
 * code. receive moves selected reads through an 8 KB staging buffer into outBuffer until a full
 * packet can be taken, and it signals every failure as an ActionException carrying a negative
 * code.
 */
package cn.jiguang.ssl;

import cn.jiguang.log.Logger2;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.device2.CryptoUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

import obfuse.NPStringFog;

public class PlainChannel extends PacketChannel {
    /**
     * Staging area for each read. Its bytes are moved into outBuffer and it is compacted, so it is
     * empty again before the next read.
     */
    private ByteBuffer readBuffer;
    private final int maxLength;
    
    public PlainChannel(int maxLength,int expectPacketLength) {
        this.maxLength=maxLength;
        readBuffer = ByteBuffer.allocate(1024*8);
        // Once receivedBytes reaches this count, doRead asks available() for the real packet size.
        this.expectedBytes=expectPacketLength;
    }

    /**
     * 将数据写入通道，写入成功返回 true
     */
    private boolean writeBytes(byte[] bytes) {
        // A non-blocking write may send only part of the buffer, so the loop keeps writing until
        // nothing remains. Any exception closes the channel and reports failure.
        String tag = NPStringFog.decode("");
        try {
            if (!isReady()) {
                Logger2.warnWithPrefix(tag, NPStringFog.decode(""));
                return false;
            }
            if (bytes == null || bytes.length <= 0) {
                Logger2.debug(tag, NPStringFog.decode(""));
                return false;
            }
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            int sentBytes = 0;
            while (buffer.hasRemaining()) {
                sentBytes += socketChannel.write(buffer);
            }
            if (sentBytes > 0){
                Logger2.verbose(tag, NPStringFog.decode("") + sentBytes);
            }
            else if (sentBytes < 0){
                Logger2.verbose(tag, NPStringFog.decode("") + sentBytes);
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger2.warnFile(tag, NPStringFog.decode("") + e);
            close();
            return false;
        }
    }
    
    /**
     * Non-blocking mode makes connect return at once. finishConnect is then polled every 10 ms,
     * giving up if running is cleared (-991) or after 3000 ms (-994, with the channel closed).
     */
    @Override
    public synchronized int connect(String ip, int port) {
        super.connect(ip, port);
        int r;
        InetSocketAddress isa;

        try {
            socketChannel = SocketChannel.open();
            selector = Selector.open();
            socketChannel.configureBlocking(false);
            isa = new InetSocketAddress(ip, port);
            socketChannel.connect(isa);
            Logger2.debug(NPStringFog.decode(""), "");
            long s = System.currentTimeMillis();
            while (!socketChannel.finishConnect()) {
                if (!running) {
                    Logger2.debug(NPStringFog.decode(""), "");
                    return -991;
                }
                Thread.sleep(10);
                // 连接超过 3 秒视为超时
                if (System.currentTimeMillis() - s > 3 * 1000) {
                    close();
                    return -994;
                }
            }
            if (!running) {
                Logger2.debug(NPStringFog.decode(""), "");
                return -991;
            }
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + ip + NPStringFog.decode("") + port + NPStringFog.decode(""));
            // Registering for OP_READ is what lets doRead's select wake on incoming data.
            socketChannel.register(selector, SelectionKey.OP_READ);
            r = 0;
        } catch (Throwable e) {
            Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode("") + e);
            close();
            // Every failure closes the channel first. A socket timeout maps to -994 and anything
            // else maps to -1000.
            if(e instanceof SocketTimeoutException){
                r=-994;
            }else{
                r = -1000;
            }
        }
        return r;
    }
    /**
     * A null array yields 103. So does a failed write, while success yields 0. Arrays at or above
     * maxLength yield 6026; with maxLength 8192, an 8192-byte array is rejected.
     */
    @Override
    public synchronized int send(byte[] bytes ) {
        if (bytes == null) {
            Logger2.warn(NPStringFog.decode(""), "");
            return 103;
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + bytes.length);
        if (bytes.length >= maxLength) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + maxLength);
            return 6026;
        }
        boolean success = writeBytes(bytes);
        return success ? 0 : 103;
    }
    
    /**
     * The timeout is in milliseconds, and zero or less waits with no limit.
     */
    @Override
    public ByteBuffer receive(int timeout) throws ActionException {
       
        return doRead(timeout);
    }
    /**
     * Closing the selector and socket and nulling socketChannel ends any connection, so later
     * sends or reads on this object fail until connect runs again.
     */
    @Override
    public void close() {
        Logger2.debug(NPStringFog.decode(""), "");
        super.close();
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException ignored) {
            }
        }
        CryptoUtils.closeQuietly(socketChannel);
        socketChannel = null;
    }
    
    /**
     * A packet already held in outBuffer from earlier reads is returned without touching the
     * socket. Only if takeBuffer yields nothing does the method select for more data.
     */
    private ByteBuffer doRead(int timeout) throws ActionException {
        try {
            if (!isReady()) {
                throw new ActionException(-991, NPStringFog.decode(""));
            }
            int validReceivedBytes = available();
            if (validReceivedBytes > 0) {
                ByteBuffer resultBuffer = takeBuffer(validReceivedBytes);
                if (resultBuffer != null) {
                    return resultBuffer;
                }
            }
            int readLength = 0;
            // 尚未得到完整包长度时的上限值
            int packetHeadLength = 1024*1024;
            while (true) {
                if (!isReady() || receivedBytes >= packetHeadLength) {
                    if (packetHeadLength == 1024*1024) {
                        throw new ActionException(-997, NPStringFog.decode(""));
                    }
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + readLength + NPStringFog.decode("") + receivedBytes + NPStringFog.decode("") + packetHeadLength);
                    ByteBuffer resultBuffer = takeBuffer(packetHeadLength);
                    if (resultBuffer != null) {
                        return resultBuffer;
                    } else {
                        throw new ActionException(-1001, NPStringFog.decode(""));
                    }
                }
                int n;
                if (timeout > 0) {
                    n = selector.select(timeout);
                } else {
                    n = selector.select();
                }
                // With a timeout, an empty select means no data arrived in time (-994). Without
                // one, an empty wakeup just selects again.
                if (n == 0) {
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + n + NPStringFog.decode("") + timeout);
                    if (timeout > 0) {
                        throw new ActionException(-994, NPStringFog.decode(""));
                    } else {
                        continue;
                    }
                }
                Iterator iterator = selector.selectedKeys().iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = (SelectionKey) iterator.next();
                    SocketChannel incomingMsg = (SocketChannel) key.channel();
                    if (key.isReadable()) {
                        int readBytes = incomingMsg.read(readBuffer);
                        // A negative count means the peer closed the stream.
                        if (readBytes < 0) {
                            throw new ActionException(-996, NPStringFog.decode("") + readBytes);
                        } else {
                            ((Buffer) readBuffer).flip();
                            readLength = readBuffer.limit();
                            // The overflow is checked before put, so outBuffer is never partly
                            // filled by a read that does not fit.
                            if(outBuffer.remaining()<readLength){
                                throw new ActionException(-996, NPStringFog.decode("") + outBuffer.remaining()+NPStringFog.decode("")+readLength);
                            }
                            outBuffer.put(readBuffer);
                            receivedBytes += readLength;
                            readBuffer.compact();
                            if (receivedBytes < expectedBytes) {
                                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + receivedBytes + NPStringFog.decode("") + readLength + NPStringFog.decode("") + readBytes);
                            }else{
                                packetHeadLength=available();
                            }
                        }
                        
                    } else if (key.isWritable()) {
                    }
                    // The key must be removed from the selected set, or the next select would
                    // report it again without new data.
                    iterator.remove();
                }
            }
        } catch (Throwable e) {
            // Socket timeouts become -994. ActionExceptions pass through unchanged, and any other
            // error, such as an IOException or a closed selector, becomes -997.
            if (e instanceof SocketTimeoutException) {
                throw new ActionException(-994, e.getMessage());
            } else if (e instanceof ActionException) {
                throw (ActionException) e;
            } else {
                throw new ActionException(-997, e.getMessage());
            }

        }
    }
}
