package rdc.live.coremodel.datamodel.http.entities.member.game;

/** Answer to a placed bet. */
public class BetSuccessBean {

    public String orderNo;

    /** Balance after the bet. */
    public String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
