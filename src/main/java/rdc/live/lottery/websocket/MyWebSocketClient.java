/*
 * Concrete WebSocketClient from the Java-WebSocket library whose four event callbacks do nothing,
 * so it can be created directly or subclassed anonymously, as JWebSocketClient does when it
 * overrides all four. Each constructor passes its URI, protocol draft, HTTP headers and connect
 * timeout straight to the library. It also limits the library's default SSL parameter setup by
 * Android version.
 */
package rdc.live.lottery.websocket;

import android.os.Build;

import java.net.URI;
import java.util.Map;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;

import org.java_websocket.drafts.Draft;

import org.java_websocket.handshake.ServerHandshake;

public class MyWebSocketClient extends WebSocketClient {
    
    public MyWebSocketClient(URI serverUri) {
        super(serverUri);
    }
    
    public MyWebSocketClient(URI serverUri, Draft protocolDraft) {
        super(serverUri, protocolDraft);
    }
    
    public MyWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
    }
    
    public MyWebSocketClient(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders) {
        super(serverUri, protocolDraft, httpHeaders);
    }
    
    public MyWebSocketClient(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders, int connectTimeout) {
        super(serverUri, protocolDraft, httpHeaders, connectTimeout);
    }
    
    /**
     * Left empty so that subclasses override only the events they handle.
     */
    @Override
    public void onOpen(ServerHandshake serverHandshake) {
    
    }
    
    @Override
    public void onMessage(String s) {
    
    }
    
    @Override
    public void onClose(int i, String s, boolean b) {
    
    }
    
    @Override
    public void onError(Exception e) {
    
    }
    
    // The default SSL parameter setup (the host name check) is applied from Android 7.0 (API 24) on, where it exists
    @Override
    public void onSetSSLParameters(SSLParameters sslParameters) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.onSetSSLParameters(sslParameters);
        }
    }
    
}
