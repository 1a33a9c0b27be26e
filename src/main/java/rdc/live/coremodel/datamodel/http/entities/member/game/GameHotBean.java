package rdc.live.coremodel.datamodel.http.entities.member.game;

/** A hot game of the games hall. */
public class GameHotBean {
    public String lotteryId;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
