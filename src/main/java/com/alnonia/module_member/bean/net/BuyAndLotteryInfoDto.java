package com.alnonia.module_member.bean.net;

import java.util.List;

/** A combination of the slip and its highest possible odds. */
public class BuyAndLotteryInfoDto {
    private java.math.BigDecimal highestLottery;
    private List<List<BuyAndLotteryInfoDto>> bunchList = new java.util.ArrayList<>();

    public java.math.BigDecimal getHighestLottery() { return highestLottery; }
    public void setHighestLottery(java.math.BigDecimal highestLottery) { this.highestLottery = highestLottery; }
    public List<List<BuyAndLotteryInfoDto>> getBunchList() { return bunchList; }
    public void setBunchList(List<List<BuyAndLotteryInfoDto>> bunchList) { this.bunchList = bunchList; }
}
