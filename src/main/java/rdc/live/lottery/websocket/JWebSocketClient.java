/*
 * Keeps one WebSocket connection to a settable URL alive and passes incoming text to registered
 * observers. connect() builds the client on a background thread, blocks until the handshake ends,
 * then starts a heartbeat thread. Every HEART_BEAT_RATE ms that thread sends a fixed text, and it
 * calls reconnect() when the client is missing or closed or a send throws. Each received message
 * whose trimmed text is not the fixed decoded value goes through the subclass's parse(), and every
 * observer gets any non-null result. setWsUrl must come before connect(), and closeConnect() sets
 * isClosed so the heartbeat loop exits.
 */
package rdc.live.lottery.websocket;

import android.os.Handler;

import org.java_websocket.drafts.Draft_6455;

import com.cv.impl.config.AppConfig;

import java.net.URI;

import obfuse.NPStringFog;

import rdc.live.common.util.StringUtils;

import org.java_websocket.handshake.ServerHandshake;

public abstract class JWebSocketClient extends Observable<OnWSMessageObserver> {

    public final static String TAG = "";
    
    /**
     * 30 * 1000 = 30000 ms between heartbeat passes; protected, so a subclass can change it, and
     * it is read again on each pass.
     */
    protected long HEART_BEAT_RATE = 30 * 1000;
    
    private MyWebSocketClient wsClient;
    
    /**
     * Set true after a heartbeat send succeeds and false after one throws; closeConnect leaves it
     * unchanged.
     */
    private boolean isConnect;
    
    /**
     * connect() returns at once while StringUtils.isEmpty reports this empty, so setWsUrl must
     * supply an address first.
     */
    private String wsUrl = NPStringFog.decode("");
    
    private Thread mHeartThread;
    
    /**
     * Set by closeConnect and cleared by connect; the heartbeat loop checks it at the top of each
     * pass.
     */
    private boolean isClosed = false;
    
    /**
     * Starts a thread only when none exists or the previous one has stopped, so calls from both
     * connect and sendHead do not run two loops at once.
     */
    private void sendHeart() {
        if (mHeartThread == null || mHeartThread.isInterrupted() || !mHeartThread.isAlive()) {
            if (mHeartThread != null) {
                mHeartThread.interrupt();
            }
            mHeartThread = new Thread(heartBeatRunnable);
            mHeartThread.start();
        } 
    }
    
    private Runnable heartBeatRunnable = new Runnable() {
        
        @Override
        public void run() {
            while (true) {
                // closeConnect interrupts the sleep below; the exception is caught and printed,
                // and the next pass sees isClosed and leaves.
                if (isClosed) {
                    break;
                }
                if (wsClient != null) {
                    if (wsClient.isClosed()) {
                        reconnect();
                    } else {
                        try {
                            wsClient.send(NPStringFog.decode(""));
                            isConnect = true;
                        } catch (Exception e) {
                            isConnect = false;
                            reconnect();
                        }
                    }
                } else {
                    reconnect();
                }
                try {
                    Thread.sleep(HEART_BEAT_RATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    
    public void connect() {
        if (StringUtils.isEmpty(wsUrl)) {
            return;
        }
        // Runs on its own thread because connectBlocking waits for the handshake, which would
        // otherwise hold up the caller.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                isClosed = false;
                URI uri = URI.create(wsUrl);
                // The client is built once and reused; later calls only reopen it if it is not
                // open, so a new URL takes effect only after closeConnect sets wsClient to null.
                if (wsClient == null) {
                    wsClient = new MyWebSocketClient(uri, new Draft_6455()) {
                        @Override
                        public void onOpen(ServerHandshake handshakedata) {
                            AppConfig.logE(NPStringFog.decode(""));
                        }
                        
                        @Override
                        public void onMessage(String msg) {
                            AppConfig.logE(NPStringFog.decode("") + msg);
                            String msgs = msg.trim();
                            // Messages whose trimmed text equals this decoded value are dropped
                            // without reaching any observer.
                            if (NPStringFog.decode("").equals(msgs)) {
                                
                            } else {
                                for (OnWSMessageObserver observer : mObservables) {
                                    // parse runs once per observer, so with two observers the same
                                    // text is parsed twice, and each gets its own object.
                                    Object object = parse(msg);
                                    if (object != null) {
                                        // Catching here keeps an exception thrown by one observer
                                        // from stopping delivery to the rest.
                                        try {
                                            observer.onMessage(object);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }    
                                    }
                                }
                            }
                        }
                        
                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                            AppConfig.logE(NPStringFog.decode("") + code + NPStringFog.decode("") + reason);
                            handler.sendEmptyMessage(200);
                        }
                        
                        @Override
                        public void onError(Exception ex) {
                            AppConfig.logE(NPStringFog.decode("") + ex.toString());
                        }
                    };
                }
                try {
                    if (!wsClient.isOpen()) {
                        // A failed connect is only printed; sendHeart still runs, and the
                        // heartbeat loop then retries through reconnect.
                        wsClient.connectBlocking();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendHeart();
            }
        }).start();
    }
    
    private int TIME = 30 * 1000;
    
    /**
     * new Handler() binds to the Looper of the thread that constructs this object.
     */
    Handler handler = new Handler();
    
    /**
     * Reposts itself with postDelayed, so once posted it calls sendHeart every TIME (30000) ms
     * until it is removed from handler.
     */
    Runnable sendHead = new Runnable() {
        
        @Override
        public void run() {
            try {
                AppConfig.logE(NPStringFog.decode(""));
                sendHeart();
                handler.postDelayed(this, TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Called from the heartbeat thread and from sendChatMsg; reconnectBlocking holds the calling
     * thread until the handshake ends, and any exception is logged rather than rethrown.
     */
    public void reconnect() {
        try {
            if (wsClient != null || !wsClient.isOpen()) {
                wsClient.reconnectBlocking();
            } else {
                connect();
            }
        } catch (Exception ec) {
            AppConfig.logE(NPStringFog.decode("") + ec.toString());
            ec.printStackTrace();
        }
    }
    
    /**
     * Returns true only when send on a non-closed client does not throw; in every other case a
     * reconnect is tried and false returned, so the caller must resend.
     */
    public boolean sendChatMsg(String msg) {
        if (wsClient != null) {
            if (!wsClient.isClosed()) {
                try {
                    wsClient.send(msg);
                    return true;
                } catch (Exception e) {
                    reconnect();
                    return false;
                }
            } else {
                reconnect();
            }
        } else {
            reconnect();
        }
        return false;
    }
    
    /**
     * The flag is set before the interrupt so the woken heartbeat loop exits, and wsClient is
     * nulled so the next connect builds a fresh client from the current URL.
     */
    public void closeConnect() {
        isClosed = true;
        if (mHeartThread != null) {
            mHeartThread.interrupt();
            mHeartThread = null;
        }
        if (wsClient != null) {
            wsClient.close();
        }
        wsClient = null;
    }
    
    /**
     * Returning null makes onMessage skip that observer for the message.
     */
    public abstract Object parse(String json);
    
    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }
    
    public boolean isConnect() {
        return isConnect;
    }
}
