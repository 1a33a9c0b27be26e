/*
 * Wraps a response whose body begins with a signed 16-bit value, parsing it during construction so
 * the accessor can return it right away; if parsing fails, the failure is logged and the value
 * stays 0.
 */
package cn.jpush.android.z;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

public class a extends JPushResponse {
    private int a;

    public a(int cmd, long rid, long requestId, ByteBuffer body) {
        super(cmd, rid, requestId, body);
        this.parseBody();
    }

    public a(JPushResponse response) {
        this(response.getCmd(), response.getRid(), response.rquestId, response.getBody());
    }

    public int a() {
        return this.a;
    }

    @Override
    public void parseBody() {
        try {
            // getShort reads two bytes from the buffer's current position and advances it, so a
            // second parseBody call would read the next two bytes.
            this.a = this.body.getShort();
        } catch (Throwable e) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }

    }

    @Override
    public String toString() {
        return NPStringFog.decode("") + this.a;
    }
}
