/*
 * Parses a response body made of a 1-byte value, an 8-byte big-endian long and a 2-byte length
 * followed by that many string bytes, and exposes the three fields through accessors.
 */
package cn.jpush.android.z;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

public class c extends JPushResponse {
    int a;
    long b;
    String c;

    public c(int cmd, long rid, long requestId, ByteBuffer body) {
        super(cmd, rid, requestId, body);
        this.parseBody();
    }

    public c(JPushResponse response) {
        this(response.getCmd(), response.getRid(), response.rquestId, response.getBody());
    }

    public int a() {
        return this.a;
    }

    public long b() {
        return this.b;
    }

    public String c() {
        return this.c;
    }

    @Override
    public void parseBody() {
        try {
            // Wrapping the backing array starts reading at index 0 whatever the body's position
            // is, and leaves the original buffer's position untouched.
            ByteBuffer buffer = ByteBuffer.wrap(this.body.array());
            // get() returns a signed byte, so wire values 128 to 255 come out negative here.
            this.a = buffer.get();
            this.b = buffer.getLong();
            byte[] bytes = new byte[buffer.getShort()];
            buffer.get(bytes);
            this.c = new String(bytes, NPStringFog.decode(""));
        } catch (Throwable e) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }

    }

    @Override
    public String toString() {
        return NPStringFog.decode("") + this.a + NPStringFog.decode("") + this.b + NPStringFog.decode("") + this.c + NPStringFog.decode("") + super.toString();
    }
}
