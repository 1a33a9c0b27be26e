// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.PlayerEngineFactory.
package com.tencent.liteav;

import android.content.Context;

public class PlayerEngineFactory {
    public static PlayerEngine create(Context context, int playType) {
        return new PlayerEngine(context, playType);
    }
}
