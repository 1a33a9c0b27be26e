package rdc.live.coremodel.datamodel.http.entities.member;

/** The member's withdrawal settings. */
public class WithDrawData {

    public String withdrawMinAmount;
    public String withdrawMaxAmount;

    public String getWithdrawMinAmount() {
        return withdrawMinAmount;
    }

    public void setWithdrawMinAmount(String withdrawMinAmount) {
        this.withdrawMinAmount = withdrawMinAmount;
    }

    public String getWithdrawMaxAmount() {
        return withdrawMaxAmount;
    }

    public void setWithdrawMaxAmount(String withdrawMaxAmount) {
        this.withdrawMaxAmount = withdrawMaxAmount;
    }
}
