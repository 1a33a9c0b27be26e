package rdc.live.coremodel.datamodel.http.entities.hotob;

import java.util.ArrayList;
import java.util.List;

/** A sports order of the order list: its legs, amounts and times. */
public class ObOrderListBean {

    public String orderNo;
    public String betTime;
    public long betStart;
    public String orderAmountTotal;
    public String maxWinAmount;
    public String profitAmount;
    public boolean settled;
    public List<ObOrderListChildBean> detailList = new ArrayList<>();

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBetTime() {
        return betTime;
    }

    public void setBetTime(String betTime) {
        this.betTime = betTime;
    }

    public long getBetStart() {
        return betStart;
    }

    public void setBetStart(long betStart) {
        this.betStart = betStart;
    }

    public String getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public void setOrderAmountTotal(String orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

    public String getMaxWinAmount() {
        return maxWinAmount;
    }

    public void setMaxWinAmount(String maxWinAmount) {
        this.maxWinAmount = maxWinAmount;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public boolean isSettled() {
        return settled;
    }

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public List<ObOrderListChildBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ObOrderListChildBean> detailList) {
        this.detailList = detailList;
    }
}
