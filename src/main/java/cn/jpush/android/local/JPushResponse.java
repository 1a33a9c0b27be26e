package cn.jpush.android.local;

import java.nio.ByteBuffer;

/** A packet the server sent to the push half: its command, serial (rid), the id of the request it answers, body. */
public class JPushResponse {
    protected int cmd;
    protected long rid;
    public long rquestId;
    protected ByteBuffer body;

    public JPushResponse(int cmd, long rid, long requestId, ByteBuffer body) {
        this.cmd = cmd;
        this.rid = rid;
        this.rquestId = requestId;
        this.body = body;
    }

    public int getCmd() { return cmd; }

    public long getRid() { return rid; }

    public long getRquestId() { return rquestId; }

    public ByteBuffer getBody() { return body; }

    public void parseBody() { }

    @Override
    public String toString() {
        return "JPushResponse{cmd=" + cmd + ", rid=" + rid + ", requestId=" + rquestId + "}";
    }
}
