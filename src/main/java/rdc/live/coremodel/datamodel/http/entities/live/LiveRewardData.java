package rdc.live.coremodel.datamodel.http.entities.live;

import java.math.BigDecimal;

/** An anchor's card in a live room: who the anchor is and the rewards (gifts) received. */
public class LiveRewardData {

    public String anchorAccno;
    public String nickName;
    public String headimg;
    public int fansNum;
    public BigDecimal rewardAmount;
    public boolean attention;
}
