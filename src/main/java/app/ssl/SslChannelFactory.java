/*
 * Supplies java_websocket server connections whose socket channels are wrapped in SSL engines from
 * a given SSLContext. Every wrapped channel shares one executor, which close shuts down.
 */
package app.ssl;

import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import obfuse.NPStringFog;

import org.java_websocket.WebSocketServerFactory;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.SSLSocketChannel2;
import org.java_websocket.drafts.Draft;

public class SslChannelFactory implements WebSocketServerFactory {

    public SSLContext sslContext;
    public ExecutorService executor;

    public SslChannelFactory(SSLContext sslContext) {
        // Defaults to a single-threaded scheduled executor shared by all connections this factory
        // wraps.
        this(sslContext, Executors.newSingleThreadScheduledExecutor());
    }

    public SslChannelFactory(SSLContext sslContext, ExecutorService executor) {
        if (sslContext == null || executor == null)
            throw new IllegalArgumentException();
        this.sslContext = sslContext;
        this.executor = executor;
    }

    @Override
    public void close() {
        // shutdown lets already submitted tasks finish but rejects new ones.
        executor.shutdown();
    }

    @Override
    public WebSocketImpl createWebSocket(WebSocketAdapter instanceProvider, List<Draft> drafts) {
        return new WebSocketImpl(instanceProvider, drafts);
    }

    @Override
    public WebSocketImpl createWebSocket(WebSocketAdapter instanceProvider, Draft draft) {
        return new WebSocketImpl(instanceProvider, draft);
    }

    @Override
    public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
        // A new engine is created for each accepted connection.
        SSLEngine sslEngine = sslContext.createSSLEngine();
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(sslEngine.getEnabledCipherSuites()));
        // Removes the first enabled suite equal to the decoded name; if none matches, the list is
        // left as is.
        arrayList.remove(NPStringFog.decode(""));
        sslEngine.setEnabledCipherSuites(arrayList.toArray(new String[arrayList.size()]));
        // Server mode, since these channels are connections accepted by this side.
        sslEngine.setUseClientMode(false);
        return new SSLSocketChannel2(channel, sslEngine, executor, key);
    }

}
