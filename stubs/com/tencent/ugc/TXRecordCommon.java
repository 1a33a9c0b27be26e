// Stand-in for the Tencent UGC SDK's com.tencent.ugc.TXRecordCommon (only the listener type the live player takes).
package com.tencent.ugc;

public class TXRecordCommon {
    public interface ITXVideoRecordListener {
    }
}
