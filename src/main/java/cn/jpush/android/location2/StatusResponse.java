/*
 * Holds a one-byte status parsed from a response body. Both constructors parse immediately, so
 * getStatus is valid right after construction.
 */
package cn.jpush.android.location2;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import obfuse.NPStringFog;

/**
 * @说明: 状态消息
 */

public class StatusResponse extends JPushResponse {
    /**
     * Status byte read from the response body.
     */
    private int status = 0;

    public StatusResponse(int cmd, long rid, long requestId, ByteBuffer body) {
        super(cmd, rid, requestId, body);
        parseBody();
    }

    public StatusResponse(JPushResponse util) {
        this(util.getCmd(), util.getRid(), util.rquestId, util.getBody());
    }

    public int getStatus() {
        return status;
    }

    /**
     * The byte is sign-extended into the int, so 0xFF on the wire reads as -1. A null or empty
     * body leaves status at 0, because the underflow is caught.
     */
    @Override
    public void parseBody() {
        String TAG = NPStringFog.decode("");
        try {
            if (body != null) {
                status = body.get();
                Logger.ww(TAG, NPStringFog.decode("") + status);
            }
        } catch (Throwable e) {
            Logger.ww(TAG, NPStringFog.decode(""));
        }
    }

    @Override
    public String toString() {
        return NPStringFog.decode("") + status + NPStringFog.decode("") + super.toString();
    }
}
