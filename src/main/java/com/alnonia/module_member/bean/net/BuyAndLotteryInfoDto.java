package com.alnonia.module_member.bean.net;

import java.util.List;

/** A combination of the slip and its highest possible odds. */
public class BuyAndLotteryInfoDto {
    private java.math.BigDecimal highestLottery;
    private int count;
    private List<List<BetItemDto>> bunchList = new java.util.ArrayList<>();

    public java.math.BigDecimal getHighestLottery() { return highestLottery; }
    public void setHighestLottery(java.math.BigDecimal highestLottery) { this.highestLottery = highestLottery; }
    public List<List<BetItemDto>> getBunchList() { return bunchList; }
    public void setBunchList(List<List<BetItemDto>> bunchList) { this.bunchList = bunchList; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
