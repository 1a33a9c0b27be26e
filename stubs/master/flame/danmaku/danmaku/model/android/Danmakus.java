// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.Danmakus: the plain IDanmakus,
// kept in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> list = new ArrayList<>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        int i = 0;
        while (i < list.size() && list.get(i).getTime() <= item.getTime()) i++;
        list.add(i, item);
        return true;
    }

    @Override
    public synchronized boolean removeItem(BaseDanmaku item) {
        return list.remove(item);
    }

    @Override
    public synchronized int size() {
        return list.size();
    }

    @Override
    public synchronized boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public synchronized BaseDanmaku first() {
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public synchronized BaseDanmaku last() {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public synchronized void clear() {
        list.clear();
    }

    @Override
    public synchronized List<BaseDanmaku> items() {
        return new ArrayList<>(list);
    }
}
