// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDanmakus: a time-ordered set of
// danmaku (model.android.Danmakus is the plain implementation).
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    BaseDanmaku first();

    BaseDanmaku last();

    void clear();

    List<BaseDanmaku> items();
}
