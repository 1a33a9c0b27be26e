package rdc.live.coremodel.datamodel.http.entities.member;

/** One rebate of the referral bonus list. */
public class RebateItemBean {
    public String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
