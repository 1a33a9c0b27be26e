/*
 * Background task that first dispatches a session action with the application context and then
 * passes the stored payload bytes and packet channel to PacketHandler.handleReceived. Any failure
 * is logged by message only and never rethrown.
 */
package cn.jiguang.probe;

import android.content.Context;

import cn.jiguang.log.Logger2;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.packet.PacketHandler;
import cn.jiguang.ssl.PacketChannel;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.device2.ContextHolder;

import obfuse.NPStringFog;

class UploadTask extends ExceptionSafeTask {
    private byte[] payload;
    private PacketChannel listener;
    private Context context;

    public UploadTask(PacketChannel packetChannel, Context context, byte[] bArr) {
        this.context = ContextHolder.getAppContext(context);
        this.payload = bArr;
        this.tag = NPStringFog.decode("");
        this.listener = packetChannel;
    }

    @Override
    public void doWork() {
        try {
            // Runs before the payload is handled, so if the dispatch throws, the packet is never
            // processed.
            SessionManager.getInstance().dispatch(this.context, NPStringFog.decode(""), null);
            PacketHandler.handleReceived(this.listener, this.context, this.payload);
        } catch (Throwable th) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
        }
    }
}
