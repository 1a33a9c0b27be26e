package rdc.live.coremodel.datamodel.http.entities.live;

import java.util.ArrayList;
import java.util.List;

import com.cv.impl.bean.FullDataLottery;

/** One page of the live room's games panel: the lotteries shown on it. */
public class GamesPanePageData {

    private final List<FullDataLottery> lotteryList;

    public GamesPanePageData(List<? extends FullDataLottery> lotteryList) {
        this.lotteryList = lotteryList == null ? new ArrayList<>() : new ArrayList<>(lotteryList);
    }

    public List<FullDataLottery> getLotteryList() {
        return lotteryList;
    }
}
