/*
 * Parses a response body that may hold a 2-byte code and then a length-prefixed string, and the
 * command number decides which parts are read.
 */
package cn.jpush.android.z;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

public class e extends JPushResponse {
    public int a;
    String b;

    public e(int cmd, long rid, long requestId, ByteBuffer body) {
        super(cmd, rid, requestId, body);
        this.parseBody();
    }

    public e(JPushResponse response) {
        this(response.getCmd(), response.getRid(), response.rquestId, response.getBody());
    }

    public String a() {
        return this.b;
    }

    @Override
    public void parseBody() {
        String tag = NPStringFog.decode("");
        try {
            // Only commands 10 and 38 start with the code; for other commands a stays 0, so the
            // string is read directly.
            if (this.cmd == 10 || this.cmd == 38) {
                this.a = this.body.getShort();
            }

            // For command 10, a positive code is logged and the string is skipped, which leaves b
            // null; command 38 reads the string whatever the code is. A negative length makes the
            // array allocation throw, and that is caught and logged.
            if (this.cmd != 38 && this.a > 0) {
                Logger.e(tag, NPStringFog.decode("") + this.a);
            } else {
                short length = this.body.getShort();
                byte[] bytes = new byte[length];
                this.body.get(bytes);
                this.b = new String(bytes, NPStringFog.decode(""));
            }
        } catch (Throwable e) {
            Logger.ww(tag, NPStringFog.decode("") + e.getMessage());
        }

    }

    @Override
    public String toString() {
        return NPStringFog.decode("") + this.b + NPStringFog.decode("") + super.toString();
    }
}
