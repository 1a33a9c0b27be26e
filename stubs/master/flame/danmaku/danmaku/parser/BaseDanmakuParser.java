// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.BaseDanmakuParser: gives the
// danmaku a view starts with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected DanmakuContext mContext;
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
            if (danmakus == null) danmakus = new Danmakus();
        }
        return danmakus;
    }
}
